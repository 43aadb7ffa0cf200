/*
 * Renders the brand score row: one comma-separated string of quality, price, style and after-sale
 * scores is parsed into four numbers, formatted to one decimal place and shown in four labelled
 * text views. Each label comes from a string resource, with the number emphasised in color and
 * bold.
 */
package cn.teldatro.youxuanapp.business.onsale.intro

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.databinding.BrandScoreBinding as ItemBrandScoreBinding

import java.text.DecimalFormat

class ScoreAdapter : BaseListAdapter<String, ScoreAdapter.ScoreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
        return ScoreViewHolder(
            ItemBrandScoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ScoreViewHolder(private val binding: ItemBrandScoreBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * One digit after the point: 4.56 becomes "4.6", and 3 becomes "3.0".
         */
        private val numFormat = DecimalFormat("0.0")

        /**
         * Colors and bolds from the first occurrence of value in the formatted string to its end;
         * EXCLUSIVE_INCLUSIVE lets text added at the end take the same style.
         */
        private fun formatScoreText(@StringRes id: Int, value: String): SpannableString {
            val target = ResourceUtils.getStringFormat(id, value)
            val span = SpannableString(target)
            target.indexOf(value).also {
                span.setSpan(
                    ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(AppContextHolder.getInstance(), R.color.colorFF445E)),
                    it, target.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                span.setSpan(
                    StyleSpan(Typeface.BOLD), it, target.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
            return span
        }

        fun bind(score: String) {
            val values = score.split(",")

            var quality = 0f
            var price = 0f
            var style = 0f
            var aftersale = 0f

            // Needs at least four fields; extra fields are ignored, and fewer fields show 0.0
            // everywhere.
            if (values.isNotEmpty() && values.size > 3) {
                // Parsing stops at the first bad field and keeps what was already read:
                // "4.5,x,3,2" gives quality 4.5 and 0 for the other three.
                try {
                    quality = values[0].toFloat()
                    price = values[1].toFloat()
                    style = values[2].toFloat()
                    aftersale = values[3].toFloat()
                } catch (ex: Exception) {
                }

                binding.quality.text = formatScoreText(R.string.txt_quality, numFormat.format(quality))
                binding.price.text = formatScoreText(R.string.txt_price, numFormat.format(price))
                binding.style.text = formatScoreText(R.string.txt_style, numFormat.format(style))
                binding.afterSale.text = formatScoreText(R.string.txt_after_sale, numFormat.format(aftersale))
            } else {
                // Same output as four zero scores, such as the activity's "0,0,0,0" fallback.
                binding.quality.text = formatScoreText(R.string.txt_quality, "0.0")
                binding.price.text = formatScoreText(R.string.txt_price, "0.0")
                binding.style.text = formatScoreText(R.string.txt_style, "0.0")
                binding.afterSale.text = formatScoreText(R.string.txt_after_sale, "0.0")
            }

            binding.executePendingBindings()
        }
    }
}
