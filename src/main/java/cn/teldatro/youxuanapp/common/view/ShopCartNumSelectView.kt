/*
 * Provides the shopping-cart quantity picker, a counter kept within min..max. It reports rejected
 * steps through onLimitReached and each accepted change, as old and new value, through
 * onNumChanged. setNumSilent sets the value without onNumChanged by raising silentUpdate around
 * the assignment, and the setter also clears the flag itself. The buttons step num by one with no
 * enabled check.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes

/**
 * 购物车专用数量选择器
 */
class ShopCartNumSelectView : FrameLayout {
    var numChangeListener: NumChangeListener? = null
    var num = -1
        set(value) {
            // A value above max reports true and one below min reports false. In both cases the
            // stored value is left unchanged.
            if (value > max) {
                numChangeListener?.onLimitReached(true)
                return
            } else if (value < min) {
                numChangeListener?.onLimitReached(false)
                return
            }
            findCachedView<TextView>(IdRes.num_text).text = value.toString()
            findCachedView<ImageView>(IdRes.sub).isSelected = false
            findCachedView<ImageView>(IdRes.add).isSelected = false
            if (value == min && value == max) {
                findCachedView<ImageView>(IdRes.sub).isSelected = true
                findCachedView<ImageView>(IdRes.add).isSelected = true
            } else if (value <= min) {
                findCachedView<ImageView>(IdRes.sub).isSelected = true
            } else if (value >= max) {
                findCachedView<ImageView>(IdRes.add).isSelected = true
            } else {
                findCachedView<ImageView>(IdRes.sub).isSelected = false
                findCachedView<ImageView>(IdRes.add).isSelected = false
            }
            // field still holds the old value here. -1 means nothing has been shown yet, so the
            // first value assigned, including one pulled in by the min setter, never fires
            // onNumChanged.
            if (field != -1 && !silentUpdate) {
                numChangeListener?.onNumChanged(field, value)
            }
            if (silentUpdate) {
                silentUpdate = false
            }
            field = value
        }
    var max = 99
        set(value) {
            field = value
            if (num > value) {
                num = value
            }
        }
    var min = 1
        set(value) {
            field = value
            if (num < value) {
                num = value
            }
        }

    private val viewCache = HashMap<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        return viewCache.getOrPut(id) { findViewById(id) } as T
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(LayoutRes.view_shop_cart_num_select, this, true)
        findCachedView<ImageView>(IdRes.sub).setOnClickListener {
            --num
        }
        findCachedView<ImageView>(IdRes.add).setOnClickListener {
            ++num
        }
    }

    /**
     * 静默更新数量，不触发 onNumChanged 回调。
     */
    fun setNumSilent(num: Int) {
        silentUpdate = true
        // Values over max are clamped to max, so a silent update never reports
        // onLimitReached(true). Values below min still reach the setter and report
        // onLimitReached(false).
        if (num >= max) {
            this.num = max
        } else {
            this.num = num
        }
        silentUpdate = false
    }

    private var silentUpdate = false

    interface NumChangeListener {
        fun onNumChanged(num1: Int, num2: Int)

        fun onLimitReached(max: Boolean)
    }
}
