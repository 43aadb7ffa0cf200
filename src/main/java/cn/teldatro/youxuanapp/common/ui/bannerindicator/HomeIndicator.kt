/*
 * Draws the home banner's page dots: every page is a circle of the given radius, except the
 * current page, which is a rounded bar three diameters long. Dots are spaced by the bar length
 * minus one diameter, so the bar covers both the current dot and the next one. For that reason
 * neither of those two positions gets a circle. onMeasure sizes the view with the same spacing.
 */
package cn.teldatro.youxuanapp.common.ui.bannerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import cn.teldatro.youxuanapp.common.utils.density.IntDimenConverter

import com.youth.banner.indicator.BaseIndicator

/**
 * 自定义首页banner指示器，默认圆点，currentPosition指示器为圆角矩形
 */
class HomeIndicator : BaseIndicator {
    private var radius = IntDimenConverter.dpToPx(2)

    private val selectedWidth by lazy {
        // Example: a radius of 4px gives a diameter of 8 and a bar of 24px.
        3 * (radius * 2) // 3是单个选中态长度是非选中态的倍数
    }
    private var unselectedColor = Color.parseColor("#80FFFFFF")
    private var selectedColor = Color.WHITE

    constructor(context: Context) : super(context) {
        mPaint.style = Paint.Style.FILL
    }

    /**
     * The custom radius is set before selectedWidth is first read; because that value is lazy, it
     * is fixed on first use and then follows this radius.
     */
    constructor(context: Context, radius: Int, selectedColor: Int, unselectedColor: Int) : this(context) {
        this.radius = radius
        this.unselectedColor = unselectedColor
        this.selectedColor = selectedColor
    }

    override fun onDraw(canvas: Canvas?) {
        for (i in 0..config.indicatorSize) {
            // With radius 4, bar 24 and step 16, the dot centers fall at 4, 20, 36 and so on, all
            // on the row at y = radius.
            val startX = (selectedWidth - 2 * radius) * i + radius
            val startY = radius
            // The bar runs from step*i to step*i + bar, which covers the position of dot i+1, so
            // circles at the current and next positions are skipped.
            if (config.currentPosition != i && config.currentPosition + 1 != i) {
                canvas?.drawCircle(
                    startX.toFloat(), startY.toFloat(), radius.toFloat(),
                    mPaint.also { it.color = unselectedColor }
                )
            }
            if (config.currentPosition == i) {
                canvas?.drawRoundRect(
                    ((selectedWidth - 2 * radius) * i).toFloat(), 0f,
                    ((selectedWidth - 2 * radius) * i + selectedWidth).toFloat(),
                    (2 * radius).toFloat(), radius.toFloat(), radius.toFloat(),
                    mPaint.also { it.color = selectedColor }
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val indicatorSize = config.indicatorSize
        // With zero or one page, the size from super is kept.
        if (indicatorSize <= 1) {
            return
        } else {
            //宽度 = 相邻指示器间距 × 数量 + 圆点直径
            val intervalWidth = selectedWidth - 2 * radius
            // Example: radius 4 with 3 pages gives 16*3 + 8 = 56px wide and 8px tall.
            val viewWidth = intervalWidth * indicatorSize + radius * 2
            setMeasuredDimension(viewWidth, radius * 2)
        }
    }

}
