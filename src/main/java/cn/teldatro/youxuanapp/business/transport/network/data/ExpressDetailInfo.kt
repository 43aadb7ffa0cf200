/*
 * Holds one tracking entry, a context text and a time text, as a list item whose itemType defaults
 * to 1; equality and hashing use all three fields.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExpressDetailInfo(
    val context: String?,
    val time: String?,
    override var itemType:Int = 1,
) : MultiItemEntity {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpressDetailInfo) return false

        if (context != other.context) return false
        if (time != other.time) return false
        if (itemType != other.itemType) return false

        return true
    }

    /**
     * Null fields count as 0, so an entry with both texts null and itemType 1 hashes to
     * 31*(31*0+0)+1 = 1.
     */
    override fun hashCode(): Int {
        var result = context?.hashCode() ?: 0
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + itemType
        return result
    }

    override fun toString(): String {
        return "ExpressDetailInfo(context=$context, time=$time, itemType=$itemType)"
    }

}
