/*
 * Holds styling values read from JSON and turns its color string into an Android color int.
 */
package cn.teldatro.youxuanapp.business.home.model

import android.graphics.Color
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Style(
        val backgroundColor: String?,
        val backgroundImage: String?
) {

    /**
     * Only 7-character strings such as #ffffff are parsed; anything else returns 0.
     */
    fun parseBackgroundColor(): Int {
        if (backgroundColor != null && backgroundColor.length == 7) {
            //取到的背景色为#ffffff这种格式，颜色16进制，转成10进制
            return Color.parseColor(backgroundColor)
        }
        return 0
    }
}
