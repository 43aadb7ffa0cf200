/*
 * Draws a fixed-size rounded pill with a centered "current / total" page counter for a banner,
 * built on the banner library's BaseIndicator callbacks. The label is rebuilt from the page count
 * and position when the view attaches, when a page is selected and when the page count changes.
 * Each draw fills the background and then paints the text, sharing one paint object between the
 * two.
 */
package cn.teldatro.youxuanapp.common.ui.bannerindicator

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint

import cn.teldatro.youxuanapp.common.utils.density.IntDimenConverter

import com.youth.banner.indicator.BaseIndicator

import kotlin.math.absoluteValue

class GoodsDetailIndicator(context: Context) : BaseIndicator(context) {
    private var backgroundColor = Color.parseColor("#66000000")
    private var textColor = Color.WHITE
    private var textSize = IntDimenConverter.spToPx(10)
    private var text = ""
    private var indicatorWidth = IntDimenConverter.dpToPx(40)
    private var indicatorHeight = IntDimenConverter.dpToPx(20)
    private var radius = IntDimenConverter.dpToPx(10)
    private val paint = TextPaint()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    private fun updateText(count: Int, currentPosition: Int) {
        // Positions are zero-based, so position 0 of 5 pages reads "1 / 5".
        text = "${currentPosition + 1} / $count"
        paint.measureText(text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Before any page callback arrives, the label starts at the first page, using the count
        // held in config.
        updateText(config.indicatorSize, 0)
    }

    override fun onDraw(canvas: Canvas?) {
        paint.color = backgroundColor
        canvas?.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius.toFloat(), radius.toFloat(), paint)
        canvas?.save()
        // Moving the origin to the center lets the text be placed by half its measured width; save
        // and restore keep this shift out of any later drawing.
        canvas?.translate(width / 2f, height / 2f)
        paint.color = textColor
        paint.textSize = textSize.toFloat()
        // Ascent is negative and descent positive, so half their absolute sum centers the glyphs
        // vertically: ascent -10 and descent 3 give a baseline of 3.5, and the text spans -6.5 to
        // 6.5.
        val baseline = (paint.ascent() + paint.descent()).absoluteValue / 2
        canvas?.drawText(
            text,
            -paint.measureText(text) / 2,
            baseline,
            paint
        )
        canvas?.restore()
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size is always 40 x 20 dp, whatever the parent's measure specs are.
        setMeasuredDimension(indicatorWidth, indicatorHeight)
    }

    override fun onPageChanged(count: Int, currentPosition: Int) {
        updateText(count, currentPosition)
        super.onPageChanged(count, currentPosition)
    }

    override fun onPageSelected(position: Int) {
        updateText(config.indicatorSize, position)
        super.onPageSelected(position)
    }
}
