/*
 * A shop with an id and a name; it is carried as JSON through its generated Moshi adapter and
 * between Android components as a Parcelable.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Shop(val shopId: String = "", val shopName: String) : Parcelable {


    companion object CREATOR : Parcelable.Creator<Shop> {
        /**
         * Reads the two strings in the same order that writeToParcel writes them; a null string
         * throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            Shop(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Shop?> = arrayOfNulls<Shop>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopId)
        parcel.writeString(shopName)
    }

}
