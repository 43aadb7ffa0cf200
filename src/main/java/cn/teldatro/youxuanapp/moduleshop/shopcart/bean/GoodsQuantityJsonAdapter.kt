/*
 * Converts GoodsQuantity to and from a two-key JSON object. fromJson reads goodsId as a nullable
 * string and quantity as a nullable integer in any order and skips unknown keys. It copies onto a
 * newly constructed GoodsQuantity only the keys that appeared. toJson writes both names in a fixed
 * order and refuses a null object.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoodsQuantityJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsQuantity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goodsId", "quantity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "goodsId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "quantity")

    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(").append("GoodsQuantity").append(')') }

    override fun fromJson(reader: JsonReader): GoodsQuantity {
        var goodsId: String? = null
        var quantity: Int? = null
        var goodsIdSet = false
        // Example: {"goodsId":"7"} leaves quantitySet false, so quantity keeps the initializer -1,
        // while {"quantity":null} sets quantity to null.
        var quantitySet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    goodsId = nullableStringAdapter.fromJson(reader)
                    goodsIdSet = true
               }
                1 -> {
                    // A repeated key overwrites the value read earlier, so the last occurrence
                    // wins.
                    quantity = nullableIntAdapter.fromJson(reader)
                    quantitySet = true
               }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
               }
            }
       }
        reader.endObject()
        // The no-argument constructor runs first so that the else branches below can fall back to
        // its property initializers.
        val result = GoodsQuantity()
        result.goodsId = if (goodsIdSet) goodsId else result.goodsId
        result.quantity = if (quantitySet) quantity else result.quantity
        return result
    }

    override fun toJson(writer: JsonWriter, value: GoodsQuantity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsId")
        nullableStringAdapter.toJson(writer, value.goodsId)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }
}
