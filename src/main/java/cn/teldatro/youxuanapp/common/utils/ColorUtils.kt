/*
 * Does arithmetic on packed ARGB colour ints: withAlpha replaces the alpha channel, and
 * blendColors linearly interpolates RGB between two colours.
 */
package cn.teldatro.youxuanapp.common.utils

import android.graphics.Color

object ColorUtils {

    fun withAlpha(originalColor: Int, alpha: Float): Int {
        // The input's own alpha is discarded; alpha 0.5 gives (255 * 0.5).toInt() = 127.
        val alphaInt = (255 * alpha).toInt()
        val red: Int = Color.red(originalColor)
        val green: Int = Color.green(originalColor)
        val blue: Int = Color.blue(originalColor)
        return Color.argb(alphaInt, red, green, blue)
    }

    fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        val alpha: Int = 255
        // Adding 0.5 before toInt rounds to nearest, so red 0 to 255 at ratio 0.5 gives 128. The
        // result is always opaque.
        val r: Int = (Color.red(color1) + ((Color.red(color2) - Color.red(color1)) * ratio + 0.5)).toInt()
        val g: Int =
            (Color.green(color1) + ((Color.green(color2) - Color.green(color1)) * ratio + 0.5)).toInt()
        val b: Int = (Color.blue(color1) + ((Color.blue(color2) - Color.blue(color1)) * ratio + 0.5)).toInt()
        return Color.argb(alpha, r, g, b)
    }
}
