/*
 * Holds four coupon lists and lets them travel through an Android Parcel as well as load from JSON
 * through Moshi. writeToParcel and Creator.createFromParcel must agree on one fixed layout: for
 * amountList, brandList, orgList and uyclist in that order, there is an int presence flag, then
 * the size, then each item. Changing the field order or the flag handling in only one of the two
 * methods shifts every later read.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 我的优惠券列表
 */
@JsonClass(generateAdapter = true)
data class CouponBean(
    val amountList: MutableList<Uyclist>? = arrayListOf(),
    val brandList: MutableList<Uyclist>? = arrayListOf(),
    val orgList: MutableList<Uyclist>? = arrayListOf(),
    val uyclist: MutableList<Uyclist>? = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a CouponBean from the sequence that writeToParcel produced, reading the four lists
     * in declaration order.
     */
    class Creator : Parcelable.Creator<CouponBean> {
        override fun createFromParcel(parcel: Parcel): CouponBean {
            // Each list is preceded by a presence flag and then its size
            return CouponBean(
                if (parcel.readInt() != 0) {
                    // The loop counts size down to zero and reads one item per pass, so a size of
                    // 3 reads three items and leaves the parcel at the brandList flag.
                    var size = parcel.readInt()
                    val amountList = ArrayList<Uyclist>(size)
                    while (size != 0) {
                        amountList.add(parcelizeCreator<Uyclist>().createFromParcel(parcel))
                        size--
                    }
                    amountList
                } else {
                    // A 0 flag gives null rather than an empty list, so null and empty lists each
                    // come back as they were written.
                    null
                },
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    val brandList = ArrayList<Uyclist>(size)
                    while (size != 0) {
                        brandList.add(parcelizeCreator<Uyclist>().createFromParcel(parcel))
                        size--
                    }
                    brandList
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    val orgList = ArrayList<Uyclist>(size)
                    while (size != 0) {
                        orgList.add(parcelizeCreator<Uyclist>().createFromParcel(parcel))
                        size--
                    }
                    orgList
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    val uyclist = ArrayList<Uyclist>(size)
                    while (size != 0) {
                        uyclist.add(parcelizeCreator<Uyclist>().createFromParcel(parcel))
                        size--
                    }
                    uyclist
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<CouponBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponBean> = Creator()
    }

    /**
     * An amountList of two items followed by a null brandList starts the parcel with 1, 2, the two
     * items, and then 0 before the orgList flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amountList != null) {
            parcel.writeInt(1)
            parcel.writeInt(amountList.size)
            for (item in amountList) {
                // The item's writeToParcel is called directly, so no class name is written and the
                // reader must know the item type from its position.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (brandList != null) {
            parcel.writeInt(1)
            parcel.writeInt(brandList.size)
            for (item in brandList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (orgList != null) {
            parcel.writeInt(1)
            parcel.writeInt(orgList.size)
            for (item in orgList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (uyclist != null) {
            parcel.writeInt(1)
            parcel.writeInt(uyclist.size)
            for (item in uyclist) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }
}
