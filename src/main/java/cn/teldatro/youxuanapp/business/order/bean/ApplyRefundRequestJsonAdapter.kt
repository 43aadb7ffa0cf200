/*
 * Converts ApplyRefundRequest to and from a JSON object with Moshi. fromJson puts each recognised
 * key into a local nullable variable, choosing the branch by the key's position in options. After
 * the object closes, it checks that every required field arrived and then calls the constructor
 * directly. toJson writes the thirteen keys in the same fixed order as options. The delegate
 * adapters are resolved once from the Moshi instance when this adapter is built and are shared by
 * both directions, so the Int and String delegates each serve several fields.
 */
package cn.teldatro.youxuanapp.business.order.bean

import cn.teldatro.youxuanapp.business.suggestion.bean.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class ApplyRefundRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApplyRefundRequest>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acceptGoods", "afterReason", "afterSalesImage", "afterType",
        "applyNum", "channel", "goodsName", "goodsNumber", "orderGoodsId", "orderSn", "problemDesc",
        "shopId", "supplierAccountNumberId")

    /**
     * This one Int delegate serves acceptGoods, afterType and applyNum.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "acceptGoods")

    /**
     * This delegate is shared by every required String field; supplierAccountNumberId has its own
     * delegate because that property is nullable.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "afterReason")

    /**
     * Built from a parameterized List<Image> type so Moshi supplies a collection adapter that
     * decodes each element as Image.
     */
    private val afterSalesImageAdapter: JsonAdapter<List<Image>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "afterSalesImage")

    private val supplierAccountNumberIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "supplierAccountNumberId")

    /**
     * The builder capacity 40 is exactly the output length: 21 characters for
     * "GeneratedJsonAdapter(", 18 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("ApplyRefundRequest").append(')')
            .toString()
    }

    /**
     * Each local starts null so that, after the loop, null means the key never appeared; a
     * repeated key simply overwrites the earlier value. For example, {"acceptGoods":1} on its own
     * passes the loop but fails at the afterReason check with a missing-property error.
     */
    override fun fromJson(reader: JsonReader): ApplyRefundRequest {
        var acceptGoods: Int? = null
        var afterReason: String? = null
        var afterSalesImage: List<Image>? = null
        var afterType: Int? = null
        var applyNum: Int? = null
        var channel: String? = null
        var goodsName: String? = null
        var goodsNumber: String? = null
        var orderGoodsId: String? = null
        var orderSn: String? = null
        var problemDesc: String? = null
        var shopId: String? = null
        var supplierAccountNumberId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null fails here with unexpectedNull, which is
                // a different error from the missingProperty raised after the loop for a key that
                // is absent.
                0 -> {
                    acceptGoods = this.integerAdapter.fromJson(reader)
                    if (acceptGoods == null) {
                        throw Util.unexpectedNull("acceptGoods", "acceptGoods", reader)
                    }
                }
                1 -> {
                    afterReason = this.stringAdapter.fromJson(reader)
                    if (afterReason == null) {
                        throw Util.unexpectedNull("afterReason", "afterReason", reader)
                    }
                }
                // There is no null check here, so afterSalesImage may be absent or null and is
                // passed to the constructor as null.
                2 -> {
                    afterSalesImage = this.afterSalesImageAdapter.fromJson(reader)
                }
                3 -> {
                    afterType = this.integerAdapter.fromJson(reader)
                    if (afterType == null) {
                        throw Util.unexpectedNull("afterType", "afterType", reader)
                    }
                }
                4 -> {
                    applyNum = this.integerAdapter.fromJson(reader)
                    if (applyNum == null) {
                        throw Util.unexpectedNull("applyNum", "applyNum", reader)
                    }
                }
                5 -> {
                    channel = this.stringAdapter.fromJson(reader)
                    if (channel == null) {
                        throw Util.unexpectedNull("channel", "channel", reader)
                    }
                }
                6 -> {
                    goodsName = this.stringAdapter.fromJson(reader)
                    if (goodsName == null) {
                        throw Util.unexpectedNull("goodsName", "goodsName", reader)
                    }
                }
                7 -> {
                    goodsNumber = this.stringAdapter.fromJson(reader)
                    if (goodsNumber == null) {
                        throw Util.unexpectedNull("goodsNumber", "goodsNumber", reader)
                    }
                }
                8 -> {
                    orderGoodsId = this.stringAdapter.fromJson(reader)
                    if (orderGoodsId == null) {
                        throw Util.unexpectedNull("orderGoodsId", "orderGoodsId", reader)
                    }
                }
                9 -> {
                    orderSn = this.stringAdapter.fromJson(reader)
                    if (orderSn == null) {
                        throw Util.unexpectedNull("orderSn", "orderSn", reader)
                    }
                }
                10 -> {
                    problemDesc = this.stringAdapter.fromJson(reader)
                    if (problemDesc == null) {
                        throw Util.unexpectedNull("problemDesc", "problemDesc", reader)
                    }
                }
                11 -> {
                    shopId = this.stringAdapter.fromJson(reader)
                    if (shopId == null) {
                        throw Util.unexpectedNull("shopId", "shopId", reader)
                    }
                }
                // Optional like afterSalesImage: an absent key or a null value leaves it null
                // without an error.
                12 -> {
                    supplierAccountNumberId = this.supplierAccountNumberIdAdapter.fromJson(reader)
                }
            }
        }
        // Required fields are validated only after the whole object is consumed, in the order
        // below, so when several are missing the first one in this order is reported.
        reader.endObject()
        if (acceptGoods == null) {
            throw Util.missingProperty("acceptGoods", "acceptGoods", reader)
        }
        if (afterReason == null) {
            throw Util.missingProperty("afterReason", "afterReason", reader)
        }
        if (afterType == null) {
            throw Util.missingProperty("afterType", "afterType", reader)
        }
        if (applyNum == null) {
            throw Util.missingProperty("applyNum", "applyNum", reader)
        }
        if (channel == null) {
            throw Util.missingProperty("channel", "channel", reader)
        }
        if (goodsName == null) {
            throw Util.missingProperty("goodsName", "goodsName", reader)
        }
        if (goodsNumber == null) {
            throw Util.missingProperty("goodsNumber", "goodsNumber", reader)
        }
        if (orderGoodsId == null) {
            throw Util.missingProperty("orderGoodsId", "orderGoodsId", reader)
        }
        if (orderSn == null) {
            throw Util.missingProperty("orderSn", "orderSn", reader)
        }
        if (problemDesc == null) {
            throw Util.missingProperty("problemDesc", "problemDesc", reader)
        }
        // shopId, the last required field, is checked inline. Reaching the constructor means every
        // required local is non-null, so none of the !! assertions can throw.
        if (shopId != null) {
            val newInstance = ApplyRefundRequest(
                acceptGoods!!,
                afterReason!!,
                afterSalesImage,
                afterType!!,
                applyNum!!,
                channel!!,
                goodsName!!,
                goodsNumber!!,
                orderGoodsId!!,
                orderSn!!,
                problemDesc!!,
                shopId!!,
                supplierAccountNumberId
            )
            return newInstance
        } else {
            throw Util.missingProperty("shopId", "shopId", reader)
        }
    }

    /**
     * Unlike fromJson's output, the input here may not be null; callers who need to write null
     * must wrap this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: ApplyRefundRequest?) {
        val value = Objects.requireNonNull<ApplyRefundRequest>(value,
            "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The keys are written in the same order as options, so the output of toJson reads back
        // through the matching branches of fromJson.
        writer.name("acceptGoods")
        this.integerAdapter.toJson(writer, value.acceptGoods)
        writer.name("afterReason")
        this.stringAdapter.toJson(writer, value.afterReason)
        writer.name("afterSalesImage")
        this.afterSalesImageAdapter.toJson(writer, value.afterSalesImage)
        writer.name("afterType")
        this.integerAdapter.toJson(writer, value.afterType)
        writer.name("applyNum")
        this.integerAdapter.toJson(writer, value.applyNum)
        writer.name("channel")
        this.stringAdapter.toJson(writer, value.channel)
        writer.name("goodsName")
        this.stringAdapter.toJson(writer, value.goodsName)
        writer.name("goodsNumber")
        this.stringAdapter.toJson(writer, value.goodsNumber)
        writer.name("orderGoodsId")
        this.stringAdapter.toJson(writer, value.orderGoodsId)
        writer.name("orderSn")
        this.stringAdapter.toJson(writer, value.orderSn)
        writer.name("problemDesc")
        this.stringAdapter.toJson(writer, value.problemDesc)
        writer.name("shopId")
        this.stringAdapter.toJson(writer, value.shopId)
        writer.name("supplierAccountNumberId")
        this.supplierAccountNumberIdAdapter.toJson(writer, value.supplierAccountNumberId)
        writer.endObject()
    }
}
