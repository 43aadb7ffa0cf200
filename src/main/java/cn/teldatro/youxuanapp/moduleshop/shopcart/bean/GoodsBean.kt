/*
 * Carries one shopping-cart goods line as nine nullable numeric fields that Moshi can read from
 * JSON and that Android can pass through a Parcel. writeToParcel and CREATOR.createFromParcel form
 * a pair: each field is written as an int flag, 1 when present and 0 when null, followed by its
 * value only when present, and the reader consumes the same flags in the same field order. Adding,
 * removing or reordering a field must change both sides together, or every later field is read
 * from the wrong position.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * The constructor defaults of 0 apply only when an argument is omitted; passing null explicitly
 * keeps null, and the parcel round trip preserves that null.
 */
@JsonClass(generateAdapter = true)
data class GoodsBean(
    val checked: Int? = 0,      //是否被选中
    val dailyPrice: Double? = 0.0,
    val fromOrganizationId: Int? = 0,
    val goodsGroupId: Int? = 0,
    val goodsId: Int? = 0,
    val goodsSpecId: Int? = 0,
    val lowestPrice: Int? = 0,
    val quantity: Int? = 0,
    val cratID: Int? = 0
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Example: checked = 1 and dailyPrice = null write 1, 1 and then 0, so no double is written
     * and the next flag belongs to fromOrganizationId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            if (checked != null) {
                writeInt(1)
                writeInt(checked)
            } else {
                writeInt(0)
            }
            if (dailyPrice != null) {
                writeInt(1)
                writeDouble(dailyPrice)
            } else {
                writeInt(0)
            }
            if (fromOrganizationId != null) {
                writeInt(1)
                writeInt(fromOrganizationId)
            } else {
                writeInt(0)
            }
            if (goodsGroupId != null) {
                writeInt(1)
                writeInt(goodsGroupId)
            } else {
                writeInt(0)
            }
            if (goodsId != null) {
                writeInt(1)
                writeInt(goodsId)
            } else {
                writeInt(0)
            }
            if (goodsSpecId != null) {
                writeInt(1)
                writeInt(goodsSpecId)
            } else {
                writeInt(0)
            }
            if (lowestPrice != null) {
                writeInt(1)
                writeInt(lowestPrice)
            } else {
                writeInt(0)
            }
            if (quantity != null) {
                writeInt(1)
                writeInt(quantity)
            } else {
                writeInt(0)
            }
            if (cratID != null) {
                writeInt(1)
                writeInt(cratID)
            } else {
                writeInt(0)
            }
        }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsBean> {
            override fun createFromParcel(parcel: Parcel): GoodsBean =
                with(parcel) {
                    // Arguments are evaluated left to right, so each flag is consumed before its
                    // value, and the constructor's parameter order must match the write order
                    // above.
                    GoodsBean(
                        readInt().let { if (it != 0) readInt() else null },
                        readInt().let {
                            // dailyPrice is the only field stored as a double; reading it with
                            // readInt would put every later field out of step.
                            if (it != 0) readDouble() else null
                        },
                        readInt().let {
                            if (it != 0) readInt() else null
                        },
                        readInt().let {
                            if (it != 0) readInt() else null
                        },
                        readInt().let {
                            if (it != 0) readInt() else null
                        },
                        readInt().let {
                            if (it != 0) readInt() else null
                        },
                        readInt().let {
                            if (it != 0) readInt() else null
                        },
                        readInt().let {
                            if (it != 0) readInt() else null
                        },
                        readInt().let {
                            if (it != 0) readInt() else null
                        }
                    )
                }

            override fun newArray(size: Int): Array<GoodsBean?> = arrayOfNulls(size)
        }
    }

}
