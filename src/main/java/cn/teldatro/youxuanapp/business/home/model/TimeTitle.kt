/*
 * Holds one time entry read from JSON, plus a mutable selection flag that drives its display alpha
 * and text color.
 */
package cn.teldatro.youxuanapp.business.home.model

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeTitle(
        val hourTitle: String,
        val time: Long,
        val twoTitle: String,
        var isSelect: Boolean = false
) {

    fun getAlpha() :Float {
        // Unselected entries are drawn at 60 percent opacity.
        return if (isSelect)  1F  else 0.6F
    }

    fun getTextColor() :Int{
        return if (isSelect) ResourceUtils.getColor(R.color.white) else ResourceUtils.getColor(R.color.color99FFFFFF)
    }
}
