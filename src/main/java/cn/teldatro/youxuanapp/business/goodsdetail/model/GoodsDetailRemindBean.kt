/*
 * Holds a prompt for the goods detail page (title colour, title, content and jump flag) and
 * implements Parcelable by hand.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ResourceUtils

/**
 * 商品详情页提示信息
 */
data class GoodsDetailRemindBean(
    var titleColor: Int = ResourceUtils.getColor(R.color.color3C3C3C),
    var title: String = "",
    var content: String = "",
    var isJump: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as int, string, string, int; createFromParcel must read them in exactly
     * this order or the values shift. isJump is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleColor)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeInt(if (isJump) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<GoodsDetailRemindBean> = ParcelCreator()
    }

    class ParcelCreator : Creator<GoodsDetailRemindBean> {
        /**
         * The parceled colour is used as is, so the ResourceUtils default applies only to
         * instances built without a titleColor.
         */
        override fun createFromParcel(parcel: Parcel): GoodsDetailRemindBean {
            return GoodsDetailRemindBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GoodsDetailRemindBean?> {
            return arrayOfNulls(size)
        }
    }


}
