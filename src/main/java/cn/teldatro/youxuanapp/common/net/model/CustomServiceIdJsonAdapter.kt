/*
 * Converts CustomServiceId to and from a JSON object with one serviceGroupId key, using Moshi's
 * String adapter for the value. fromJson walks every key, keeps the last serviceGroupId it sees
 * and skips the others, then builds the instance only once the whole object has been read.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomServiceIdJsonAdapter(moshi: Moshi) : JsonAdapter<CustomServiceId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceGroupId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "serviceGroupId")

    override fun fromJson(reader: JsonReader): CustomServiceId {
        var serviceGroupId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for serviceGroupId and -1 for any other key; a repeated key
            // overwrites the earlier value, and a JSON null fails at once.
            when (reader.selectName(options)) {
                0 -> {
                    serviceGroupId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serviceGroupId", "serviceGroupId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absence is checked only here, after endObject, so the key's position in the input does
        // not matter.
        return CustomServiceId(
                serviceGroupId = serviceGroupId ?: throw Util.missingProperty("serviceGroupId",
                        "serviceGroupId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomServiceId?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("serviceGroupId")
        stringAdapter.toJson(writer, value.serviceGroupId)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 characters of prefix, 15 of the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CustomServiceId").append(')')
    }
}
