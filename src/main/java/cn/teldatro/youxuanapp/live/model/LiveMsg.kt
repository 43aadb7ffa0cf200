/*
 * A live-room chat message that renders itself as styled text. Role decides an optional rounded
 * tag, followed by the sender name in the user-name colour, then the message body.
 */
package cn.teldatro.youxuanapp.live.model

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import cn.teldatro.youxuanapp.common.utils.span.RoundTagSpan
import cn.teldatro.youxuanapp.live.ColorIds

data class LiveMsg(val role: Int, val name: String?, val text: String?) {

    /**
     * Role 1 gets the host label and 2 the admin label. Any other role gets null, meaning no tag.
     */
    private fun roleName(): String? {
        return when (role) {
            1 -> {
                "主播"
            }
            2 -> {
                "管理员"
            }
            else -> {
                null
            }
        }
    }

    /**
     * Must keep the same role mapping as roleName, since toSpannable draws a tag only when both
     * return a value.
     */
    private fun roleColor(): Int? {
        return when (role) {
            1 -> {
                AppContextHolder.getColor(ColorIds.COLOR_HOST_TAG)
            }
            2 -> {
                AppContextHolder.getColor(ColorIds.COLOR_ADMIN_TAG)
            }
            else -> {
                null
            }
        }
    }

    fun toSpannable(): CharSequence {
        val spannable = SpannableStringBuilder()
        val roleColor = roleColor()
        val roleName = roleName()
        // Example: role 1, name "u1", text "hi" gives a coloured tag, then " u1: " in the name
        // colour, then "hi". Role 0 gives only " u1: hi".
        if (!roleName.isNullOrEmpty() && roleColor != null) {
            spannable.append(
                roleName,
                RoundTagSpan(
                    roleColor, Color.WHITE,
                    DensityUtils.dpToPx(12), DensityUtils.dpToPx(6),
                    DensityUtils.dpToPx(0), DensityUtils.dpToPx(6),
                    DensityUtils.dpToPx(0)
                ),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The leading space separates the name from any tag. A null name is templated as the word
        // "null".
        spannable.append(
            " $name: ",
            ForegroundColorSpan(AppContextHolder.getColor(ColorIds.COLOR_USER_NAME)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(text)
        return spannable
    }
}
