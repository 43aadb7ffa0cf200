/*
 * Converts GoodListBean to and from a JSON object with the keys currentTime and goodsList.
 * fromJson collects known keys by index into local variables, skipping unknown ones, and builds
 * the bean only after the object closes, so a missing required key is detected at the end.
 * currentTime is required and goodsList optional.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util

class GoodListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodListBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentTime", "goodsList")

    private val currentTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "currentTime")

    /**
     * The parameterized List<Goods> type makes Moshi supply a list adapter that reads each element
     * as Goods.
     */
    private val goodsListAdapter: JsonAdapter<List<Goods>?> =
        moshi.adapter(newParameterizedType(List::class.java, Goods::class.java), emptySet(),
            "goodsList")

    public override fun fromJson(reader: JsonReader): GoodListBean {
        // Held as nullable so that a key never seen stays distinguishable from a value that was
        // read.
        var currentTime: Long? = null
        var goodsList: List<Goods>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for currentTime fails at once, e.g. {"currentTime":null} throws
                // here.
                0 -> currentTime = currentTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currentTime", "currentTime", reader)
                1 -> goodsList = goodsListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoodListBean(
                currentTime = currentTime ?: throw Util.missingProperty("currentTime",
                        "currentTime", reader),
                goodsList = goodsList
        )
    }

    public override fun toJson(writer: JsonWriter, value: GoodListBean?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
        writer.beginObject()
        writer.name("currentTime")
        currentTimeAdapter.toJson(writer, value.currentTime)
        writer.name("goodsList")
        goodsListAdapter.toJson(writer, value.goodsList)
        writer.endObject()
    }

    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GoodListBean").append(')')
    }
}
