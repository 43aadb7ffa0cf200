/*
 * Reads and writes Style as a JSON object with two nullable strings. Both fields start as null, so
 * absent names, JSON nulls and unknown keys never throw. Because neither field needs a default,
 * Style is built with its plain constructor and no mask.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StyleJsonAdapter(moshi: Moshi) : JsonAdapter<Style>() {
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "backgroundImage")
    /**
     * A single nullable string adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "backgroundColor")

    override fun fromJson(reader: JsonReader): Style {
        var backgroundColor: String? = null
        var backgroundImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundColor = stringAdapter.fromJson(reader)
                1 -> backgroundImage = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Style(
                backgroundColor,
                backgroundImage
        )
    }

    override fun toJson(writer: JsonWriter, value: Style?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are written as JSON null, which the writer drops unless it is set to
        // serialize nulls.
        writer.beginObject()
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("backgroundImage")
        stringAdapter.toJson(writer, value.backgroundImage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Style)"
}
