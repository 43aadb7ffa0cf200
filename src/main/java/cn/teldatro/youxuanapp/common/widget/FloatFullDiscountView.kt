/*
 * Floating widget that shows a badge and a capped count label, and routes clicks on its container,
 * icon and badge through one onClick handler. Each click is first reported to VdsAgent and then
 * mapped by view id to an integer action for floatingListener. The listener is read at click time,
 * so it can be set or replaced after construction.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.databinding.FloatFullDiscountBinding

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class FloatFullDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), View.OnClickListener {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout and are reached through binding.
     */
    private val binding: FloatFullDiscountBinding =
        FloatFullDiscountBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.container.setOnClickListener(this)
        binding.icon.setOnClickListener(this)
        binding.badge.setOnClickListener(this)
    }

    /**
     * While this is null, clicks are still reported to VdsAgent but no action is delivered.
     */
    var floatingListener: FloatingListener? = null

    /**
     * 显示或隐藏置顶按钮
     */
    fun setTopVisible(allShow: Boolean) {
        if (allShow) {
            binding.badge.visibility = View.VISIBLE
        } else {
            binding.badge.visibility = View.GONE
        }
    }

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // share maps to 1, cart to 2 and top to 3; any other id does nothing.
        when (v.id) {
            R.id.share -> {//分享
                floatingListener?.onAction(1)
            }
            R.id.cart -> {//进入购物车
                floatingListener?.onAction(2)
            }
            R.id.top -> {//专场顶部
                floatingListener?.onAction(3)
            }
        }
    }

    /**
     * 更新购物车数量
     */
    fun setCartCount(count: Int) {
        // Zero hides the label; otherwise the label is shown, so 5 reads "5" and 150 is capped to
        // "+99".
        if (count == 0) {
            binding.discountText.visibility = View.GONE
            VdsAgent.onSetViewVisibility(binding.discountText, View.GONE)
        } else {
            binding.discountText.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(binding.discountText, View.VISIBLE)
            if (count > 99) {
                binding.discountText.text = "+99"
            } else {
                binding.discountText.text = "$count"
            }
        }
    }

    interface FloatingListener {
        fun onAction(action: Int)
    }
}
