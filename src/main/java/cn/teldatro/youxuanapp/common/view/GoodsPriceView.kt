package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Goods price: "¥" followed by the price text, the sign drawn smaller than the digits.
 */
class GoodsPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * price is shown as given, e.g. "59.9" gives "¥59.9".
     */
    fun setPrice(price: String) {
        val text = SpannableString("¥$price")
        text.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(text)
    }
}
