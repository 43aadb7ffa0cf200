/*
 * Converts Image to and from a JSON object with a single "imageUrl" key. The string itself is
 * handled by Moshi's String adapter, and any other keys are skipped when reading.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(Image)"

    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }

    /**
     * The URL must be present and non-null. An explicit null fails at once with unexpectedNull,
     * while a missing key fails only after the whole object has been read, with missingProperty.
     * For example, {"imageUrl":"a","x":1} skips "x" and returns Image("a").
     */
    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()
        var imageUrlString: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageUrlString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
            }
        }
        reader.endObject()
        return Image(
            imageUrlString
                ?: throw Util.missingProperty("imageUrl", "imageUrl", reader)
        )
    }
}
