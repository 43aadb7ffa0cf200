/*
 * Streaming Moshi adapter for Image that works exactly like ImageBeanJsonAdapter. Keys from the
 * options table are read in any order, unknown keys are skipped, and absent keys become null
 * fields. On output all six keys are written in declaration order. The Int and String delegates
 * come from the Moshi instance given to the constructor.
 */
package cn.teldatro.youxuanapp.business.suggestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageJsonAdapter(
    moshi: Moshi): JsonAdapter<Image>() {

    /**
     * Index order here fixes the meaning of the numeric branches in fromJson; adding or reordering
     * a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageId", "imageUrl",
        "itemId", "sortOrder", "state", "type")

    /**
     * A single boxed-Int adapter is shared by imageId, itemId, sortOrder, state and type; the name
     * passed in only labels errors.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "imageId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")

    /**
     * Fields start as null and are filled as their keys arrive, so {"imageId":5} yields Image(5,
     * null, null, null, null, null).
     */
    override fun fromJson(reader: JsonReader): Image {
        var imageId: Int? = null
        var imageUrl: String? = null
        var itemId: Int? = null
        var sortOrder: Int? = null
        var state: Int? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageId = intAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> itemId = intAdapter.fromJson(reader)
                3 -> sortOrder = intAdapter.fromJson(reader)
                4 -> state = intAdapter.fromJson(reader)
                5 -> type = intAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Image(imageId, imageUrl, itemId, sortOrder, state, type)
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        // Nullable values must be written through nullSafe(); calling this directly with null
        // throws.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The object is always written with six name and value pairs, and null fields are left to
        // the writer's null handling.
        writer.beginObject()
        writer.name("imageId")
        intAdapter.toJson(writer, value.imageId)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("itemId")
        intAdapter.toJson(writer, value.itemId)
        writer.name("sortOrder")
        intAdapter.toJson(writer, value.sortOrder)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Image)"
}
