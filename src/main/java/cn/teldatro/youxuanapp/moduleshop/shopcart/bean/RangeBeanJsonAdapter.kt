/*
 * Converts a RangeBean to and from a JSON object with two optional string fields, imageUrl and
 * text, both read and written through one shared nullable String adapter.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RangeBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RangeBean>() {
    /**
     * selectName returns the position of a key in this list, so 0 means imageUrl and 1 means text;
     * reordering it would swap the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RangeBean").append(')')
    }

    override fun fromJson(reader: JsonReader): RangeBean {
        var imageUrl: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a key that never appears leaves its
            // field null.
            when (reader.selectName(options)) {
                0 -> imageUrl = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RangeBean(
            imageUrl = imageUrl,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: RangeBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written, in this fixed order.
        writer.beginObject()
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
