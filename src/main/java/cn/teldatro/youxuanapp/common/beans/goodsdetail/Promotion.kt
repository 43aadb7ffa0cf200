/*
 * Holds one multi-buy promotion rule that is read from JSON through Moshi and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must visit the nine
 * properties in the same order. Each nullable number is preceded by a presence flag. amountLeast
 * and deductionsPrice expose the rule's piece count and cash amount under other names.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Promotion(
    //活动多购ID
    val actMorePromotionId: String,
    //活动名称
    val actName: String?,
    //多少件
    val actRuleAmount: Int,
    //多少钱
    val actRuleCash: Double,
    //排序
    val actSort: Int?,
    //创建时间
    val addTime: Long?,
    val endTime: Long?,
    val startTime: Long?,
    //状态
    val state: Int?
) : Parcelable {
    /** 任选件数 */
    val amountLeast: Int get() = actRuleAmount

    /** 任选价 */
    val deductionsPrice: Double get() = actRuleCash

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            // Reads the properties in writeToParcel's order, and each conditional reads the flag
            // before the value; the !! holds for parcels written here because actMorePromotionId
            // is non-null.
            return Promotion(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actMorePromotionId)
        parcel.writeString(actName)
        parcel.writeInt(actRuleAmount)
        parcel.writeDouble(actRuleCash)
        // A nullable number is written as flag 1 followed by the value, or as a lone 0: actSort =
        // 3 writes 1 then 3, and a null actSort writes just 0. Strings need no flag because
        // writeString records null itself.
        actSort?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        addTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        endTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        startTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        state?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0
}
