/*
 * Each addHeart call adds a HeartView child and drives it with one ValueAnimator from 0 to 1.
 * Every frame sets the child's position, alpha and scale from that value. Hearts share no state,
 * so several can fly at once.
 */
package cn.teldatro.youxuanapp.live.widget.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import kotlin.random.Random

/**
 * 直播间点赞的飘心区域：每次 addHeart 从底部中间放出一颗随机颜色的心，沿曲线向上飘、逐渐变淡，结束后移除
 */
class HeartLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val heartSize = DensityUtils.dpToPx(28)

    private val colors = intArrayOf(
        Color.parseColor("#FF4D6A"), Color.parseColor("#FF9F2E"), Color.parseColor("#FFD12E"),
        Color.parseColor("#4CD964"), Color.parseColor("#5AC8FA"), Color.parseColor("#AF52DE")
    )

    fun addHeart() {
        val heart = HeartView(context, colors[Random.nextInt(colors.size)])
        addView(heart, LayoutParams(heartSize, heartSize))
        val startX = (width - heartSize) / 2f
        // Start at the bottom centre; for example, width 300 and heartSize 84 give startX 108.
        val startY = (height - heartSize).toFloat()
        // 两个随机控制点，让每颗心的飘动路线各不相同
        val c1x = Random.nextInt(width.coerceAtLeast(1)).toFloat() - heartSize / 2f
        // coerceAtLeast(1) keeps the bound positive before layout, when width is 0, because
        // nextInt needs a positive bound. With width 300 and heartSize 84, these x values fall in
        // -42..257.
        val c2x = Random.nextInt(width.coerceAtLeast(1)).toFloat() - heartSize / 2f
        val endX = Random.nextInt(width.coerceAtLeast(1)).toFloat() - heartSize / 2f
        heart.x = startX
        heart.y = startY
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000L
            // Decelerate makes t rise fast and then slowly, so hearts start quickly and ease off
            // near the top.
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val t = it.animatedValue as Float
                val u = 1 - t
                // Cubic Bezier over startX, c1x, c2x and endX: t = 0 gives startX, and t = 1 gives
                // endX.
                heart.x = u * u * u * startX + 3 * u * u * t * c1x + 3 * u * t * t * c2x + t * t * t * endX
                heart.y = startY * u
                heart.alpha = u
                // Pops in over the first tenth of the run: t = 0 gives 0.4, t = 0.05 gives 0.7,
                // and t = 0.1 reaches 1.
                val scale = if (t < 0.1f) 0.4f + 6 * t else 1f
                heart.scaleX = scale
                heart.scaleY = scale
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(heart)
                }
            })
            start()
        }
    }

    private class HeartView(context: Context, color: Int) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val path = Path()

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            path.reset()
            path.moveTo(w / 2, h * 0.9f)
            // Two cubic curves run from the bottom tip to the top notch at 0.28 of the height and
            // back. Control points outside the view bulge the lobes outward.
            path.cubicTo(-w * 0.1f, h * 0.45f, w * 0.2f, -h * 0.05f, w / 2, h * 0.28f)
            path.cubicTo(w * 0.8f, -h * 0.05f, w * 1.1f, h * 0.45f, w / 2, h * 0.9f)
            canvas.drawPath(path, paint)
        }
    }
}
