/*
 * An ImageView that clips what it draws to a rounded rectangle, or to a circle when isCircle is
 * set. The clip path is rebuilt from the current size on each draw, and each setter redraws.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image clipped to rounded corners (4dp by default); isCircle clips it to a circle instead.
 */
open class NiceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Radius in px, 4dp by default. It is not used while isCircle is true.
     */
    var cornerRadius: Float = 4 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    var isCircle: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()
    private val bounds = RectF()

    /**
     * The clip covers only what ImageView draws in onDraw, such as the image.
     */
    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        if (isCircle) {
            // A circle centered in the view, with its diameter set by the shorter side. For
            // example, a 100x60 view gets radius 30 at (50, 30).
            clipPath.addCircle(width / 2f, height / 2f, minOf(width, height) / 2f, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        // Save and restore keep the clip from applying to anything drawn after the image.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
