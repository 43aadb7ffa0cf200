/*
 * Holds a shop coupon record that Moshi can read and that Android can pass around as a Parcelable.
 * Equality and hashing use only the two coupon ids, so the mutable flags can change freely.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon

import com.squareup.moshi.JsonClass
import java.util.Objects
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Uyclist(
    val shopId: Int = 0,
    val shopName: String = "",
    val useState: Int = 0,
    val userId: Int = 0,
    val userYxCouponId: Int = 0,
    var yxCoupon: Coupon? = null,
    val yxCouponId: Int? = null,
    var selected: Boolean = false,
    var isShowRoom: Boolean = false,
    var isUnavailable: Boolean = false,
    var isUsedByOther: Boolean = false
) : Parcelable {
    // Identity is defined by the coupon ids only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return userYxCouponId == (other as Uyclist).userYxCouponId && yxCouponId == other.yxCouponId
    }

    /**
     * Hashes the same two ids that equals compares, so equal entries always produce equal hash
     * codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(yxCouponId, userYxCouponId)
    }

    fun isShipFree(): Boolean {
        // A null coupon makes the safe call yield null, which never equals 3, so the result is
        // false.
        return yxCoupon?.typeExt == 3
    }
}

/**
 * Exposes the member function as a property so callers can write it without parentheses.
 */
val Uyclist.isShipFree: Boolean get() = isShipFree()
