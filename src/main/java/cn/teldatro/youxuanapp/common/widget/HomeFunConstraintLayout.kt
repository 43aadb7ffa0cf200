/*
 * Sizes a container to an exact width and height derived from the screen width, so that showNum of
 * them fit side by side once mTotalMargin is taken off. The parent's measure specs are ignored and
 * replaced with EXACTLY specs before ConstraintLayout measures its children.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.eltalor.commonrv.util.DisplayUtils

class HomeFunConstraintLayout : ConstraintLayout {
    var showNum = 5
    var mTotalMargin: Int = DisplayUtils.instance.dpToPx(44f).toInt()
    var mRatio: Float = 1.469697f//高宽比

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For a 1080 px screen and a 132 px margin: 948 / 5 = 189 by integer division, and the
        // height is 189 × 1.469697 ≈ 277.77, which is truncated to 277.
        val width: Int = (DisplayUtils.instance.getScreenWidth() - mTotalMargin) / showNum
        val height = width * mRatio
        val finalWidthMeasureSpec: Int =
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val finalHeightMeasureSpec: Int =
            MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(finalWidthMeasureSpec, finalHeightMeasureSpec)
    }
}
