/*
 * Converts Floor objects to and from JSON objects with the keys details, floorName, floorStyle,
 * gap, id and sort, all of which are required and non-null. fromJson gathers the values into
 * nullable locals in any key order and skips unknown keys. Once the object is closed, it throws if
 * any key never appeared. toJson writes the six keys in a fixed order. The details list goes
 * through a List<Detail> adapter from Moshi, so each element is read and written by the adapter
 * Moshi supplies for Detail.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FloorJsonAdapter(moshi: Moshi): JsonAdapter<Floor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("details", "floorName",
        "floorStyle", "gap", "id", "sort")
    private val detailsAdapter: JsonAdapter<List<Detail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Detail::class.java),
      emptySet(), "details")
    private val floorNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "floorName")
    /**
     * This adapter is shared by floorStyle, gap, id and sort; the name passed here is only one of
     * the four.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "floorStyle")

    override fun fromJson(reader: JsonReader): Floor {
        reader.beginObject()
        var details: List<Detail>? = null
        var floorName: String? = null
        var floorStyle: Int? = null
        var gap: Int? = null
        var id: Int? = null
        var sort: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws unexpectedNull at once, whereas an empty array
                // for details is accepted.
                0 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
                        "details", reader)
                1 -> floorName = floorNameAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("floorName", "floorName", reader)
                2 -> floorStyle = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("floorStyle", "floorStyle", reader)
                3 -> gap = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("gap", "gap", reader)
                4 -> id = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                5 -> sort = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sort", "sort", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that lacks sort reads fine up to endObject and then fails here
        // with missingProperty for sort.
        return Floor(
            details = details ?: throw Util.missingProperty("details", "details", reader),
            floorName = floorName ?: throw Util.missingProperty("floorName", "floorName", reader),
            floorStyle = floorStyle ?: throw Util.missingProperty("floorStyle", "floorStyle", reader),
            gap = gap ?: throw Util.missingProperty("gap", "gap", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader))
    }

    override fun toJson(writer: JsonWriter, value: Floor?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.name("floorName")
        floorNameAdapter.toJson(writer, value.floorName)
        writer.name("floorStyle")
        intAdapter.toJson(writer, value.floorStyle)
        writer.name("gap")
        intAdapter.toJson(writer, value.gap)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    /**
     * The capacity 27 is the exact length of the result: 21 prefix characters, 5 for the name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Floor").append(')')
    }
}
