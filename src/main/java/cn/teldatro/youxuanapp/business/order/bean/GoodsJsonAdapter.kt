/*
 * Converts order goods between JSON objects and Goods instances for Moshi, handling sixteen keys.
 * The constructor resolves one delegate adapter per value kind from the supplied Moshi, and
 * fromJson and toJson route each key through the matching delegate. fromJson gathers values into
 * nullable locals and checks required keys only after the object closes. It then builds Goods in a
 * single constructor call. The "isValid" key carries the selected flag in both directions, so a
 * written Goods reads back with the same selection.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsJsonAdapter(moshi: Moshi) : JsonAdapter<Goods>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson; inserting a key in the middle without renumbering them would
     * send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("afterSaleEntrance","afterSaleRemark", "goodsDefaultImage", "goodsId", "goodsName", "goodsNumber", "goodsSpecId", "modifySizeNew", "orderGoodsId", "price", "quantity", "specOne", "specTwo", "unitPrice", "isIdentity", "isValid")

    /**
     * Object-type adapters (javaObjectType) accept JSON null and yield Kotlin null, while the
     * primitive-type adapters below serve keys that must carry a value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),"afterSaleEntrance")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "afterSaleRemark")

    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "goodsId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "quantity")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "unitPrice")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "isIdentity")

    private val primitiveBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isValid")

    override fun toString(): String = StringBuilder(27).append("GeneratedJsonAdapter(").append("Goods").append(')').toString()

    override fun fromJson(reader: JsonReader): Goods {
        // Every local starts as null so that, after the loop, null means the key never appeared; a
        // repeated key overwrites the earlier value, e.g. "goodsId":"7" then "goodsId":"8" leaves
        // "8".
        var afterSaleEntrance: Boolean? = null
        var afterSaleRemark: String? = null
        var goodsDefaultImage: String? = null
        var goodsId: String? = null
        var goodsName: String? = null
        var goodsNumber: String? = null
        var goodsSpecId: String? = null
        var modifySizeNew: Boolean? = null
        var orderGoodsId: String? = null
        var price: Double? = null
        var quantity: Int? = null
        var specOne: String? = null
        var specTwo: String? = null
        var unitPrice: Double? = null
        var isIdentity: Int? = null
        var isValid: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options give -1; the name and its whole value, nested objects
                    // or arrays included, are skipped so the reader stays positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> afterSaleEntrance = nullableBooleanAdapter.fromJson(reader)
                1 -> afterSaleRemark = nullableStringAdapter.fromJson(reader)
                2 -> goodsDefaultImage = nullableStringAdapter.fromJson(reader)
                // A required key present with an explicit JSON null fails here with an error
                // naming that key, which is distinct from the missing-key error raised when Goods
                // is built.
                3 -> goodsId = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                4 -> goodsName = nullableStringAdapter.fromJson(reader)
                5 -> goodsNumber = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsNumber", "goodsNumber", reader)
                6 -> goodsSpecId = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsSpecId", "goodsSpecId", reader)
                7 -> modifySizeNew = nullableBooleanAdapter.fromJson(reader)
                8 -> orderGoodsId = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderGoodsId", "orderGoodsId", reader)
                9 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                10 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                11 -> specOne = nullableStringAdapter.fromJson(reader)
                12 -> specTwo = nullableStringAdapter.fromJson(reader)
                13 -> unitPrice = nullableDoubleAdapter.fromJson(reader)
                14 -> isIdentity = nullableIntAdapter.fromJson(reader)
                15 -> isValid = primitiveBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isValid", "isValid", reader)

            }
        }

        // The object is closed before construction, so a malformed or truncated object fails
        // before any required-key check.
        reader.endObject()

        // Required keys are goodsId, goodsNumber, goodsSpecId, orderGoodsId, price and quantity;
        // e.g. {"goodsId":"1","goodsNumber":"2","goodsSpecId":"3","orderGoodsId":"4","price":9.5}
        // throws a missing-property error for quantity, while absent optional keys just stay null.
        val result = Goods(
                afterSaleEntrance = afterSaleEntrance,
                afterSaleRemark = afterSaleRemark,
                goodsDefaultImage = goodsDefaultImage,
                goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
                goodsName = goodsName,
                goodsNumber = goodsNumber ?: throw Util.missingProperty("goodsNumber", "goodsNumber", reader),
                goodsSpecId = goodsSpecId ?: throw Util.missingProperty("goodsSpecId", "goodsSpecId", reader),
                modifySizeNew = modifySizeNew,
                orderGoodsId = orderGoodsId ?: throw Util.missingProperty("orderGoodsId", "orderGoodsId", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                specOne = specOne,
                specTwo = specTwo,
                unitPrice = unitPrice,
                isIdentity = isIdentity
        )
        // isValid is not a constructor argument; when the key is absent the flag keeps whatever
        // value the newly built Goods already holds, otherwise the parsed value replaces it.
        result.selected = isValid ?: result.selected
        return result
    }

    /**
     * Names every property in the same order as options; whether null values appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Goods?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("afterSaleEntrance")
        nullableBooleanAdapter.toJson(writer, value!!.afterSaleEntrance)
        writer.name("afterSaleRemark")
        nullableStringAdapter.toJson(writer, value!!.afterSaleRemark)
        writer.name("goodsDefaultImage")
        nullableStringAdapter.toJson(writer, value!!.goodsDefaultImage)
        writer.name("goodsId")
        nonNullStringAdapter.toJson(writer, value!!.goodsId)
        writer.name("goodsName")
        nullableStringAdapter.toJson(writer, value!!.goodsName)
        writer.name("goodsNumber")
        nonNullStringAdapter.toJson(writer, value!!.goodsNumber)
        writer.name("goodsSpecId")
        nonNullStringAdapter.toJson(writer, value!!.goodsSpecId)
        writer.name("modifySizeNew")
        nullableBooleanAdapter.toJson(writer, value!!.modifySizeNew)
        writer.name("orderGoodsId")
        nonNullStringAdapter.toJson(writer, value!!.orderGoodsId)
        writer.name("price")
        doubleAdapter.toJson(writer, value!!.price)
        writer.name("quantity")
        intAdapter.toJson(writer, value!!.quantity)
        writer.name("specOne")
        nullableStringAdapter.toJson(writer, value!!.specOne)
        writer.name("specTwo")
        nullableStringAdapter.toJson(writer, value!!.specTwo)
        writer.name("unitPrice")
        nullableDoubleAdapter.toJson(writer, value!!.unitPrice)
        writer.name("isIdentity")
        nullableIntAdapter.toJson(writer, value!!.isIdentity)
        writer.name("isValid")
        // selected is written under "isValid", mirroring fromJson, so the selection survives a
        // write-then-read round trip.
        primitiveBooleanAdapter.toJson(writer, value!!.selected)
        writer.endObject()
    }


}
