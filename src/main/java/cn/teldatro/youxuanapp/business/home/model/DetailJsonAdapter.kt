/*
 * Converts Detail objects to and from JSON objects keyed by their six property names. fromJson
 * reads the keys in any order into nullable locals, skips unknown keys, and checks the four
 * required properties only after the whole object is consumed. toJson writes all six keys in
 * declaration order. One Int adapter serves every Int property, and one nullable String adapter
 * serves both optional strings.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailJsonAdapter(moshi: Moshi): JsonAdapter<Detail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activityAreaFloorId", "id",
        "imageUrl", "skipDesc", "skipType", "skipUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "activityAreaFloorId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")
    private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "skipDesc")

    override fun fromJson(reader: JsonReader): Detail {
        reader.beginObject()
        var activityAreaFloorId: Int? = null
        var id: Int? = null
        var imageUrl: String? = null
        var skipDesc: String? = null
        var skipType: Int? = null
        var skipUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property fails here with unexpectedNull,
                // while an absent key is caught later by missingProperty.
                0 -> activityAreaFloorId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("activityAreaFloorId", "activityAreaFloorId", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("imageUrl", "imageUrl", reader)
                // skipDesc and skipUrl accept both a JSON null and an absent key, and end up null
                // either way.
                3 -> skipDesc = nullableStringAdapter.fromJson(reader)
                4 -> skipType = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("skipType", "skipType", reader)
                5 -> skipUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required property that is still null here never appeared in the object, so it raises
        // missingProperty naming that property.
        return Detail(
            activityAreaFloorId = activityAreaFloorId ?: throw
              Util.missingProperty("activityAreaFloorId", "activityAreaFloorId", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            skipDesc = skipDesc,
            skipType = skipType ?: throw Util.missingProperty("skipType", "skipType", reader),
            skipUrl = skipUrl)
    }

    override fun toJson(writer: JsonWriter, value: Detail?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityAreaFloorId")
        intAdapter.toJson(writer, value.activityAreaFloorId)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("skipDesc")
        nullableStringAdapter.toJson(writer, value.skipDesc)
        writer.name("skipType")
        intAdapter.toJson(writer, value.skipType)
        writer.name("skipUrl")
        nullableStringAdapter.toJson(writer, value.skipUrl)
        writer.endObject()
    }

    /**
     * The capacity 28 is the exact length of the result: 21 characters of prefix, 6 for the name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Detail").append(')')
    }
}
