/*
 * Holds one goods record that a Moshi-generated adapter builds from JSON and that Android passes
 * between components as a Parcelable. The constructor parameter order is the parcel layout:
 * writeToParcel writes the fields in that order, and createFromParcel reads them back positionally
 * in the same order. Each nullable number is written as an Int presence flag followed by the
 * value. Nullable strings go straight through writeString. The computed startTime, endTime and
 * status are not stored, so they are rebuilt from the stored fields after unparcelling.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * With codegen, Moshi uses the constructor defaults only when a key is absent; an explicit JSON
 * null still yields null for the nullable prices and counts.
 */
@JsonClass(generateAdapter = true)
data class OrganizationGoods(

    /**
     * 是否允许售后
     */
    val afterSale: Int,

    /**
     * 品牌ID
     */
    val brandId: String,

    /**
     * 品牌logo
     */
    val brandImageUrl: String?,

    /**
     * 品牌父级名称
     */
    val brandParentName: String?,

    /**
     * 出厂价
     */
    val dailyPrice: Double = 0.0,

    /**
     * 吊牌价
     */
    val marketPrice: Double? = 0.0,

    /**
     * 商品ID
     */
    val goodsId: String,

    /**
     * 商品名称
     */
    val goodsName: String,

    /**
     * 商品货号
     */
    val goodsNumber: String,

    /**
     * 商品规格ID
     */
    val goodsSpecId: String,

    /**
     * 商品参数
     */
    val information: String?,

    /**
     * 是否免费送货
     */
    val isFreeShipping: Int,

    /**
     * 最低供货价
     */
    val lowestPrice: Double?,

    /**
     * 价格生效结束时间
     */
    val saleEndTime: Long,

    /**
     * 价格生效开始时间
     */
    val saleStartTime: Long,

    /**
     * 商品销量
     */
    val sales: Int? = 0,

    /**
     * 销售卖点
     */
    val sellingPoint: String?,

    /**
     * 商品上下架状态
     */
    val shelfState: Int,

    /**
     * 供货价
     */
    val supplyPrice: Double? = 0.0,
    /**
     * 上架批次(id)
     */
    val riseBatch: Int?,

    /**
     * 总库存
     */
    val totalStock: Int? = 0,

    /**
     * 品牌名称
     */
    val brandName: String?,

    /**
     * 商品主分类（一级）
     */
    val goodsGroupName: String?,
    ): Parcelable {

    /** 开售、停售时间，状态映射用的叫法 */
    val startTime: Long get() = saleStartTime

    /**
     * This mirrors startTime, so the end time is read through the same status-mapping name.
     */
    val endTime: Long get() = saleEndTime

    /** 1：已下架 */
    val status: Int get() = if (shelfState == 2) 1 else 0

    /**
     * Any field added, removed or reordered here must change identically in createFromParcel, or
     * every later read shifts and returns garbage.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(afterSale)
        parcel.writeString(brandId)
        parcel.writeString(brandImageUrl)
        parcel.writeString(brandParentName)
        parcel.writeDouble(dailyPrice)
        // For example, a null marketPrice writes only the flag 0, while 12.5 writes the flag 1 and
        // then 12.5.
        if (marketPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(marketPrice)
        }
        parcel.writeString(goodsId)
        parcel.writeString(goodsName)
        parcel.writeString(goodsNumber)
        parcel.writeString(goodsSpecId)
        parcel.writeString(information)
        parcel.writeInt(isFreeShipping)
        if (lowestPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lowestPrice)
        }
        // The end time is written before the start time, which matches the constructor order the
        // reader follows.
        parcel.writeLong(saleEndTime)
        parcel.writeLong(saleStartTime)
        if (sales == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sales)
        }
        parcel.writeString(sellingPoint)
        parcel.writeInt(shelfState)
        if (supplyPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(supplyPrice)
        }
        if (riseBatch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(riseBatch)
        }
        if (totalStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalStock)
        }
        // These two trailing strings have no flag, because writeString already encodes null.
        parcel.writeString(brandName)
        parcel.writeString(goodsGroupName)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it under the field name Android looks up when
     * rebuilding the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrganizationGoods> {
        /**
         * brandId, goodsId, goodsName, goodsNumber and goodsSpecId are read with !!, so a null in
         * any of those slots throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): OrganizationGoods {
            // Nullable values are preceded by a presence flag (0 = null)
            return OrganizationGoods(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else {
                    // The double is consumed only when the flag is nonzero, which keeps the read
                    // position aligned with the writer.
                    parcel.readDouble()
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    parcel.readDouble()
                },
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else {
                    // sales is restored as null rather than its default of 0 when its flag was 0.
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // This restores supplyPrice, followed by riseBatch and totalStock, each gated
                    // by its own flag.
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) null else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) null else {
                    // totalStock is the last flagged value, and the two unflagged brand and group
                    // strings follow it.
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * This allocates the typed array that Android fills when it unparcels a list of these
         * objects.
         */
        override fun newArray(size: Int): Array<OrganizationGoods?> {
            return arrayOfNulls(size)
        }
    }
}
