/*
 * Shows one spec attribute as a title above a wrapping row of clickable value chips, and reports
 * chip clicks to a SelectListener. setAttributeValues fills in the title and the chips.
 * clearSelection, selectByValue and selectSpec then set each chip's selected and activated flags,
 * which the overridden isSelected and the click routing read back. A click builds a SkuSpec from
 * the title text and the chip text, then calls onDeselect if the chip is activated and onSelect
 * otherwise.
 */
package cn.teldatro.youxuanapp.common.view.spec.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.teldatro.youxuanapp.common.AppDimens
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.ColorRes
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import cn.teldatro.youxuanapp.common.view.spec.sku.SkuSpec
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class SpecItemLayout constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, isFirst: Boolean
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    private val textSize = 15f
    private val titleColor = ContextCompat.getColor(context, ColorRes.specText)
    /**
     * Set through setListener. It is dereferenced with !! on every chip click, so it must be
     * non-null before the user can tap a chip.
     */
    private var listener: SelectListener? = null
    private val titleView: TextView
    private val flexLayout: FlexboxLayout


    init {
        orientation = VERTICAL
        val marginTop = context.resources.getDimensionPixelOffset(AppDimens.specValueMarginTop)
        val titleMarginTop = context.resources.getDimensionPixelOffset(AppDimens.specTitleMarginTop)
        titleView = TextView(context).apply {
            id = generateViewId()
            setTextColor(titleColor)
            // The qualified name is needed because inside apply a bare textSize means the
            // TextView's own property; this line copies the 15f field into it.
            textSize = this@SpecItemLayout.textSize
            includeFontPadding = false
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Only rows after the first get the title top margin, so stacked rows are spaced
                // apart without a gap above the top one.
                if (!isFirst) {
                    this.topMargin = titleMarginTop
                }
            }
            addView(this)
        }
        flexLayout = FlexboxLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply { topMargin = marginTop }
            alignItems = AlignItems.STRETCH
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            // Middle dividers drawn with the divider drawable put gaps between chips on one line
            // and between wrapped lines, but not at the outer edges.
            showDividerHorizontal = FlexboxLayout.SHOW_DIVIDER_MIDDLE
            showDividerVertical = FlexboxLayout.SHOW_DIVIDER_MIDDLE
            setDividerDrawable(ContextCompat.getDrawable(context, AppResources.specValueDivider))
            this@SpecItemLayout.addView(this)
        }
    }


    /**
     * isFirst only decides whether the title gets a top margin. These constructors pass a null
     * AttributeSet and a default style of 0.
     */
    constructor(context: Context, isFirst: Boolean) : this(context, null, isFirst)

    constructor(context: Context, attrs: AttributeSet?, isFirst: Boolean) : this(
        context,
        attrs,
        0,
        isFirst
    )



    /**
     * position is the caller's index for this row, and every chip shares it, so listeners tell
     * rows apart by position and chips by the value in the SkuSpec. Calling this again replaces
     * all chips and drops their selection flags.
     */
    fun setAttributeValues(position:Int,attributeName: String?, attributeValueList: List<String>) {
        titleView.text = attributeName
        flexLayout.removeAllViewsInLayout()
        for (index in attributeValueList.indices) {
            TextView(context).apply {
                this.id = generateViewId()
                text = attributeValueList[index]
                textSize = 13f
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                // Each chip gets its own listener, bound to that chip and to this row's position.
                setOnClickListener(ItemClickListener(position, this, this@SpecItemLayout))
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dpToPx(28)
                )
                gravity = Gravity.CENTER
                setPadding(DensityUtils.dpToPx(16),0,DensityUtils.dpToPx(16),0)
                // A color state list lets the text color follow the chip's state flags that the
                // selection methods below set.
                setTextColor(ContextCompat.getColorStateList(context, ColorRes.specText))
                background = ContextCompat.getDrawable(context, AppResources.specValueBackground)
                flexLayout.addView(this)
            }
        }
    }

    /**
     * Clears both flags on every chip. The cast holds because setAttributeValues adds only
     * TextViews.
     */
    fun clearSelection(){
        for (index in 0 until flexLayout.childCount) {
            with(flexLayout.getChildAt(index) as TextView){
                isSelected = false
                isActivated = false
            }
        }
    }

    /**
     * Marks as activated, but not selected, every chip whose text equals the value exactly. Other
     * chips keep their flags, and if nothing matches, nothing changes.
     */
    fun selectByValue(attributeValue: String){
        for (index in 0 until flexLayout.childCount) {
            with(flexLayout.getChildAt(index) as TextView){
                if(attributeValue == text.toString()){
                    isActivated = true
               }
            }
        }
    }

    /**
     * Matches only on the spec's value, never its key, and sets both flags. A chip marked this way
     * reads as selected, and its next click goes to onDeselect.
     */
    fun selectSpec(selectValue: SkuSpec){
        for (index in 0 until flexLayout.childCount) {
            with(flexLayout.getChildAt(index) as TextView){
                if(selectValue.value == text.toString()){
                    isActivated = true
                    isSelected = true
                }
            }
        }
    }

    val attributeName: String get() = titleView.text.toString()


    /**
     * Reports the row as selected when at least one chip is selected, ignoring the layout's own
     * flag. A row with no chips returns false.
     */
    override fun isSelected(): Boolean {
        for (index in 0 until flexLayout.childCount) {
            if ((flexLayout.getChildAt(index) as TextView).isSelected) {
                return true
            }
        }
        return false
    }


    fun setListener(listener: SelectListener?) {
        this.listener = listener
    }

    private class ItemClickListener(
        private val position:Int,
        private val view:TextView,
        private val layout: SpecItemLayout
    ):View.OnClickListener {
        @Instrumented
        override fun onClick(v: View) {
            // Hands the click to the GrowingIO SDK before handling it.
            VdsAgent.onClick(this, v)
            layout.onItemClick(position,view)
        }
    }

    private fun onItemClick(position: Int,view: TextView) {
        // The flag passed to the listener is the inverse of the chip's current selection, and the
        // view itself is not changed here. For example, an unselected chip yields true.
        val isSelected = !view.isSelected
        // For example, a title of 颜色 and a chip reading 绿色 give key 颜色 and value 绿色.
        val mSpecValue= SkuSpec(key = titleView.text.toString(),value = view.text.toString())
        // Activation, not selection, picks the callback. A chip activated only by selectByValue
        // still goes to onDeselect, with selected true because it was never selected.
        if(view.isActivated){
            listener!!.onDeselect(position,isSelected,mSpecValue)
        }else{
            listener!!.onSelect(position,isSelected,mSpecValue)
        }
    }

    interface SelectListener {
        fun onSelect(position:Int,selected: Boolean, selectValue: SkuSpec)
        fun onDeselect(position:Int,selected: Boolean, selectValue:  SkuSpec)
    }

}
