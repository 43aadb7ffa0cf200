/*
 * Converts Goods to and from a JSON object with a goodsQuantityList array and a key string.
 * fromJson builds a Goods with its no-argument constructor and then assigns only the properties
 * whose keys appeared. Absent keys keep whatever the class initializes, while an explicit JSON
 * null overwrites the value with null. Each list element is decoded by the adapter that moshi
 * provides for GoodsQuantity.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GoodsJsonAdapter(moshi: Moshi) : JsonAdapter<Goods>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goodsQuantityList", "key")

    /**
     * Built from the parameterized List<GoodsQuantity> type so that moshi resolves an element
     * adapter instead of treating the list as raw.
     */
    private val nullableListOfGoodsQuantityAdapter: JsonAdapter<List<GoodsQuantity>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            GoodsQuantity::class.java), emptySet(), "goodsQuantityList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "key")

    override fun toString(): String = buildString(capacity = 27) {
        append("GeneratedJsonAdapter(").append("Goods").append(')') }

    override fun fromJson(reader: JsonReader): Goods {
        var goodsQuantityList: List<GoodsQuantity>? = null
        var key: String? = null
        // These flags tell a key that was absent apart from one sent as null, which the nullable
        // locals alone cannot do.
        var goodsQuantityListSet = false
        var keySet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    goodsQuantityList = nullableListOfGoodsQuantityAdapter.fromJson(reader)
                    goodsQuantityListSet = true
               }
                1 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    keySet = true
               }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
               }
            }
       }
        reader.endObject()
        val result = Goods()
        result.goodsQuantityList = if (goodsQuantityListSet) goodsQuantityList else result.goodsQuantityList
        result.key = if (keySet) key else result.key
        return result
    }

    override fun toJson(writer: JsonWriter, value: Goods?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsQuantityList")
        nullableListOfGoodsQuantityAdapter.toJson(writer, value.goodsQuantityList)
        writer.name("key")
        nullableStringAdapter.toJson(writer, value.key)
        writer.endObject()
    }
}
