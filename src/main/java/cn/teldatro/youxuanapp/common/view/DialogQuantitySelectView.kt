/*
 * Quantity stepper whose minus and plus buttons change num by one within min and max. The num
 * setter rejects out-of-range values with onOutOfRange. Otherwise it updates the text, marks a
 * button selected when its bound is reached, and reports onNumChanged. silent suppresses both
 * callbacks for the one assignment made by setNumSilent.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.teldatro.youxuanapp.common.R

class DialogQuantitySelectView : FrameLayout {
    private var silent = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.dialog_quantity_select_view, this, true)
        findViewById<ImageView>(R.id.sub).setOnClickListener {
            num -= 1
        }
        findViewById<ImageView>(R.id.add).setOnClickListener {
            num += 1
        }
    }

    /**
     * Starts at -1, which marks no value yet, so the first valid assignment is never reported as a
     * change.
     */
    var num: Int = -1
        set(value) {
            if (value > max) {
                if (!silent) numChangeListener?.onOutOfRange(true)
                // A rejected value leaves the field and the shown text unchanged.
                return
            }
            if (value < min) {
                if (!silent) numChangeListener?.onOutOfRange(false)
                return
            }
            val tv = findViewById<TextView>(R.id.num_text)
            tv.text = "$value"
            when {
                // When min equals max, both buttons are marked, since neither step is possible.
                value == min && value == max -> {
                    minusIcon.isSelected = true
                    plusIcon.isSelected = true
                }
                value <= min -> {
                    minusIcon.isSelected = true
                    plusIcon.isSelected = false
                }
                value >= max -> {
                    plusIcon.isSelected = true
                    minusIcon.isSelected = false
                }
                else -> {
                    minusIcon.isSelected = false
                    plusIcon.isSelected = false
                }
            }
            // 数量变更的时候通知外部
            if (field != -1 && !silent) {
                numChangeListener?.onNumChanged(field, value)
            }
            if (silent) {
                silent = false
            }
            field = value
        }

    var max: Int = 99
        set(value) {
            field = value
            // Lowering max below num pulls num down through its setter; for example, num 8
            // followed by max 5 gives num 5 and onNumChanged(8, 5).
            if (num > value) {
                num = value
            }
        }

    var min: Int = 1
        set(value) {
            field = value
            if (num < value) {
                num = value
            }
        }

    var numChangeListener: NumChangeListener? = null

    private val minusIcon by lazy {
        findViewById<ImageView>(R.id.sub)
    }

    private val plusIcon by lazy {
        findViewById<ImageView>(R.id.add)
    }

    fun setNumSilent(num: Int) {
        silent = true
        // Only the upper bound is clamped here; a value under min is rejected by the setter with
        // no callback, and the shown number stays as it was.
        if (num >= max) {
            this.num = max
        } else {
            this.num = num
        }
        silent = false
    }

    interface NumChangeListener {
        // isAboveMan:  true表示超了最大数量，false表示超了最小数量
        fun onOutOfRange(isAboveMan: Boolean)

        fun onNumChanged(before: Int, after: Int)
    }
}
