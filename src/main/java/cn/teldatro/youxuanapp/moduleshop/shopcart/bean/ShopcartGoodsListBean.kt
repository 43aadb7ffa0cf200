/*
 * Holds one shopping cart line as a JSON-mapped bean that also moves between Android components as
 * a Parcelable. Moshi builds it from JSON, and the helper methods turn its raw fields into values
 * for display: the buyable maximum, the bold discount-price text and the joined spec label.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, with
 * the same presence flags, or every later field is read from the wrong position.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class, so constructor defaults fill in keys missing from
 * the JSON. For example, fromOrganizationId takes fromShopId's value when it is absent.
 */
@JsonClass(generateAdapter = true)
data class ShopcartGoodsListBean(

        /**
         * 品牌ID
         */
        val brandId: String?,

        /**
         * 品牌名称
         */
        val brandName: String?,

        /**
         * 购物车id
         */
        val cartId: String,

        val dailyPrice: Double,

        /**
         * 商品购物限制数量个人购买限制数量 若为-1不做处理 >真实库存时按库存计算
         */
        val countGoodsRestriction: Int?,

        /**
         * 店铺Id
         */
        val fromShopId: String?,

        /**
         * 图片
         */
        val goodsDefaultImage: String?,

        /**
         * 商品组ID
         */
        val goodsGroupId: String?,

        /**
         * 商品ID
         */
        val goodsId: String?,

        /**
         * 商品名
         */
        val goodsName: String?,

        /**
         * 规格
         */
        var goodsSpecId: String?,

        val isIdentity: Int?,

        /**
         * 规格 1单规格
         */
        val judge: Int?,

        /**
         * 库存锁定
         */
        val lockingStock: Int? = 0,

        /**
         * 最低售价
         */
        val lowestPrice: Double?,

        var quantity: Int = 1,

        /**
         * 子单数量上限 为null或0时不限制
         */
        var riseBatch: Int? = 0,

        /**
         * 所属店铺id
         */
        val shopId: String?,

        /**
         * 规格1
         */
        var specOne: String?,

        /**
         * 规格2
         */
        var specTwo: String?,

        /**
         * 库存
         */
        var stock: Int? = 0,

        /**
         * 货源价
         */
        var supplyPrice: Double? = 0.0,

        /**
         * 真实库存
         */
        val totalStock: Int,

        /**
         * 用户类型
         */
        val userType: Int?,

        /**
         * 自营商家Id
         */
        val fromOrganizationId: String? = fromShopId,

        /**
         * 是否失效
         */
        var isFail: Boolean = false,

        /**
         * 是否选中
         */
        var checked: Int? = 0,

        /**
         * 优惠价
         */
        var preferentialPrice: Double? = 0.0
) : Parcelable {

    /**
     * Returns the largest quantity the user may pick, as the smallest of the real stock and any
     * active limits.
     */
    fun getMax(): Int {

        // Starts from the real stock, so with no active limit the answer is just totalStock.
        var newMax = totalStock

        (countGoodsRestriction?.takeIf { it != -1 })?.apply {
            // A restriction of -1 or null is skipped. For example, totalStock 10 and
            // countGoodsRestriction 5 give 5, while a restriction of 0 caps the result at 0.
            newMax = totalStock.coerceAtMost(this)
        }

        (riseBatch?.takeIf { it != 0 })?.apply {
            // Here this is riseBatch, and a value of 0 or null means no cap. For example, a
            // running max of 5 with riseBatch 3 gives 3.
            newMax = coerceAtMost(newMax)
        }

        return newMax
    }

    fun isSingleSpec(): Boolean = judge == 1

    /**
     * Builds the label with the amount in bold. A null preferentialPrice is formatted as 0.0
     * rather than being left out.
     */
    fun getDiscountAmount(): SpannableStringBuilder {
        val builder = SpannableStringBuilder("优惠价 ¥ ")
        builder.append(PriceFormatUtils.formatPrice(preferentialPrice ?: 0.0), priceStyle(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Joins both specs with a comma only when specTwo has non-blank text. For example, "红色" and
     * "XL" give "红色, XL", while "红色" and "  " give "红色".
     */
    fun getSpec(): String? {

        return specTwo?.takeIf { it.isNotBlank() }?.let {
            "$specOne, $it"
        } ?: specOne
    }


    override fun describeContents() = 0

    /**
     * Each nullable field is written as a 1 flag followed by its value, or as a single 0. Non-null
     * fields are written bare.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(brandId)
        writeString(brandName)
        writeString(cartId)
        writeDouble(dailyPrice)
        if (countGoodsRestriction != null) {
            writeInt(1)
            writeInt(countGoodsRestriction)
        } else {
            writeInt(0)
        }
        writeString(fromShopId)
        writeString(goodsDefaultImage)
        writeString(goodsGroupId)
        writeString(goodsId)
        writeString(goodsName)
        writeString(goodsSpecId)
        if (isIdentity != null) {
            writeInt(1)
            writeInt(isIdentity)
        } else {
            writeInt(0)
        }
        if (judge != null) {
            writeInt(1)
            writeInt(judge)
        } else {
            writeInt(0)
        }
        if (lockingStock != null) {
            writeInt(1)
            writeInt(lockingStock)
        } else {
            writeInt(0)
        }
        if (lowestPrice != null) {
            writeInt(1)
            writeDouble(lowestPrice)
        } else {
            writeInt(0)
        }
        writeInt(quantity)
        // The var properties are copied into locals because Kotlin cannot smart-cast a mutable
        // property to non-null. The qualified this is needed because the local shadows the
        // property name.
        val riseBatch = this@ShopcartGoodsListBean.riseBatch
        if (riseBatch != null) {
            writeInt(1)
            writeInt(riseBatch)
        } else {
            writeInt(0)
        }
        writeString(shopId)
        writeString(specOne)
        writeString(specTwo)
        val stock = this@ShopcartGoodsListBean.stock
        if (stock != null) {
            writeInt(1)
            writeInt(stock)
        } else {
            writeInt(0)
        }
        val supplyPrice = this@ShopcartGoodsListBean.supplyPrice
        if (supplyPrice != null) {
            writeInt(1)
            writeDouble(supplyPrice)
        } else {
            writeInt(0)
        }
        writeInt(totalStock)
        if (userType != null) {
            writeInt(1)
            writeInt(userType)
        } else {
            writeInt(0)
        }
        // Written explicitly because the Creator passes every argument by position, so the default
        // from fromShopId never applies on read.
        writeString(fromOrganizationId)
        // Stored as 1 or 0 and read back with != 0.
        writeInt(if (isFail) 1 else 0)
        val checked = this@ShopcartGoodsListBean.checked
        if (checked != null) {
            writeInt(1)
            writeInt(checked)
        } else {
            writeInt(0)
        }
        val preferentialPrice = this@ShopcartGoodsListBean.preferentialPrice
        if (preferentialPrice != null) {
            writeInt(1)
            writeDouble(preferentialPrice)
        } else {
            writeInt(0)
        }
    }

    companion object {
        /** 优惠价金额的样式，每次调用生成新的 span */
        private val priceStyle = { object : StyleSpan(Typeface.BOLD) {} }

        /**
         * JvmField exposes CREATOR as a plain static field, which the Android Parcelable machinery
         * looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShopcartGoodsListBean> = Creator()
    }

    class Creator : Parcelable.Creator<ShopcartGoodsListBean> {
        override fun createFromParcel(parcel: Parcel): ShopcartGoodsListBean {
            // The arguments follow the constructor's positional order, which matches the write
            // order field for field. A 0 flag yields null without reading a value.
            return ShopcartGoodsListBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null)
        }

        /**
         * Returns an array of empty slots that the framework fills when it unparcels lists.
         */
        override fun newArray(size: Int): Array<ShopcartGoodsListBean?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Exposes getMax as a property, and it is recomputed on every access from the current riseBatch
 * and limits.
 */
val ShopcartGoodsListBean.max: Int get() = getMax()
