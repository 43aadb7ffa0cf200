/*
 * Carries a nullable CouponInfo list that can be read from JSON and passed through a Parcel.
 * writeToParcel writes a presence flag, then the count, then each coupon in order. The nested
 * Creator reads these back in exactly the same order, so both sides must change together.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCouponAndBuyBean(
    val couponInfoList: List<CouponInfo>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then a count of 0, so the
        // two cases stay distinct after reading.
        couponInfoList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { couponInfo ->
                couponInfo.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GetCouponAndBuyBean> {
        override fun createFromParcel(parcel: Parcel): GetCouponAndBuyBean {
            var couponInfoList: ArrayList<CouponInfo>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                couponInfoList = ArrayList<CouponInfo>(count).apply {
                    for (i in 0 until count) {
                        add(CouponInfo.CREATOR.createFromParcel(parcel) as CouponInfo)
                    }
                }
            }
            return GetCouponAndBuyBean(couponInfoList)
        }

        override fun newArray(size: Int): Array<GetCouponAndBuyBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetCouponAndBuyBean> = Creator()
    }
}
