/*
 * Converts CountResult to and from a JSON object with one "count" key. Names are matched by option
 * index, and the integer itself goes through Moshi's Int adapter. Parsing fails when count is null
 * or absent, and unknown keys are skipped.
 */
package cn.teldatro.youxuanapp.business.message.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountResultJsonAdapter(moshi: Moshi) : JsonAdapter<CountResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "count")

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("CountResult").append(')') }

    override fun fromJson(reader: JsonReader): CountResult {
        var count: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of leaving count unset, so null and
                // missing input raise different errors.
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
         // Absence is checked only after the whole object is consumed, so {"other":1} fails here
         // with a missing-property error.
         return CountResult(
                count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CountResult?) {
        if (value == null) {
            // To write a null value, the adapter must first be wrapped with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
