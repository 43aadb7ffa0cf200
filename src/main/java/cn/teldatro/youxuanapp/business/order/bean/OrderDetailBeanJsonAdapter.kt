/*
 * Converts order-detail JSON to and from OrderDetailBean for Moshi, delegating each of five keys
 * to an adapter resolved once in the constructor. fromJson collects values into nullable locals
 * while reading keys in any order, then builds the bean. Only "order" is required, and it is
 * rejected both when it is explicitly null and when it is absent. toJson writes the five keys back
 * under the same names.
 */
package cn.teldatro.youxuanapp.business.order.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import cn.teldatro.youxuanapp.common.beans.goodsdetail.Promotion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderDetailBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailBean>() {
    /**
     * Positions in this list are the indices that the when in fromJson matches on, so the two must
     * change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actMorePromotion", "order", "purchaseWould", "yxCouponList", "showDelay")

    private val promotionAdapter: JsonAdapter<Promotion?> =
        moshi.adapter(Promotion::class.java, emptySet(), "actMorePromotion")

    private val detailOrderAdapter: JsonAdapter<DetailOrder> =
        moshi.adapter(DetailOrder::class.java, emptySet(), "order")

    private val purchaseWouldAdapter: JsonAdapter<PurchaseWould?> =
        moshi.adapter(PurchaseWould::class.java, emptySet(), "purchaseWould")

    /**
     * Types.newParameterizedType gives Moshi the element type, so list entries are read and
     * written as Coupon.
     */
    private val couponListAdapter: JsonAdapter<List<Coupon>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(), "yxCouponList")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "showDelay")

    override fun toString(): String =
        StringBuilder(37).append("GeneratedJsonAdapter(").append("OrderDetailBean")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): OrderDetailBean {
        var actMorePromotion: Promotion? = null
        var order: DetailOrder? = null
        var purchaseWould: PurchaseWould? = null
        var yxCouponList: List<Coupon>? = null
        var showDelay: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> actMorePromotion = promotionAdapter.fromJson(reader)
                // An explicit null for "order" fails here; an absent key fails later at
                // construction, and each error names "order".
                1 -> order =
                    detailOrderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                2 -> purchaseWould = purchaseWouldAdapter.fromJson(reader)
                3 -> yxCouponList = couponListAdapter.fromJson(reader)
                4 -> showDelay = nullableIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // Optional keys that never appeared stay null; e.g. an object holding only "order" yields
        // a bean whose other four properties are null.
        return OrderDetailBean(
            actMorePromotion = actMorePromotion,
            order = order ?: throw Util.missingProperty("order", "order", reader),
            purchaseWould = purchaseWould,
            yxCouponList = yxCouponList,
            showDelay = showDelay
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderDetailBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Whether null properties appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("actMorePromotion")
        promotionAdapter.toJson(writer, value!!.actMorePromotion)
        writer.name("order")
        detailOrderAdapter.toJson(writer, value!!.order)
        writer.name("purchaseWould")
        purchaseWouldAdapter.toJson(writer, value!!.purchaseWould)
        writer.name("yxCouponList")
        couponListAdapter.toJson(writer, value!!.yxCouponList)
        writer.name("showDelay")
        nullableIntAdapter.toJson(writer, value!!.showDelay)
        writer.endObject()
    }
}
