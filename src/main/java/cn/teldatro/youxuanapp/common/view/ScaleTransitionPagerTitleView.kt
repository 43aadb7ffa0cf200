/*
 * Draws one tab title for a MagicIndicator navigator, adding scale and weight changes to the
 * colour transition of ColorTransitionPagerTitleView. onEnter and onLeave scale the view between
 * minScale and 1 as the pager scrolls. onSelected and onDeselected switch between bold 18 sp and
 * normal 17 sp. Each override calls super first so that the colour blending still runs.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import com.blankj.utilcode.util.SizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScaleTransitionPagerTitleView(context: Context, isSingleLine: Boolean) :
    ColorTransitionPagerTitleView(context) {
    /**
     * Smallest scale. onEnter and onLeave interpolate between this value and 1.
     */
    var minScale = 0.81f

    init {
        gravity = Gravity.CENTER
        val padding = SizeUtils.dp2px(5f)
        setPadding(padding, 0, padding, 0)
        if (isSingleLine) {
            setSingleLine()
        }
        setEllipsize(TextUtils.TruncateAt.END)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // With minScale 0.81 and enterPercent 0.5, the scale is 0.81 + 0.19 × 0.5 = 0.905.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // When an adapter gives equal normal and selected colours, as TabNavigatorAdapter does,
        // this bold 18 sp against the normal 17 sp in onDeselected, together with the scaling, is
        // what shows the selected tab.
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Shrinks from 1 to minScale as leavePercent goes from 0 to 1, mirroring onEnter.
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent
    }
}
