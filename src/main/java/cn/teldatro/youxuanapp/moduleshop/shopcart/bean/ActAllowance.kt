/*
 * Holds one activity allowance as six nullable integers that Moshi reads from JSON and Android
 * passes between components as a Parcelable. writeToParcel and CREATOR must agree on one fixed
 * layout: for each field in declaration order, an int flag of 1 followed by the value, or a lone 0
 * for null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Moshi uses the generated ActAllowanceJsonAdapter instead of reflection; a field missing from the
 * JSON keeps its 0 default.
 */
@JsonClass(generateAdapter = true)
data class ActAllowance(
    val actAllowanceId: Int? = 0,
    val availableAmount: Int? = 0,
    val effectiveEndTime: Int? = 0,
    val effectiveStartTime: Int? = 0,
    val fullAmount: Int? = 0,
    val reduceAmount: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: actAllowanceId 7 and availableAmount null start the parcel as 1, 7, 0; reordering
     * these blocks without changing createFromParcel misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (actAllowanceId != null) {
                writeInt(1)
                writeInt(actAllowanceId)
            } else {
                writeInt(0)
            }

            if (availableAmount != null) {
                writeInt(1)
                writeInt(availableAmount)
            } else {
                writeInt(0)
            }

            if (effectiveEndTime != null) {
                writeInt(1)
                writeInt(effectiveEndTime)
            } else {
                writeInt(0)
            }

            if (effectiveStartTime != null) {
                writeInt(1)
                writeInt(effectiveStartTime)
            } else {
                writeInt(0)
            }

            if (fullAmount != null) {
                writeInt(1)
                writeInt(fullAmount)
            } else {
                writeInt(0)
            }

            if (reduceAmount != null) {
                writeInt(1)
                writeInt(reduceAmount)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActAllowance> {
            // Kotlin evaluates arguments left to right, so each flag read and its value read line
            // up with the write order; a 0 flag consumes one int and yields null.
            override fun createFromParcel(parcel: Parcel): ActAllowance {
                return ActAllowance(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<ActAllowance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
