/*
 * Holds one goods group's fields, read from JSON by a Moshi-generated adapter and passed between
 * Android components as a Parcelable. writeToParcel and the CREATOR's createFromParcel form a
 * pair: the reader takes values in exactly the order the writer produced them. Adding, removing or
 * reordering a field therefore means changing both methods in step. Nullable nested objects and
 * nullable Ints are preceded by a presence flag, while nullable Strings rely on the null handling
 * of Parcel's writeString and readString.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsGroup(
    val goodsGroupId: String,

    val groupName: String?,

    val actDiscount: ActDiscount?,

    val brandCategoryId: Int?,

    val brandImgUrl: String?,

    val brandParentId: Int?,

    val brandParentName: String?,

    val classifyInfo: String?,

    val goodsCount: Int,

    val isIdentity: Int,

    val isSelfPurchase: Int,

    val sourceType: Int,

    val suspensionNotice: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsGroupId)
        parcel.writeString(groupName)
        // In the presence flag, 1 is followed by the value and 0 stands alone. For example,
        // brandCategoryId 7 writes 1 then 7, while null writes only 0, and the reader takes the
        // second int only after a nonzero flag.
        if (actDiscount != null) {
            parcel.writeInt(1)
            actDiscount.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (brandCategoryId != null) {
            parcel.writeInt(1)
            parcel.writeInt(brandCategoryId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(brandImgUrl)
        if (brandParentId != null) {
            parcel.writeInt(1)
            parcel.writeInt(brandParentId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(brandParentName)
        parcel.writeString(classifyInfo)
        parcel.writeInt(goodsCount)
        parcel.writeInt(isIdentity)
        parcel.writeInt(isSelfPurchase)
        parcel.writeInt(sourceType)
        parcel.writeString(suspensionNotice)
    }

    companion object CREATOR : Parcelable.Creator<GoodsGroup> {
        override fun createFromParcel(parcel: Parcel): GoodsGroup {
            // goodsGroupId is read with !!, so a parcel that holds null in that first slot throws
            // instead of building the object.
            return GoodsGroup(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else ActDiscount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<GoodsGroup?> {
            return Array(size) {null}
        }
    }
}
