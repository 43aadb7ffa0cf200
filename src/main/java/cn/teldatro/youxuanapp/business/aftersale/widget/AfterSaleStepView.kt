/*
 * Shows after-sale progress as five steps, each with an icon, a bold-or-normal title label and a
 * time label, plus four connecting lines. bindFlow drives an update in three stages. First,
 * setStepType shows or hides the fourth step and adds or removes its views from the index lists.
 * Next, setDefaultStauts restyles every step by view id for the given count. Last, bindFlow marks
 * one step per record and writes its time. ivList, tvList and lineList are built in the
 * constructor and are changed only by setStepType. All view lookups go through the id cache.
 */
package cn.teldatro.youxuanapp.business.aftersale.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSalesFlow
import cn.teldatro.youxuanapp.common.utils.DateUtils
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * The inflated layout must contain iv1..iv5, tv1..tv5, tv11..tv55 and view1..view4 with the
 * matching view types. Otherwise the casts and !! below throw.
 */
class AfterSaleStepView : ConstraintLayout {
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr){
        // Inflating with this as root attaches the layout's children directly to this view, so the
        // findViewById calls behind findCachedView can find them. Property initialisers such as
        // viewCache run before this constructor body, so the cache filled here is not reset
        // afterwards.
        LayoutInflater.from(getContext()).inflate(R.layout.after_sale_step_view,this)
        var iv1  = findCachedView (R.id.iv1) as ImageView
        var iv2  = findCachedView (R.id.iv2) as ImageView
        var iv3  = findCachedView (R.id.iv3) as ImageView
        var iv4  = findCachedView (R.id.iv4) as ImageView
        var iv5 = findCachedView(R.id.iv5) as ImageView
        // List position follows step order, so index i is step i+1 until setStepType removes iv4.
        ivList = mutableListOf(iv1,iv2,iv3,iv4,iv5)

        var tv11 = findCachedView (R.id.tv11) as TextView
        var tv22 = findCachedView (R.id.tv22) as TextView
        var tv33 = findCachedView (R.id.tv33) as TextView
        var tv44 = findCachedView (R.id.tv44) as TextView
        var tv55 = findCachedView (R.id.tv55) as TextView
        // tv11..tv55 are the time labels that bindFlow writes. tv1..tv5, the titles whose weight
        // setDefaultStauts switches, are reached only by id and are not listed.
        tvList = mutableListOf(tv11,tv22,tv33,tv44,tv55)

        var line1 = findCachedView(R.id.view1)!!;
        var line2 = findCachedView(R.id.view2)!!;
        var line3 = findCachedView(R.id.view3)!!;
        var line4 = findCachedView(R.id.view4)!!;
        // bindFlow treats lineList[i-1] as the line leading into step i+1.
        lineList = mutableListOf(line1,line2,line3,line4)

    }

    /**
     * Created on the first findCachedView call, which is in the constructor.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up by id once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache!![id]
        // A lookup that returns null is stored as null, so a later call for that id misses the
        // cache and searches again.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }

    /**
     * All three lists are filled in the constructor before any other method can run. setStepType
     * drops and re-adds their index-3 entry, so ivList and tvList hold 5 or 4 views, and lineList
     * holds 4 or 3.
     */
    private lateinit var ivList: MutableList<ImageView>
    private lateinit var tvList: MutableList<TextView>
    private lateinit var lineList: MutableList<View>



    // Resets icons, connecting lines and labels so that the step at index size is the current one
    private fun setDefaultStauts(size:Int){
        // Works by view id rather than through the lists, so step 4 is restyled even while
        // setStepType has it hidden. For size n from 1 to 5, icons 1..n become checkboxes, lines
        // before step n become opaque white, title n goes bold, and later time labels are cleared.
        // For example, size 3 checks iv1..iv3, makes view1 and view2 white, dims view3, bolds tv3
        // and clears tv44 and tv55. Any size outside 0..5 matches no branch and changes nothing.
        when(size){
            0->{
                (findCachedView (R.id.iv1) as ImageView).setImageResource(R.drawable.circle_white_8);
               // parseColor reads #AARRGGBB here, so #40ffffff is white at alpha 0x40 (64/255,
               // about 25%). This dim white marks lines not yet reached, while #ffffff below is
               // fully opaque.
               findCachedView(R.id.view1)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv11) as TextView).text = ""
                (findCachedView (R.id.tv1) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv2) as ImageView).setImageResource(R.drawable.circle_white_8);
                (findCachedView(R.id.view2))!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv22) as TextView).text = ""
                (findCachedView (R.id.tv2) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv3) as ImageView).setImageResource(R.drawable.circle_white_8);
                findCachedView(R.id.view3)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv33) as TextView).text = ""
                (findCachedView (R.id.tv3) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv4) as ImageView).setImageResource(R.drawable.circle_white_8);
                findCachedView(R.id.view4)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv44) as TextView).text = ""
                (findCachedView (R.id.tv4) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv5) as ImageView).setImageResource(R.drawable.circle_white_8);
                (findCachedView (R.id.tv55) as TextView).text = ""
                (findCachedView (R.id.tv5) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // Time labels of reached steps are left alone (tv11 here) because bindFlow overwrites
            // them right after.
            1->{
                (findCachedView (R.id.iv1) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view1)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv1) as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (findCachedView (R.id.iv2) as ImageView).setImageResource(R.drawable.circle_white_8);
                (findCachedView(R.id.view2))!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv22) as TextView).text = ""
                (findCachedView (R.id.tv2) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv3) as ImageView).setImageResource(R.drawable.circle_white_8);
                findCachedView(R.id.view3)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv33) as TextView).text = ""
                (findCachedView (R.id.tv3) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv4) as ImageView).setImageResource(R.drawable.circle_white_8);
                findCachedView(R.id.view4)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv44) as TextView).text = ""
                (findCachedView (R.id.tv4) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv5) as ImageView).setImageResource(R.drawable.circle_white_8);
                (findCachedView (R.id.tv55) as TextView).text = ""
                (findCachedView (R.id.tv5) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            2->{
                (findCachedView (R.id.iv1) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view1)!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv1) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv2) as ImageView).setImageResource(R.drawable.icon_checkbox);
                (findCachedView(R.id.view2))!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv2) as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (findCachedView (R.id.iv3) as ImageView).setImageResource(R.drawable.circle_white_8);
                findCachedView(R.id.view3)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv33) as TextView).text = ""
                (findCachedView (R.id.tv3) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv4) as ImageView).setImageResource(R.drawable.circle_white_8);
                findCachedView(R.id.view4)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv44) as TextView).text = ""
                (findCachedView (R.id.tv4) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv5) as ImageView).setImageResource(R.drawable.circle_white_8);
                (findCachedView (R.id.tv55) as TextView).text = ""
                (findCachedView (R.id.tv5) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            3->{
                (findCachedView (R.id.iv1) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view1)!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv1) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv2) as ImageView).setImageResource(R.drawable.icon_checkbox);
                (findCachedView(R.id.view2))!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv2) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv3) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view3)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv3) as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (findCachedView (R.id.iv4) as ImageView).setImageResource(R.drawable.circle_white_8);
                findCachedView(R.id.view4)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv44) as TextView).text = ""
                (findCachedView (R.id.tv4) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv5) as ImageView).setImageResource(R.drawable.circle_white_8);
                (findCachedView (R.id.tv55) as TextView).text = ""
                (findCachedView (R.id.tv5) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)


            }
            4->{
                (findCachedView (R.id.iv1) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view1)!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv1) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv2) as ImageView).setImageResource(R.drawable.icon_checkbox);
                (findCachedView(R.id.view2))!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv2) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv3) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view3)!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv3) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv4) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view4)!!.setBackgroundColor(Color.parseColor("#40ffffff"))
                (findCachedView (R.id.tv4) as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                (findCachedView (R.id.iv5) as ImageView).setImageResource(R.drawable.circle_white_8);
                (findCachedView (R.id.tv55) as TextView).text = ""
                (findCachedView (R.id.tv5) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // The fully finished state: every icon is checked, no time label is cleared and only
            // the last title is bold.
            5->{
                (findCachedView (R.id.iv1) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view1)!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv1) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv2) as ImageView).setImageResource(R.drawable.icon_checkbox);
                (findCachedView(R.id.view2))!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv2) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv3) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view3)!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv3) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv4) as ImageView).setImageResource(R.drawable.icon_checkbox);
                findCachedView(R.id.view4)!!.setBackgroundColor(Color.parseColor("#ffffff"))
                (findCachedView (R.id.tv4) as TextView).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                (findCachedView (R.id.iv5) as ImageView).setImageResource(R.drawable.icon_checkbox);
                (findCachedView (R.id.tv5) as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

        }
    }

    /**
     * Does nothing unless type and a non-empty flow are given. In that case the previous display
     * stays as it was.
     */
    fun bindFlow(type: Int?, flow: List<AfterSalesFlow>?) {
        if (flow == null || flow.isEmpty() || type == null) return
        // Must run before the loop below, so that the lists match the visible steps when they are
        // indexed.
        setStepType(type)
        // With step 4 hidden, four records fill steps 1, 2, 3 and 5, so the styling must be the
        // finished five-step state. For example, type 2 with 4 records passes 5 and bolds tv5.
        // Type 1 with 4 records passes 4, leaving step 5 open. Type 2 with 3 records passes 3.
        setDefaultStauts(if (type != 1 && flow.size == 4) 5 else flow.size)
        // Repeats the visibility setStepType has just set. For a type other than 1 or 2, neither
        // branch runs and setStepType's GONE stays.
        if (type == 1) {
            findCachedView(R.id.iv4)!!.visibility = View.VISIBLE
            findCachedView(R.id.tv4)!!.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.tv4), View.VISIBLE)
            findCachedView(R.id.tv44)!!.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.tv44), View.VISIBLE)
            findCachedView(R.id.view4)!!.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.view4), View.VISIBLE)
        } else if (type == 2) {
            findCachedView(R.id.iv4)!!.visibility = View.GONE
            findCachedView(R.id.tv4)!!.visibility = View.GONE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.tv4), View.GONE)
            findCachedView(R.id.tv44)!!.visibility = View.GONE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.tv44), View.GONE)
            findCachedView(R.id.view4)!!.visibility = View.GONE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.view4), View.GONE)
        }
        // Records map to list positions, so for any type other than 1 the fourth record lands on
        // iv5 and tv55. The lists hold 5 entries for type 1 and 4 otherwise, and flow must not be
        // longer than that.
        for (i in flow.indices) {
            ivList[i].setImageResource(R.drawable.icon_checkbox);
            // The record's addTime, formatted by DateUtils, replaces whatever setDefaultStauts
            // left in this step's time label.
            tvList[i].text = DateUtils.formatMonthDayTimeBreak(flow[i].addTime)
            if (i >= 1) {
                // The first record has no line before it, hence the i >= 1 check. #bfffffff (alpha
                // 0xbf, about 75%) replaces the opaque white setDefaultStauts gave these lines.
                // For example, 3 records recolour lineList[0] and lineList[1].
                lineList[i-1].setBackgroundColor(Color.parseColor("#bfffffff"))
            }
        }
    }

    /**
     * Type 1 shows step 4 and keeps its views in the index lists. Any other type hides step 4 and
     * removes them, so the lists always match the steps on screen.
     */
    fun setStepType(type: Int) {
        if (type == 1) {
            (findCachedView(R.id.iv4))!!.visibility = View.VISIBLE
            (findCachedView(R.id.tv4))!!.visibility = View.VISIBLE
            // Each visibility change on tv4, tv44 and view4 is passed with the same view and value
            // to the GrowingIO VdsAgent.
            VdsAgent.onSetViewVisibility(findCachedView(R.id.tv4), View.VISIBLE)
            (findCachedView(R.id.tv44))!!.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.tv44), View.VISIBLE)
            (findCachedView(R.id.view4))!!.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.view4), View.VISIBLE)
            // The contains check makes repeated calls with the same type leave the lists
            // unchanged. Inserting at 3 puts iv4 and tv44 back between the third and fifth
            // entries. In lineList, which then holds three lines, index 3 appends view4 at the
            // end.
            if (!ivList.contains(findCachedView (R.id.iv4) as ImageView)){
                ivList.add(3, findCachedView (R.id.iv4) as ImageView)
                tvList.add(3, findCachedView (R.id.tv44) as TextView)
                lineList.add(3, findCachedView(R.id.view4)!!)

            }
        } else {
            (findCachedView(R.id.iv4))!!.visibility = View.GONE
            (findCachedView(R.id.tv4))!!.visibility = View.GONE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.tv4), View.GONE)
            (findCachedView(R.id.tv44))!!.visibility = View.GONE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.tv44), View.GONE)
            (findCachedView(R.id.view4))!!.visibility = View.GONE
            VdsAgent.onSetViewVisibility(findCachedView(R.id.view4), View.GONE)
            // Removing the entries shifts iv5 and tv55 down to index 3, so bindFlow's fourth
            // record marks step 5. lineList is left as view1, view2 and view3.
            if (ivList.contains(findCachedView (R.id.iv4) as ImageView)){
                ivList.remove(findCachedView (R.id.iv4) as ImageView)
                tvList.remove(findCachedView (R.id.tv44) as TextView)
                lineList.remove(findCachedView(R.id.view4)!!)
            }
        }
    }


}
