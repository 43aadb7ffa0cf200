/*
 * Span that draws price text at 16 dp, converted to pixels by DensityUtils, in fake bold; a null
 * paint is left untouched.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.text.TextPaint
import android.text.style.CharacterStyle
import cn.teldatro.youxuanapp.common.utils.DensityUtils

/**
 * 价格的样式
 */
class PriceStyle internal constructor() : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint?) {
        tp?.textSize = DensityUtils.dpToPx(16).toFloat()
        tp?.isFakeBoldText = true
    }
}
