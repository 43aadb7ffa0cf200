/*
 * Shows a live room's message feed as a vertical RecyclerView that fills from the bottom, puts a
 * 4dp gap above each item and fades out its top and bottom edges. The fade decoration opens an
 * offscreen layer in onDraw, which runs before the items draw. Its onDrawOver, which runs after
 * them, masks that layer with a vertical gradient and restores it. Both callbacks share mPaint,
 * layerId and linearGradient, so each frame must run them as a pair and in that order.
 */
package cn.teldatro.youxuanapp.live.widget.message

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Xfermode
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.utils.DensityUtils

/**
 * 直播间信息流列表布局
 */
class MessageBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context,attrs,defStyleAttr){

    /**
     * Built on the first onDrawOver from the parent's height and reused on every later frame.
     */
    lateinit var linearGradient:LinearGradient

    // 这个id是用来保存图层的,绘制完成之后在恢复画布也需要用
    var layerId = 0

    /**
     * Only the paint's starting transfer mode; onDrawOver replaces it each frame and then clears
     * it.
     */
    val initXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
    /**
     * DST_IN keeps the layer's pixels scaled by the source alpha, so transparent gradient stops
     * erase the items and black stops keep them.
     */
    val drawXfermode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    /**
     * One paint serves both the saveLayer call and the gradient mask rectangle.
     */
    val mPaint = Paint().apply {
        this.xfermode = this@MessageBox.initXfermode
    }

    /**
     * The fade decoration is added before the offset decoration, and the layout manager is set
     * after both.
     */
    init {
        setupDecorations()
        addItemDecoration(OffsetDecoration())
        layoutManager = MsgBoxLayoutManager(context)
    }


    private fun setupDecorations() {
        addItemDecoration(object : ItemDecoration() {

            // The layer stays open until onDrawOver restores it to layerId, so every item drawn in
            // between lands in it and can be masked together.
            @SuppressLint("WrongConstant")
            override fun onDraw(c: Canvas, parent: RecyclerView, state: State) {
                super.onDraw(c, parent, state)
                // 注意这个图层在onDrawOver执行恢复画布的操作,否则的话无法实现上下两层的混合模式
                layerId = c.saveLayer(
                    0f, 0f, parent.width.toFloat(), parent.height.toFloat(),mPaint
                )
            }

            /**
             * 模拟卷轴效果,上下局部透明
             */
            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) {
                super.onDrawOver(c, parent, state)
                // Lazy creation needs a measured parent height, which is known only once drawing
                // starts.
                if (!::linearGradient.isInitialized){
                    // With a height of 1000px, content fades in over 0–70px, is fully visible from
                    // 70 to 930px and fades out over 930–1000px.
                    linearGradient = LinearGradient(0f,0f,0f,parent.height.toFloat(), intArrayOf(
                        Color.TRANSPARENT, Color.BLACK,
                        Color.BLACK, Color.TRANSPARENT
                    ), floatArrayOf(0f, .07f, .93f, 1f), Shader.TileMode.CLAMP)

                }
                // The mask needs both the DST_IN mode and the gradient shader on the shared paint.
                mPaint.apply {
                    this@MessageBox.mPaint.xfermode = drawXfermode
                    this@MessageBox.mPaint.shader = linearGradient
                }
                // The rectangle covers the view, so the gradient's alpha applies to every pixel of
                // the layer.
                c.drawRect(0f,0f,parent.right.toFloat(),parent.bottom.toFloat(),mPaint)
                // Clearing the mode keeps DST_IN off the paint when the next frame's saveLayer
                // uses it.
                mPaint.xfermode = null
                // Merges the masked layer back onto the canvas, closing the layer that onDraw
                // opened.
                c.restoreToCount(layerId)
            }
        })
    }

    /**
     * Gives every item the same top inset, so the first item also gets the gap.
     */
    inner class OffsetDecoration : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            outRect.set(0,DensityUtils.dpToPx(4),0,0)
        }
    }

    /**
     * Reverse layout puts adapter position 0 at the bottom, and later positions stack upward.
     */
    inner class MsgBoxLayoutManager(
        context: Context
    ) : LinearLayoutManager(context) {
        init {
            orientation = RecyclerView.VERTICAL
            reverseLayout = true
            stackFromEnd = false
        }

        /**
         * Only passes the state through to the base class.
         */
        override fun onScrollStateChanged(state: Int) {
            super.onScrollStateChanged(state)
        }

        /**
         * Swaps in a slower scroller, so programmatic scrolls to a new message move gently.
         */
        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: State?, position: Int) {
            val smoothScroller: RecyclerView.SmoothScroller =
                object : LinearSmoothScroller(this@MessageBox.context) {
                    /**
                     * SMOOTH_SCROLL_SPEED_PER_PIXEL_SLOW为自定义参数，通过改变参数即可改变滚动速度
                     */
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // The value is milliseconds per pixel. At 480 dpi, 1200 / 480 gives 2.5ms
                        // per pixel, against about 0.05ms from the default 25 / densityDpi.
                        return SMOOTH_SCROLL_SPEED_PER_PIXEL_SLOW / displayMetrics.densityDpi
                    }
                }
            // The target is an adapter position, so with the reversed layout a position near 0
            // scrolls toward the bottom.
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }

    }
}
//当滚动速度慢时
private const val SMOOTH_SCROLL_SPEED_PER_PIXEL_SLOW = 1200f
