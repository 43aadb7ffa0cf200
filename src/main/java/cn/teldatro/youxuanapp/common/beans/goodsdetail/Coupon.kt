/*
 * Holds a coupon's terms and builds a short display label from them, and travels between Android
 * components as a Parcelable. The description getter picks the money-off, percentage-off or
 * free-shipping wording from typeExt, then a threshold style from limitType, formatting amounts
 * through PriceFormatUtils. Parceling writes every field in declaration order and reads them back
 * in that same order, with each nullable Int or Boolean preceded by a presence flag.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Parcel
import android.os.Parcelable

import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
    val amount: Double,
    val couponName: String,
    val endTime: Long,
    val expiryDate: Int,
    val expiryDateType: Int,
    val floorCount: Int,
    val give: Int,
    val hasReceived: Boolean?,
    val limitAmount: Double,
    val limitType: Int,
    val range: Int,
    val rangeExt: String,
    var rangeExtInfo: String?,
    var showType: Int? = 0,
    val startTime: Long,
    val typeExt: Int, // 优惠券类型
    val yxCouponId: Int,
    var limitDaily: Int? = 0
) : Parcelable {

    /**
     * typeExt 1 gives a money-off label, 2 a percentage-off label and 3 a fixed free-shipping
     * label. Any other value yields an empty string, and so does an unknown limitType in either
     * helper.
     */
    val description: String
        get() = when (typeExt) {
            1 -> describeReduction()
            2 -> describeDiscount()
            3 -> "免邮券"
            else -> ""
        }

    private fun describeReduction(): String {
        // limitType 0 states only the amount off, 1 adds the limitAmount spend threshold, 2 adds a
        // first-order prefix and 3 adds the floorCount item threshold.
        return when (limitType) {
            0 -> "减${PriceFormatUtils.formatDiscount(amount)}"
            1 -> "满${PriceFormatUtils.formatDiscount(limitAmount)}减${PriceFormatUtils.formatDiscount(amount)}"
            2 -> "首单减${PriceFormatUtils.formatDiscount(amount)}"
            3 -> "满${floorCount}件减${PriceFormatUtils.formatDiscount(amount)}"
            else -> ""
        }
    }

    private fun describeDiscount(): String {
        return when (limitType) {
            // amount is multiplied by ten for the label, so 0.85 becomes 8.5 before two-decimal
            // formatting and gets the 折 suffix.
            0 -> "${PriceFormatUtils.formatTwoDecimalPlaces(amount * 10)}折"
            1 -> "满${PriceFormatUtils.formatDiscount(limitAmount)}元${PriceFormatUtils.formatTwoDecimalPlaces(amount * 10)}折"
            2 -> "首单${PriceFormatUtils.formatTwoDecimalPlaces(amount * 10)}折"
            3 -> "满${floorCount}件${PriceFormatUtils.formatTwoDecimalPlaces(amount * 10)}折"
            else -> ""
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeString(couponName)
        dest.writeLong(endTime)
        dest.writeInt(expiryDate)
        dest.writeInt(expiryDateType)
        dest.writeInt(floorCount)
        dest.writeInt(give)
        // A nullable value is written as a flag int: 1 followed by the value when present, or a
        // lone 0 when null. createFromParcel reads the same flag to decide whether a value
        // follows.
        if (hasReceived != null) {
            dest.writeInt(1)
            dest.writeInt(if (hasReceived == true) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeDouble(limitAmount)
        dest.writeInt(limitType)
        dest.writeInt(range)
        dest.writeString(rangeExt)
        dest.writeString(rangeExtInfo)
        if (showType != null) {
            dest.writeInt(1)
            // The ?: 0 is needed because showType is a var and cannot be smart-cast; the null
            // check above already guarantees a value here.
            dest.writeInt(showType ?: 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeLong(startTime)
        dest.writeInt(typeExt)
        dest.writeInt(yxCouponId)
        if (limitDaily != null) {
            dest.writeInt(1)
            dest.writeInt(limitDaily ?: 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            CouponCreator()
    }

    class CouponCreator : Parcelable.Creator<Coupon> {
        override fun createFromParcel(source: Parcel): Coupon {
            val amount = source.readDouble()
            // Reads must follow writeToParcel's order exactly. couponName and rangeExt were
            // written from non-null values, so the !! holds for parcels that writeToParcel built.
            val couponName = source.readString()!!
            val endTime = source.readLong()
            val expiryDate = source.readInt()
            val expiryDateType = source.readInt()
            val floorCount = source.readInt()
            val give = source.readInt()
            var hasReceived: Boolean? = null
            // A zero flag leaves hasReceived null without reading a second int, which matches the
            // single 0 written for null.
            if (source.readInt() != 0) {
                hasReceived = source.readInt() != 0
            }
            val limitAmount = source.readDouble()
            val limitType = source.readInt()
            val range = source.readInt()
            val rangeExt = source.readString()!!
            val rangeExtInfo = source.readString()
            var showType: Int? = null
            if (source.readInt() != 0) {
                showType = source.readInt()
            }
            val startTime = source.readLong()
            val typeExt = source.readInt()
            val yxCouponId = source.readInt()
            var limitDaily: Int? = null
            // limitDaily is the last field written, so this flag check must stay last to keep the
            // read order in step.
            if (source.readInt() != 0) {
                limitDaily = source.readInt()
            }
            return Coupon(
                amount,
                couponName,
                endTime,
                expiryDate,
                expiryDateType,
                floorCount,
                give,
                hasReceived,
                limitAmount,
                limitType,
                range,
                rangeExt,
                rangeExtInfo,
                showType,
                startTime,
                typeExt,
                yxCouponId,
                limitDaily
            )

        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}
