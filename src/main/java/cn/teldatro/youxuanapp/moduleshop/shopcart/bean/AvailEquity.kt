/*
 * Holds one usable equity entry for the shop cart. It is decoded from JSON through the
 * Moshi-generated adapter and passed between Android components as a Parcelable. Parcel writes and
 * reads follow one fixed field order, and each nullable numeric field is preceded by a presence
 * flag. The Creator and writeToParcel must change together: if they drift apart, fields shift and
 * later reads pick up the wrong values.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailEquity(

    /**
     * 权益名称
     */
    val equityName: String,

    /**
     * 权益是否选中
     */
    var selectStatus: Int = 0,

    /**
     * 权益截止时间
     */
    val endTime: Long? = null,

    /**
     * 权益ID
     */
    val equityId: String? = null,

    /**
     * 主键ID
     */
    val equityReceivedId: String? = null,

    /**
     * 可用范围
     */
    val grantScope: Int? = null,

    /**
     * 权益开始时间
     */
    val startTime: Long? = null,

    /**
     * 权益可使用方式
     */
    val usingMethod: Int? = null,

    /**
     * 固定的有效天数
     */
    val validityDay: Int? = null,

    /**
     * 有效期类型
     */
    val validityType: Int? = null,

    /**
     * 选中时，抵扣的金额
     */
    var safePrice: Double = 0.0

    ) : Parcelable{
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<AvailEquity> = Creator()
    }

    class Creator : Parcelable.Creator<AvailEquity> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. The !! on the first string
         * relies on equityName being non-null when written. equityId and equityReceivedId need no
         * flag because Parcel strings carry their own null marker.
         */
        override fun createFromParcel(parcel: Parcel): AvailEquity {
            // Nullable values are preceded by a 1/0 presence flag
            return AvailEquity(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AvailEquity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A present nullable number writes flag 1 and then the value; null writes flag 0 alone. For
     * example, endTime = null writes only 0, so the reader skips readLong and moves straight on to
     * equityId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(equityName)
        parcel.writeInt(selectStatus)
        endTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(equityId)
        parcel.writeString(equityReceivedId)
        grantScope?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        startTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        usingMethod?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        validityDay?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        validityType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeDouble(safePrice)
    }

    override fun describeContents(): Int {
        return 0
    }

}
