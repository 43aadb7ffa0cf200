/*
 * Reads and writes IdCardBean as a JSON object with one isReal key, handing the boolean value to
 * an adapter taken from the supplied Moshi instance.
 */
package cn.teldatro.youxuanapp.business.address.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class IdCardBeanJsonAdapter(moshi: Moshi) : JsonAdapter<IdCardBean>() {
    /**
     * selectName returns 0 for isReal and -1 for any other key, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isReal")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "isReal")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): IdCardBean {
        // Stays null when the key is absent from the object.
        var isReal: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isReal = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognized keys and their values are both consumed so the reader is
                    // positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdCardBean(
                isReal = isReal
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: IdCardBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isReal")
        booleanAdapter.toJson(writer, value.isReal)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("IdCardBean").append(')')
    }
}
