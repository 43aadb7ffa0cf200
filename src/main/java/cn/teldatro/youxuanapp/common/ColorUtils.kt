package cn.teldatro.youxuanapp.common

/**
 * A colour resource as a colour int (the app context's theme), for screens that set window colours.
 */
object ColorUtils {
    fun getColor(id: Int): Int = AppContextHolder.getColor(id)
}
