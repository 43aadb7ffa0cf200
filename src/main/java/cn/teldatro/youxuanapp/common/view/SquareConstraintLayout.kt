/*
 * Sizes itself as a square whose side is the screen width, less a total margin, divided by
 * showNum, ignoring the parent's measure specs. Both values come from XML attributes and default
 * to 2 and 45 dp.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import cn.teldatro.youxuanapp.common.AttrIds
import com.eltalor.commonrv.util.DisplayUtils

class SquareConstraintLayout : ConstraintLayout {
    var showNum: Int = 0
    var mTotalMargin: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val attributes = context.obtainStyledAttributes(attrs, AttrIds.squareConstraintLayout)
        showNum = attributes.getInteger(AttrIds.showNumAttr, 2)
        mTotalMargin = attributes.getDimensionPixelSize(
            AttrIds.totalMarginAttr,
            DisplayUtils.instance.dpToPx(45f).toInt()
        )
        attributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For a 1080 px screen at density 3, the default margin is 135 px, so with showNum 2 the
        // side is 945 / 2 = 472 px. showNum must be non-zero.
        val mItemWidth =
            (DisplayUtils.instance.getScreenWidth() - mTotalMargin) / showNum
        val widthSize = MeasureSpec.makeMeasureSpec(mItemWidth, MeasureSpec.EXACTLY)
        super.onMeasure(widthSize, widthSize)
    }
}
