/*
 * Carries a discount rule, its numeric type and an optional id. The generated Moshi adapter reads
 * it from JSON, and it moves between Android components as a Parcelable whose write order and read
 * order must match.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActDiscount(
    val discountRule: String,
    val discountType: Int,
    val actDiscountId: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in the exact order that createFromParcel reads them, because a parcel
     * holds no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discountRule)
        dest.writeInt(discountType)
        dest.writeString(actDiscountId)
    }

    companion object {
        @JvmField
        val CREATOR =
            ActDiscountCreator()
    }

    class ActDiscountCreator : Parcelable.Creator<ActDiscount> {
        override fun createFromParcel(source: Parcel): ActDiscount {
            // The rule is written from a non-null value, so the assertion holds for parcels built
            // by writeToParcel.
            val discountRule = source.readString()!!
            val discountType = source.readInt()
            val actDiscountId = source.readString()
            return ActDiscount(discountRule, discountType, actDiscountId)
        }

        override fun newArray(size: Int): Array<ActDiscount?> {
            return arrayOfNulls(size)
        }
    }
}
