/*
 * Provides a minus/plus quantity picker that keeps num inside min..max and exposes it to two-way
 * data binding. Every change goes through the num setter. It rejects out-of-range values, updates
 * the text, flags any button at a limit through isSelected, stores the value and calls the
 * InverseBindingListener. The max and min setters pull num back into range through that setter.
 * Button clicks step num by one unless the view is disabled, in which case OnDisabledClickListener
 * is told instead. The NumSelectViewKt statics are the adapters that data binding calls.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes

class NumSelectView : FrameLayout {
    private var changeListener: InverseBindingListener? = null
    var num = -1
        set(value) {
            // Out-of-range values are dropped silently, so tapping sub at min or add at max
            // changes nothing and onChange does not fire.
            if (value > max || value < min) {
                return
            }
            findCachedView<TextView>(IdRes.num_text).text = value.toString()
            // isSelected marks a button that cannot move any further. When min equals max, both
            // buttons are marked.
            if (value == min && value == max) {
                findCachedView<ImageView>(IdRes.sub).isSelected = true
                findCachedView<ImageView>(IdRes.add).isSelected = true
            } else if (value <= min) {
                findCachedView<ImageView>(IdRes.sub).isSelected = true
                findCachedView<ImageView>(IdRes.add).isSelected = false
            } else if (value >= max) {
                findCachedView<ImageView>(IdRes.sub).isSelected = false
                findCachedView<ImageView>(IdRes.add).isSelected = true
            } else {
                findCachedView<ImageView>(IdRes.sub).isSelected = false
                findCachedView<ImageView>(IdRes.add).isSelected = false
            }
            field = value
            changeListener?.onChange()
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
            // num starts at -1, so the first min assigned above -1 moves num up to min, which runs
            // the num setter and its listener call.
            if (num < value) {
                num = value
            }
        }

    private val viewCache = HashMap<Int, View>()
    private var disabledClickListener: OnDisabledClickListener? = null

    interface OnDisabledClickListener {
        fun onDisabledClick()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        // The first lookup of an id stores the findViewById result, so later calls skip the tree
        // search. The cast is unchecked, so a wrong type fails only where the caller uses the
        // result as T.
        return viewCache.getOrPut(id) { findViewById(id) } as T
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(LayoutRes.view_num_select, this, true)
        findCachedView<ImageView>(IdRes.sub).setOnClickListener {
            if (!this@NumSelectView.isEnabled) {
                disabledClickListener?.onDisabledClick()
                return@setOnClickListener
            }
            num -= 1
        }
        findCachedView<ImageView>(IdRes.add).setOnClickListener {
            if (!this@NumSelectView.isEnabled) {
                disabledClickListener?.onDisabledClick()
                return@setOnClickListener
            }
            num += 1
        }
    }

    /**
     * 供数据绑定调用的静态方法。
     */
    object NumSelectViewKt {
        @JvmStatic
        fun getNum(view: NumSelectView): Int {
            return view.num
        }

        @JvmStatic
        fun setDisabledClickListenerFor(view: NumSelectView, listener: OnDisabledClickListener?) {
            view.disabledClickListener = listener
        }

        @JvmStatic
        fun setViewEnabled(view: NumSelectView, enabled: Boolean) {
            view.isEnabled = enabled
        }

        @JvmStatic
        fun setMaxValue(view: NumSelectView, max: Int) {
            view.max = max
        }

        @JvmStatic
        fun setMinValue(view: NumSelectView, min: Int) {
            view.min = min
        }

        @JvmStatic
        fun setNumIfChanged(view: NumSelectView, num: Int) {
            // Skipping an equal value stops a binding write-back from firing onChange again, which
            // would otherwise loop.
            if (view.num != num) {
                view.num = num
            }
        }

        @JvmStatic
        fun setOnNumChangeListener(view: NumSelectView, listener: InverseBindingListener) {
            view.changeListener = listener
        }
    }
}
