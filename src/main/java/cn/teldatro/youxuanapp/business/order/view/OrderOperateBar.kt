/*
 * Shows the order actions allowed by a bit mask as up to three pill buttons, with any further
 * actions behind a more button that opens a popup menu. setOperateMasks stores the mask and
 * expands it through OrderActionMask into a list. setOperateList splits that list and styles each
 * visible button through bindOperateView, which also reads the stored mask. Button and menu taps
 * both report the chosen action value to listener.
 */
package cn.teldatro.youxuanapp.business.order.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.bean.OrderActionMask
import cn.teldatro.youxuanapp.common.utils.density.dp2px

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderOperateBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last mask given to setOperateMasks; it stays 0 in the layout preview, where setOperateList
     * is called directly.
     */
    private var operateMask: Int = 0

    private val firstOperateView: TextView

    private val secondOperateView: TextView

    private val thirdOperateView: TextView

    private val moreView: TextView

    private lateinit var popupWindow: PopupWindow

    var listener: OperateListener? = null

    interface OperateListener {
        fun onOperate(operate: Int)
    }

    init {
        setBackgroundColor(Color.WHITE)

        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_order_operate_bar, this, true)

        firstOperateView = inflate.findViewById(R.id.tv1)
        secondOperateView = inflate.findViewById(R.id.tv2)
        thirdOperateView = inflate.findViewById(R.id.tv3)
        moreView = inflate.findViewById(R.id.more)

        if (isInEditMode) {
            setOperateList(listOf(1, 2, 4))
        }
    }

    private fun bindOperateView(tv: TextView, operate: Int) {
        tv.gravity = Gravity.CENTER
        tv.textSize = 13f
        tv.text = OrderActionMask.getActionLabel(operate)
        tv.tag = operate

        // LayoutParams here resolves to ConstraintLayout.LayoutParams, so the cast holds only for
        // views laid out by this ConstraintLayout; the view's existing params object is modified
        // in place.
        val params = tv.layoutParams as LayoutParams
        params.width = 76.dp2px
        params.height = 28.dp2px
        params.marginStart = 8.dp2px

        // Actions 512 and 128 get the filled pill with white text; every other action gets the
        // outlined style.
        if (operate == 512 ||
            operate == 128) {
            tv.setTextColor(Color.WHITE)
            tv.setBackgroundResource(R.drawable.radius_180_bg_ff445e)
        } else {
            tv.setTextColor(context.resources.getColor(R.color.color_606060))
            tv.setBackgroundResource(R.drawable.radius_180_line_05_bbb)
        }

        // Action 32 keeps its normal text colour only when bit 0x40 is set in operateMask, so the
        // mask has to be stored before the buttons are bound; otherwise its text turns the lighter
        // colour.
        val orderUnEvaluated = (operateMask and 0x40) == 0x40
        if (operate == 32 && !orderUnEvaluated) {
            tv.setTextColor(context.resources.getColor(R.color.color_bbb))
        }
    }

    private fun setOperateList(orderOperates: List<Int>) {
        // With no actions the whole bar is hidden and the earlier button listeners are left as
        // they were.
        if (orderOperates.isEmpty()) {
            visibility = GONE
            return
        }

        visibility = View.VISIBLE

        val size = orderOperates.size

        var operateList: List<Int> = emptyList()
        var moreList: List<Int> = emptyList()

        // The last three actions go on the buttons and the earlier ones go to the popup: for [a,
        // b, c, d, e], the buttons show c, d, e in that order and the menu lists a, b.
        when {
            size <= 3 -> {
                operateList = orderOperates
                moreView.visibility = View.GONE
            }
            size > 3 -> {
                operateList = orderOperates.subList(size - 3, size)
                moreList = orderOperates.subList(0, size - 3)
                moreView.visibility = View.VISIBLE
            }
        }

        val operates = listOf(firstOperateView, secondOperateView, thirdOperateView)

        operates.forEachIndexed { index, it ->
            if (index <= operateList.size - 1) {
                it.visibility = View.VISIBLE
                bindOperateView(it, operateList[index])
                it.setOnClickListener {
                    listener?.onOperate(operateList[index])
                }
            } else {
                it.visibility = View.GONE
            }
        }

        // The listener is replaced on every call, so it always uses the moreList from the latest
        // setOperateList.
        moreView.setOnClickListener {
            // The popup is built on the first tap and reused afterwards; its menu entries are
            // refreshed on every tap.
            if (!::popupWindow.isInitialized) {
                popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.icon_pop_bg_down_left))
                popupWindow.isOutsideTouchable = true
                popupWindow.elevation = 0f
                popupWindow.isFocusable = true

                // Inflate the popupWindow layout
                val popupView = View.inflate(context, R.layout.pop_more_menus, null)
                popupWindow.contentView = popupView

                // 设置自定义的分隔线
                val rv = popupView.findViewById<RecyclerView>(R.id.rv)
                rv.layoutManager = LinearLayoutManager(rv.context)
                DividerItemDecoration(rv.context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(ContextCompat.getDrawable(rv.context, R.drawable.divider_0_5)!!)
                    rv.addItemDecoration(this)
                }

            }
            val rv = popupWindow.contentView.findViewById<RecyclerView>(R.id.rv)
            // A fresh adapter per tap copies the current moreList, and an item click maps the menu
            // position straight back into that list.
            val adapter = MenuAdapter(R.layout.item_more_menus, moreList.toMutableList())

            adapter.setOnItemClickListener { _, _, position ->
                popupWindow.dismiss()
                listener?.onOperate(moreList[position])
            }
            rv.adapter = adapter
            // Offset is the bar's height plus the menu's size: 50dp per entry, 0.5dp per divider
            // and 20dp extra; with two entries that is bar height + 100dp + 0.5dp + 20dp.
            val height = height + moreList.size * 50.dp2px + (moreList.size - 1) * 0.5.dp2px + 12.dp2px + 8.dp2px
            // The negated offset lifts the popup from its usual place below the bar so it opens
            // above it.
            popupWindow.showAsDropDown(this, 0, -height, Gravity.START or Gravity.TOP)
        }
    }

    fun setOperateMasks(mask: Int) {
        this.operateMask = mask
        setOperateList(OrderActionMask.getMatchingActions(mask))
    }

    private class MenuAdapter(
        layoutId: Int,
        data: MutableList<Int>
    ) : BaseQuickAdapter<Int, BaseViewHolder>(layoutId, data) {

        /**
         * Each menu row shows the label OrderActionMask gives for its action value.
         */
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.setText(R.id.tvMenu, OrderActionMask.getActionLabel(item))
        }
    }
}
