/*
 * Models one goods line of an order, parcelable and read by Moshi, and exposes it to the order
 * goods row, the size-change page and SpecSelector through properties derived from the constructor
 * fields. After-sale state is a JSON string in afterSaleRemark that applyNum,
 * getAfterSaleDescription and isAfterSaleInProgress each parse anew. Each of them treats an empty
 * remark, or any parse or missing-key failure, as no after-sale activity.
 */
package cn.teldatro.youxuanapp.business.order.bean

import android.os.Parcelable
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.view.spec.sku.SkuSpec
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import org.json.JSONObject

@Parcelize
@JsonClass(generateAdapter = true)
data class Goods(
    val afterSaleEntrance: Boolean?,
    val afterSaleRemark: String?,
    val goodsDefaultImage: String?,
    val goodsId: String,
    val goodsName: String?,
    val goodsNumber: String,
    val goodsSpecId: String,
    val modifySizeNew: Boolean?,
    val orderGoodsId: String,
    val price: Double,
    val quantity: Int,
    val specOne: String?,
    val specTwo: String?,
    val unitPrice: Double?,
    val isIdentity : Int?
) : Parcelable,SpecSelector {

    /**
     * Declared outside the constructor, so Parcelize does not write it and data-class equality
     * ignores it; every instance starts as true.
     */
    var selected: Boolean = true

    val applyNum: Int
        get() {
            if (afterSaleRemark.isNullOrEmpty()) return 0
            return try {
                JSONObject(afterSaleRemark).getInt("applyNum")
            } catch (e: Exception) {
                0
            }
        }

    fun getAfterSaleDescription(): String? {
        if (afterSaleRemark.isNullOrEmpty()) return null
        return try {
            val remark = JSONObject(afterSaleRemark)
            val applyNum = remark.getInt("applyNum")
            val retiredNum = remark.getInt("retiredNum")
            // Example: applyNum 3 and retiredNum 1 give the refund text with refundAmount, and
            // retiredNum 0 gives "3件商品正在售后中"; a missing refundAmount in the first case yields
            // null.
            if (retiredNum > 0) {// 已退货
                "${retiredNum}件商品退款成功，退款金额${PriceFormatUtils.formatPriceWithSymbol(remark.getDouble("refundAmount"))}"
            } else {
                "${applyNum - retiredNum}件商品正在售后中"
            }
        } catch (e: Exception) {
            null
        }
    }

    fun isAfterSaleInProgress(): Boolean {
        if (afterSaleRemark.isNullOrEmpty()) return false
        try {
            val remark = JSONObject(afterSaleRemark)
            val applyNum = remark.getInt("applyNum")
            val retiredNum = remark.getInt("retiredNum")
            val stayBackNum = remark.getInt("stayBackNum")
            // Not in progress only when every applied item is retired and none awaits return. For
            // example, applyNum 2, retiredNum 2 and stayBackNum 0 give false, while stayBackNum 1
            // gives true.
            return !(retiredNum >= applyNum && stayBackNum <= 0)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 订单商品行绑定读取的字段
     */
    val coverImgUrl: String? get() = goodsDefaultImage
    val retailPrice: Double get() = price
    /**
     * Gives 1 when the unit price exceeds the paid price, e.g. unitPrice 99.0 against price 79.0;
     * a null unitPrice falls back to price and gives 0.
     */
    val discountPrice: Int get() = if ((unitPrice ?: price) > price) 1 else 0
    val specTitle: String get() = specSummary
    val goodsTag: String? get() = getAfterSaleDescription()
    val hasOption: Boolean? get() = modifySizeNew
    val checkable: Boolean? get() = afterSaleEntrance

    /**
     * 修改尺码页绑定读取的字段
     */
    val num: Int get() = quantity
    val thumbImage: String? get() = goodsDefaultImage
    val name: String? get() = goodsName
    val priceAmount: Double get() = price

    /**
     * 已全部申请售后
     */
    fun isCheckDisabled(): Boolean = applyNum >= quantity

    /**
     * Joins the two specs with " | " only when both are non-empty, e.g. "Red | M"; one present
     * yields it alone, and none yields "".
     */
    val specSummary: String
        get() = when {
            specOne.isNullOrEmpty() && specTwo.isNullOrEmpty() -> ""
            !specOne.isNullOrEmpty() && specTwo.isNullOrEmpty() -> specOne
            !specTwo.isNullOrEmpty() && specOne.isNullOrEmpty() -> specTwo
            else -> "$specOne | $specTwo"
        }

    /**
     * The getter reports quantity whatever is assigned; the setter only forwards to the interface
     * implementation.
     */
    override var selectedIndex: Int
        get() = quantity
        set(value) {
            super.selectedIndex = value
        }

    override val specCount: Int
        get() = super.specCount

    /**
     * Builds a new list on each read, colour (颜色) before size (尺寸), leaving out empty specs.
     */
    override val specs: List<SkuSpec>
        get() = mutableListOf<SkuSpec>().also { list ->
            if (!specOne.isNullOrEmpty()) {
                list.add(SkuSpec("颜色", specOne))
            }
            if (!specTwo.isNullOrEmpty()) {
                list.add(SkuSpec("尺寸", specTwo))
            }
        }

    override val title: String
        get() = goodsSpecId

    override val minPrice: Double
        get() = price

    /**
     * Falls back to 0.0 when there is no unit price.
     */
    override val maxPrice: Double
        get() = unitPrice ?: 0.0
}
