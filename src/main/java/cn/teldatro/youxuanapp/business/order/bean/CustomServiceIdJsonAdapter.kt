/*
 * Reads and writes a CustomServiceId as a one-key JSON object. On input it skips any other keys,
 * and it fails if serviceGroupId is null or absent.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class CustomServiceIdJsonAdapter (moshi: Moshi): JsonAdapter<CustomServiceId>() {

    private val options: JsonReader.Options = JsonReader.Options.of("serviceGroupId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "serviceGroupId")

    override fun toString(): String {
        // The capacity 37 equals the length of "GeneratedJsonAdapter(CustomServiceId)".
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("CustomServiceId").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): CustomServiceId {
        var serviceGroupId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    serviceGroupId = stringAdapter.fromJson(reader)
                    // An explicit null for the key fails here, whereas a missing key fails after
                    // the loop instead.
                    if (serviceGroupId == null) {
                        throw Util.unexpectedNull("serviceGroupId", "serviceGroupId", reader)

                    }
                }
            }
        }
        reader.endObject()
        // If the key is repeated, the last value read is the one used.
        if (serviceGroupId != null){
            return CustomServiceId(serviceGroupId)
        } else {
            throw Util.missingProperty("serviceGroupId", "serviceGroupId", reader)
        }

    }


    override fun toJson(writer: JsonWriter, value: CustomServiceId?) {
        // Null input throws at once; wrap this adapter with nullSafe() to allow null.
        val value = Objects.requireNonNull<CustomServiceId>(value,
            "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("serviceGroupId")
        stringAdapter.toJson(writer, value.serviceGroupId)
        writer.endObject()
    }
}
