/*
 * Horizontal ProgressBar that first draws the bar, then writes the progress as a whole-number
 * percentage in white text centred over it.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Horizontal progress bar that writes its percentage in the middle of the bar.
 */
class MyProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr) {

    private val textBounds = Rect()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer maths truncates, so progress 2 of max 3 gives 66; a max of 0 shows 0% rather
        // than dividing by zero.
        val percent = if (max > 0) progress * 100 / max else 0
        val text = "$percent%"
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val x = (width - textBounds.width()) / 2f
        // Text is drawn from its baseline, so adding half the text height centres it vertically.
        val y = (height + textBounds.height()) / 2f
        canvas.drawText(text, x, y, textPaint)
    }
}
