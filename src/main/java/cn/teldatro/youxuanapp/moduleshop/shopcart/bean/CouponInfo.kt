/*
 * Carries two coupon ids as a Parcelable that Moshi can also build from JSON. writeToParcel and
 * Creator must handle userYxCouponId before yxCouponId, and a null id written as a string reads
 * back as null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponInfo(
    val userYxCouponId: String?,//用户优惠券关联id
    val yxCouponId: String?//优惠券ID
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CouponInfo> {
        override fun createFromParcel(parcel: Parcel): CouponInfo {
            return CouponInfo(
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Gives the framework an empty array to fill when it unparcels several instances.
         */
        override fun newArray(size: Int): Array<CouponInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponInfo> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userYxCouponId)
        parcel.writeString(yxCouponId)
    }
}
