/*
 * Carries one support staff entry as four strings, which Moshi parses from JSON and which can be
 * flattened into an Android Parcel and read back.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportStaff(
    val btImageUrl: String,
    val btName: String,
    val csGroupId: String,
    val type: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(btImageUrl)
        parcel.writeString(btName)
        parcel.writeString(csGroupId)
        parcel.writeString(type)
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SupportStaff> {
        /**
         * Reads the strings in the same order writeToParcel wrote them; a null string fails the !!
         * check.
         */
        override fun createFromParcel(parcel: Parcel): SupportStaff {
            return SupportStaff(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SupportStaff?> {
            return arrayOfNulls(size)
        }

    }

}
