/*
 * Converts AvailEquityGoods to and from JSON with Moshi, handing each property to a String or Int
 * adapter. Reading matches names against a fixed options table and collects values into nullable
 * locals. It then copies only the values that were present onto a freshly constructed instance, so
 * absent keys keep the class defaults. Writing emits all three keys in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvailEquityGoodsJsonAdapter(moshi: Moshi) : JsonAdapter<AvailEquityGoods>() {
    /**
     * The index order here must match the when branches in fromJson: 0 goodsId, 1 goodsSpecId, 2
     * quantity.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("goodsId", "goodsSpecId", "quantity")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "goodsId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")
    override fun toString(): String {
        return "GeneratedJsonAdapter(AvailEquityGoods)"
    }

    override fun fromJson(reader: JsonReader): AvailEquityGoods {
        reader.beginObject()
        var result = AvailEquityGoods()
        var goodsId: String? = null
        var goodsSpecId: String? = null
        var quantity: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip both its name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here rather than treated as an absent key.
                0 -> goodsId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                1 -> goodsSpecId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsSpecId", "goodsSpecId", reader)
                2 -> quantity = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quantity", "quantity", reader)
            }
        }
        reader.endObject()
        // Example: {"quantity":3} leaves both ids as empty strings and sets quantity to 3.
        result.goodsId = goodsId ?: result.goodsId
        result.goodsSpecId = goodsSpecId ?: result.goodsSpecId
        result.quantity = quantity ?: result.quantity

        return result
    }

    override fun toJson(writer: JsonWriter, value: AvailEquityGoods?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even when the ids are still empty strings.
        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("goodsSpecId")
        stringAdapter.toJson(writer, value.goodsSpecId)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }
}
