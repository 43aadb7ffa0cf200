/*
 * Holds one image URL that Moshi can read from JSON and that Android can pass between components
 * as a Parcelable, by writing and reading that single string.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(val imageUrl: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Reads the single string that writeToParcel stored; if the parcel holds a null there,
            // this throws.
            return Image(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }
}
