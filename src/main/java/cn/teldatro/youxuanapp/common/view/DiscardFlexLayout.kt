package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * One row of tags. Tags that no longer fit on the row are discarded rather than wrapped.
 */
class DiscardFlexLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    init {
        flexWrap = FlexWrap.WRAP
        maxLine = 1
    }

    /**
     * With one line allowed the flexbox keeps every tag on the row; the tags from the first that
     * overflows on are hidden, so those shown keep their full width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var end = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as LayoutParams
            end += params.leftMargin + child.measuredWidth + params.rightMargin
            if (end > measuredWidth - paddingRight) child.visibility = GONE
        }
    }

    /**
     * Replaces the tags; null or empty clears the row.
     */
    fun setTags(tags: List<String>?) {
        removeAllViews()
        val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
        tags?.forEach { tag ->
            val textView = TextView(context)
            textView.text = tag
            textView.textSize = 12f
            textView.setSingleLine(true)
            textView.ellipsize = TextUtils.TruncateAt.END
            addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                rightMargin = spacing
                flexShrink = 0f
            })
        }
    }
}
