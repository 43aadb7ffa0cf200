/*
 * Replaces its text range with the same text drawn over a rounded, colored background. getSize
 * reserves the text width plus left and right padding. draw fills a rounded rect centered on the
 * font's height and extended by the top and bottom padding, then draws the text inset by the left
 * padding.
 */
package cn.teldatro.youxuanapp.common.utils.span

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.Px

@SuppressLint("SupportAnnotationUsage")
class RoundTagSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Int,
    @Px
    private val paddingLeft: Int,
    @Px
    private val paddingTop: Int,
    @Px
    private val paddingRight: Int,
    @Px
    private val paddingBottom: Int
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = (paint.measureText(text, start, end) + 0.5f).toInt()
        val realWidth = textWidth + paddingLeft + paddingRight
        // Half the gap between line height and font height; for example, a 40 px line and a 30 px
        // font give 5, so the rect hugs the glyphs vertically.
        val center = (bottom - top - (paint.fontMetrics.bottom - paint.fontMetrics.top)) / 2

        // The paint is shared with the rest of the line, so its color is restored at the end.
        val oldTexrColor = paint.color

        // 绘制背景
        paint.color = backgroundColor
        val rectF = RectF(x, top + center - paddingTop, x + realWidth, bottom - center + paddingBottom)
        canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        // 绘制文本
        paint.color = textColor
        if (text != null) {
            canvas.drawText(text, start, end, x + paddingLeft, y.toFloat(), paint)
        }

        paint.color = oldTexrColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val passTextWidth = (paint.measureText(text, start, end) + 0.5f).toInt()
        return passTextWidth + paddingLeft + paddingRight
    }
}
