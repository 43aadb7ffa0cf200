/*
 * Text view that switches between a capped and a full line count on each tap. init caps the lines
 * and wires the click to toggle, which flips state and then sets the line cap to match it.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Shows a text collapsed to a few lines; a tap expands it to its full length or collapses it again.
 */
class ExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val contentView = TextView(context)

    /**
     * Readable from outside but changed only by toggle, so it stays in step with the text's
     * maxLines.
     */
    var state: ExpandStateUtils.State = ExpandStateUtils.State.COLLAPSED
        private set

    init {
        contentView.maxLines = COLLAPSED_LINES
        addView(contentView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setOnClickListener { toggle() }
    }

    fun setContent(content: String?) {
        contentView.text = content
    }

    fun toggle() {
        state = if (state == ExpandStateUtils.State.EXPANDED) {
            ExpandStateUtils.State.COLLAPSED
        } else {
            ExpandStateUtils.State.EXPANDED
        }
        // Int.MAX_VALUE lifts the cap; collapsing goes back to COLLAPSED_LINES, 3 lines.
        contentView.maxLines = if (state == ExpandStateUtils.State.EXPANDED) Int.MAX_VALUE else COLLAPSED_LINES
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
