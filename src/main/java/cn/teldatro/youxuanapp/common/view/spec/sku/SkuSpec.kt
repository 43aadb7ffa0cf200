/*
 * Holds one SKU spec pair, a fixed key and a mutable value. Equality and hash depend on the exact
 * class, the key and the value, so changing value alters the hash of a stored instance.
 */
package cn.teldatro.youxuanapp.common.view.spec.sku

import java.util.Objects

/**
 * sku规格参数属性，比如【颜色，绿色】、【尺寸/规格，L】
 * @param key 规格属性名
 * @param value 规格属性值
 */
data class SkuSpec(val key:String,var value:String, ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SkuSpec
        if (key != other.key) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return Objects.hash(key, value)
    }
}
