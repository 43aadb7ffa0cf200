/*
 * Pairs an optional coupon list with a goods group id and lets both travel through a Parcel. The
 * parcel holds a presence flag, the list size and each coupon, then the goodsGroupId string, and
 * Creator must read them in exactly that order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponReceiveList(
    val couponList: List<Coupon>?,
    val goodsGroupId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CouponReceiveList> {
        override fun createFromParcel(parcel: Parcel): CouponReceiveList {
            return CouponReceiveList(
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    val couponList = ArrayList<Coupon>(size)
                    while (size != 0) {
                        // Each coupon is read with this class's loader because writeToParcel
                        // stores it with writeParcelable, which records its class. The cast relies
                        // on every stored element being a Coupon.
                        couponList.add(parcel.readParcelable<Coupon>(CouponReceiveList::class.java.classLoader) as Coupon)
                        size--
                    }
                    couponList
                } else {
                    null
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CouponReceiveList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponReceiveList> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag, with no size, so the reader goes straight on to
        // goodsGroupId.
        if (couponList != null) {
            parcel.writeInt(1)
            parcel.writeInt(couponList.size)
            for (i in couponList) {
                parcel.writeParcelable(i, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(goodsGroupId)

    }
}
