/*
 * Converts ImageBean to and from a JSON object by hand with Moshi's streaming API. Reading matches
 * each key against a fixed options table, skips unknown keys, and builds the bean once the object
 * ends. Writing always emits all six keys in a fixed order. Two delegate adapters from the
 * supplied Moshi do the value work: one handles the five Int fields and one handles imageUrl.
 */
package cn.teldatro.youxuanapp.business.suggestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageBeanJsonAdapter(
    moshi: Moshi): JsonAdapter<ImageBean>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageId", "imageUrl",
        "itemId", "sortOrder", "state", "type")

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null reads as null instead of
     * failing; one adapter serves all five Int fields.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "imageId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")

    /**
     * A key that never appears leaves its field null; if a key appears twice, the later value
     * wins.
     */
    override fun fromJson(reader: JsonReader): ImageBean {
        var imageId: Int? = null
        var imageUrl: String? = null
        var itemId: Int? = null
        var sortOrder: Int? = null
        var state: Int? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name outside options, and both the name and its value
            // are skipped so that unrecognised keys such as extra server fields do not stop the
            // read.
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
        return ImageBean(imageId, imageUrl, itemId, sortOrder, state, type)
    }

    override fun toJson(writer: JsonWriter, value: ImageBean?) {
        if (value == null) {
            // Only a null top-level value is rejected; null fields inside a non-null bean are
            // passed on to the delegates.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order; whether a null field shows up as a null entry or is
        // dropped is up to the writer's serializeNulls setting.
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

    override fun toString(): String = "GeneratedJsonAdapter(ImageBean)"
}
