package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.eltalor.commonrv.util.DisplayUtils

/**
 * Square image sized like SquareConstraintLayout: both sides are (screen width - total margin) /
 * showNum, ignoring the parent's specs. showNum must not be 0.
 */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var showNum: Int = 2
    private var mTotalMargin: Int = DisplayUtils.dpToPx(45f).toInt()

    /**
     * 一行展示的数量
     */
    fun setShowNum(showNum: Int) {
        this.showNum = showNum
        requestLayout()
    }

    /**
     * 一行中占位的总间距(px)
     */
    fun setMTotalMargin(totalMargin: Int) {
        mTotalMargin = totalMargin
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val itemWidth = (DisplayUtils.getScreenWidth() - mTotalMargin) / showNum
        val sizeSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
        super.onMeasure(sizeSpec, sizeSpec)
    }
}
