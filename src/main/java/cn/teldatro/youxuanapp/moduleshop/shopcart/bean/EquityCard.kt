/*
 * Holds one equity card choice, read from JSON through Moshi and passed between Android components
 * as a Parcelable. The parcel constructor must read fields in exactly the order that writeToParcel
 * writes them.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EquityCard(
    var equityCardName: String?,
    var equityCardPrice: Double = 0.0,
    var equityCardId: String?,
    var selectStatus: Int = -1,
    var equityAmountId: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(equityCardName)
        parcel.writeDouble(equityCardPrice)
        parcel.writeString(equityCardId)
        parcel.writeInt(selectStatus)
        // The inner writeInt(1) runs before this outer call, so the flag lands ahead of the id.
        parcel.writeInt(
            equityAmountId?.let {
                parcel.writeInt(1)
                it
            } ?: 0
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EquityCard> {
        override fun createFromParcel(parcel: Parcel): EquityCard {
            return EquityCard(parcel)
        }

        override fun newArray(size: Int): Array<EquityCard?> {
            return arrayOfNulls(size)
        }
    }
}
