/*
 * Holds one user address, with region and receiverTel joining its parts into display strings.
 * Equality and hashing rest on addressId alone, so sets, maps and list lookups treat two copies
 * with different fields but the same addressId as one entry.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 用户地址
 * */
@JsonClass(generateAdapter = true)
data class Address(
    var addressId: String? = null,
    var areaId: Int? = null,
    var city: String? = null,
    var county: String? = null,
    var detail: String? = null,
    var expressFee: Double = 0.0,
    var idCard: String? = null,
    var isDefault: Int? = null,
    var postcode: String? = null,
    var province: String? = null,
    var shopId: Int? = null,
    var state: Int? = null,
    var tel: String? = null,
    var town: String? = null,
    var userId: Int? = null,
    var receiver: String? = null,
    var areaName: String? = null,
    var isChecked: Boolean = false
) : Serializable {

    /**
     * Null parts appear as the text "null", for example province "P", city null and county "C"
     * give "P null C".
     */
    val region: String
        get() = "$province $city $county"

    val receiverTel: String
        get() = "$receiver $tel"

    // Two addresses are the same when their addressId matches
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two addresses whose addressId is null compare equal.
        return if (other?.javaClass != this.javaClass) false
        else addressId == (other as Address).addressId
    }

    override fun hashCode(): Int {
        // A null addressId hashes to 0, which keeps two null-id addresses consistent with equals.
        return addressId.hashCode()
    }

}
