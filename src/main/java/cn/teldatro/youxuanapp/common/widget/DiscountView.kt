/*
 * A banner that shows a discount category in tvName and its rules in tvContent. The layout is
 * inflated in init with a light red background and 16dp side padding. setDiscountData reads the
 * type and a comma-separated rule string and sets both texts; if the type is null it changes
 * nothing, and if only the rule is null only the name is set.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.onsale.network.data.ActDiscount
import cn.teldatro.youxuanapp.common.utils.DensityUtils

class DiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.discount_view, this, true)
        setBackgroundResource(R.drawable.bg_8_light_red)
        setPadding(
            DensityUtils.dpToPx(16),
            0,
            DensityUtils.dpToPx(16),
            0,
        )
    }

    /**
     * Turns "threshold:value" pairs into joined text; "100:10,200:30" with type 1 gives
     * "满100元减10元·满200元减30元". Anything after a second ':' is ignored.
     */
    private fun buildDiscountText(discountRule: String, discountType: Int): String {
        val stringBuilder = StringBuilder()
        // Rules without ':' are skipped, so split[1] is always there.
        for (rule in discountRule.split(",").filter { it.contains(":") }) {
            val split = rule.split(":")
            // Type 1 is an amount threshold with a cash reduction, 2 an item count with a cash
            // reduction, 3 an amount threshold with a rate, and 4 an item count with a rate.
            when (discountType) {
                1 -> {
                    stringBuilder.append("满" + split[0] + "元减" + split[1] + "元")
                    stringBuilder.append("·")
                }
                2 -> {
                    stringBuilder.append("满" + split[0] + "件减" + split[1] + "元")
                    stringBuilder.append("·")
                }
                3 -> {
                    stringBuilder.append("满" + split[0] + "元打" + split[1] + "折")
                    stringBuilder.append("·")
                }
                4 -> {
                    stringBuilder.append("满" + split[0] + "件打" + split[1] + "折")
                    stringBuilder.append("·")
                }
                else -> {

                }
            }
        }
        // Drops the trailing "·". Types outside 1-4 leave the builder empty, giving an
        // empty string.
        return stringBuilder.toString()
            .removeSuffix("·");
    }

    private fun setTvName(discountType: Int) {
        // Types 1 and 2 are labelled 满减 and 3 and 4 满折; any other type leaves the previous label
        // text in place.
        when (discountType) {
            1,
            2 -> {
                findViewById<TextView>(R.id.tvName).text = "满减"
            }
            3,
            4 -> {
                findViewById<TextView>(R.id.tvName).text = "满折"
            }
            else -> {
            }
        }
    }

    fun setDiscountData(actDiscount: ActDiscount) {
        // The rule text uses the same type as the label, so the two always agree.
        actDiscount.discountType?.let {
            setTvName(it)
            actDiscount.discountRule?.let { discountRule ->
                findViewById<TextView>(R.id.tvContent).text =
                    buildDiscountText(discountRule, it)
            }
        }
    }
}
