/*
 * Reads and writes RequestExpressCost as a JSON object whose single key, goodsList, is required.
 * Parsing walks the object key by key, hands the list to a List<Goods> adapter, skips every other
 * key, and builds the object only after the closing brace.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RequestExpressCostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestExpressCost>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goodsList")

    /**
     * The parameterized type keeps the Goods element type, which a plain List class would lose.
     */
    private val listOfGoodsAdapter: JsonAdapter<List<Goods>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Goods::class.java), emptySet(),
        "goodsList")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RequestExpressCost").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestExpressCost {
        var goodsList: List<Goods>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for goodsList fails at once, since the property is non-null.
                0 -> goodsList = listOfGoodsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("goodsList", "goodsList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RequestExpressCost(
            goodsList = goodsList ?:
                    throw Util.missingProperty("goodsList", "goodsList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestExpressCost?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsList")
        listOfGoodsAdapter.toJson(writer, value.goodsList)
        writer.endObject()
    }
}
