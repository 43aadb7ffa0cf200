/*
 * Builds the MagicIndicator tab strip. Subclasses supply each title and the tab-click action, and
 * this base creates the short rounded line indicator and the ScaleTransitionPagerTitleView titles.
 * The singleLine flag passes straight through to each title, and lightTheme turns the indicator
 * and text white.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.blankj.utilcode.util.SizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

abstract class TabNavigatorAdapter(private val singleLine: Boolean = true) :
    net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
    /**
     * Read only when getIndicator and getTitleView build their views, so setLightTheme affects
     * only views built afterwards.
     */
    private var lightTheme: Boolean = false

    override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at lineWidth, 10 dp, rather than at the width of the tab or
        // its text. The accelerate and decelerate interpolators make the line's two ends move at
        // different rates during a swipe.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        linePagerIndicator.lineHeight = SizeUtils.dp2px(4f).toFloat()
        linePagerIndicator.lineWidth = SizeUtils.dp2px(10f).toFloat()
        linePagerIndicator.roundRadius = SizeUtils.dp2px(2f).toFloat()
        linePagerIndicator.startInterpolator = AccelerateInterpolator()
        linePagerIndicator.endInterpolator = DecelerateInterpolator()
        if (lightTheme) {
            linePagerIndicator.setColors(Color.WHITE)
        } else {
            linePagerIndicator.setColors(Color.parseColor("#FF445E"))
        }
        return linePagerIndicator
    }

    override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
        val simplePagerTitleView = ScaleTransitionPagerTitleView(context, singleLine)
        simplePagerTitleView.setText(getTitle(index))
        // 17 sp matches the size set in onDeselected. onSelected switches it to 18 sp.
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        // 设置正常状态的字体颜色
        if (lightTheme) {
            // Normal and selected colours are the same in both themes, so the colour blending in
            // the title view changes nothing. The selected tab shows only through its size, weight
            // and scale.
            simplePagerTitleView.normalColor = Color.WHITE
            // 设置选中状态的字体颜色
            simplePagerTitleView.selectedColor = Color.WHITE
        } else {
            simplePagerTitleView.normalColor = Color.parseColor("#3C3C3C")
            // 设置选中状态的字体颜色
            simplePagerTitleView.selectedColor = Color.parseColor("#3C3C3C")
        }
        // The index is captured per view, so onTabClick receives the position of the tab that was
        // tapped.
        simplePagerTitleView.setOnClickListener { onTabClick(index) }
        return simplePagerTitleView
    }

    fun setLightTheme(lightTheme: Boolean) {
        this.lightTheme = lightTheme
    }

    abstract fun getTitle(index: Int): String?
    abstract fun onTabClick(index: Int)
}
