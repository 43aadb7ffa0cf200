/*
 * Lays out coupon tags in a FloatLayout. setPromotion clears the view and adds a 16dp-high frame
 * in which a coloured promotion label overlaps a bordered row of promotion coupons split by thin
 * dividers, then adds one tag per plain coupon. setItem clears the view and shows only the plain
 * tags. In the layout editor the constructor fills in sample data so the preview has content.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils
import androidx.core.content.ContextCompat

class CouponLayout : FloatLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        if (isInEditMode) {
            setPromotion(1001, "双十一", listOf("大促优惠券", "多张大促券"), listOf("满50减5", "满200减20", "满100减10", "满1000减150"))
        }
    }


    private fun setSingleItem(coupons: List<String>?) {
        // Null or empty input adds nothing, so setItem with no coupons leaves the view empty.
        if (coupons == null || coupons.isEmpty()) {
            return
        }
        // A single LayoutParams object is shared by all the tags added here.
        val ltp: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val parent = this
        for (item in coupons) {
            val textView = TextView(parent.context)
            textView.layoutParams = ltp
            textView.textSize = 11f
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.colorFF445E))
            textView.text = item
            textView.setBackgroundResource(R.drawable.tag_coupon)
            addView(textView)
        }
    }

    /**
     * @param promotionType 优惠券的样式
     * @param promotion 促销活动名称
     * @param promotionCoupons 优惠券列表
     * @param coupons 全部优惠券的数据
     */
    fun setPromotion(
        promotionType: Int,
        promotion: String?,
        promotionCoupons: List<String>?,
        coupons: List<String>?
    ) {
        // A null or empty promotion returns before removeAllViews, so whatever was shown before
        // stays on screen.
        if (promotion.isNullOrEmpty()) {
            return
        }
        removeAllViews()
        val ltp: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        val parent = this
        val promotionTextView = TextView(parent.context)
        val padding = DisplayMetricsUtils.dpToPx(4)
        promotionTextView.layoutParams = ltp
        promotionTextView.setPadding(padding, 0, padding, 0)
        promotionTextView.textSize = 11f
        promotionTextView.setTextColor(ContextCompat.getColor(promotionTextView.context, R.color.white))
        promotionTextView.text = promotion
        // 1001 gets its own background; 1002 and every other value share one.
        when (promotionType) {
            1001 -> {
                promotionTextView.setBackgroundResource(R.drawable.bg_2_c11dec)
            }
            1002 -> {
                promotionTextView.setBackgroundResource(R.drawable.bg_2_ff445e)
            }
            else -> {
                promotionTextView.setBackgroundResource(R.drawable.bg_2_ff445e)
            }
        }
        // measure(0, 0) measures with UNSPECIFIED specs, so measuredWidth covers the text plus
        // padding; the margin below depends on it.
        promotionTextView.measure(0, 0);//如果你不先测量。获取的就会是0。
        val frameLayout = FrameLayout(parent.context)
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DisplayMetricsUtils.dpToPx(16)
        )
        val couponListLayout = LinearLayout(parent.context)
        val lp =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The coupon row starts 4dp before the label's right edge so the two overlap: a 60px label
        // at density 2 (4dp = 8px) gives a 52px left margin.
        lp.setMargins(promotionTextView.measuredWidth - DisplayMetricsUtils.dpToPx(4), 0, 0, 0)
        couponListLayout.layoutParams = lp


        couponListLayout.setBackgroundResource(R.drawable.tag_coupon)
        couponListLayout.gravity = Gravity.CENTER_VERTICAL

        // With no promotion coupons, only the label and the plain coupon tags are shown.
        if (promotionCoupons.isNullOrEmpty()) {
            frameLayout.addView(promotionTextView)
            addView(frameLayout)
            setSingleItem(coupons)
            return
        }
        for ((index, promotionCoupon) in promotionCoupons.withIndex()) {
            val couponTextView = TextView(parent.context)
            couponTextView.layoutParams = ltp
            couponTextView.textSize = 11f
            couponTextView.setTextColor(ContextCompat.getColor(couponTextView.context, R.color.colorFF445E))
            couponTextView.text = promotionCoupon
            couponListLayout.addView(couponTextView)
            // Dividers go only between items: three coupons get two dividers.
            if (index < promotionCoupons.size - 1) {
                val divider = View(parent.context)
                val ltp2 = ViewGroup.MarginLayoutParams(
                    DisplayMetricsUtils.dpToPx(1),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Horizontal margins reuse the 4dp padding; vertical 3dp margins keep the divider
                // shorter than the row.
                ltp2.setMargins(padding, DisplayMetricsUtils.dpToPx(3), padding, DisplayMetricsUtils.dpToPx(3))
                divider.layoutParams = ltp2
                divider.setBackgroundResource(R.color.colorFF445E)
                couponListLayout.addView(divider)
            }
        }

        // The row goes in at index 0 and the label at index 1, so the label is drawn over the
        // overlapping start of the row.
        frameLayout.addView(couponListLayout, 0)
        frameLayout.addView(promotionTextView, 1)
        addView(frameLayout)
        setSingleItem(coupons)
    }

    /**
     * Unlike setPromotion, this always clears the view, even when the list is empty.
     */
    fun setItem(coupons: List<String>?) {
        removeAllViews()
        setSingleItem(coupons)
    }

}
