/*
 * A vertical column of two round buttons: the cart, with a count badge over its top-end corner,
 * and below it a back-to-top button. A tap reports 1 or 2 to the one listener set through
 * setmListener. Clicks with no listener set do nothing. The badge shows only for a positive count.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Floating buttons over a sale page: the cart with its goods count, and back to the top.
 */
class FloatShopCarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * type 1 is the cart button, 2 the back-to-top button.
     */
    interface OnFloatCarListener {
        /**
         * Gets 1 for the cart and 2 for back to top.
         */
        fun onFloatCarClick(type: Int)
    }

    private var mListener: OnFloatCarListener? = null
    private val countText: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val density = resources.displayMetrics.density
        // 44dp, the side of each button's square box.
        val size = (44 * density).toInt()
        val cartButton = roundButton("购物车").apply { setOnClickListener { mListener?.onFloatCarClick(1) } }
        // The count badge stays gone until setCartCount gets a positive count.
        countText = TextView(context).apply {
            textSize = 10f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#FF445E"))
            }
            visibility = View.GONE
        }
        val cartBox = FrameLayout(context).apply {
            addView(cartButton, FrameLayout.LayoutParams(size, size))
            val badge = (16 * density).toInt()
            // A 16dp badge pinned top-end in the 44dp box, so it lies over the cart button's
            // corner.
            addView(countText, FrameLayout.LayoutParams(badge, badge, Gravity.TOP or Gravity.END))
        }
        addView(cartBox, LayoutParams(size, size))
        val topButton = roundButton("顶部").apply { setOnClickListener { mListener?.onFloatCarClick(2) } }
        // 12dp gap below the cart box.
        addView(topButton, LayoutParams(size, size).apply { topMargin = (12 * density).toInt() })
    }

    /**
     * Makes a 10sp label on a white oval with a 1px border. In the square boxes used here, the
     * oval is a circle.
     */
    private fun roundButton(word: String) = TextView(context).apply {
        text = word
        textSize = 10f
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#3C3C3C"))
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.WHITE)
            setStroke(1, Color.parseColor("#EEEEEE"))
        }
    }

    /**
     * Replaces any earlier listener; null turns the clicks off.
     */
    fun setmListener(listener: OnFloatCarListener?) {
        mListener = listener
    }

    /**
     * 0 hides the count; above 99 shows "99+".
     */
    fun setCartCount(count: Int) {
        // Zero and negative counts both hide the badge.
        countText.visibility = if (count > 0) View.VISIBLE else View.GONE
        // The text is set even while the badge is hidden. For example, 120 gives "99+" and 7 gives
        // "7".
        countText.text = if (count > 99) "99+" else count.toString()
    }

    /**
     * 显示隐藏悬浮按钮
     */
    fun show(visible: Boolean) {
        // GONE also gives up the column's space in the parent.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
