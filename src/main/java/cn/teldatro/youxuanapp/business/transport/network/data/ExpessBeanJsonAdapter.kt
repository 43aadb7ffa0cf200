/*
 * Converts ExpessBean to and from JSON; title may be null or absent, but isChecked is required and
 * must not be null.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpessBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ExpessBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title","isChecked")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isChecked")

    override fun fromJson(reader: JsonReader): ExpessBean {
        var title: String? = null
        // This local is nullable, unlike the property, so that after the loop a null here means
        // the key never appeared.
        var isChecked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                // A value read as null raises an unexpected-null error naming isChecked instead of
                // storing null.
                1 -> isChecked = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isChecked", "isChecked", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"a"} reaches here with isChecked still null and fails with a
        // missing-property error, while title alone may default to null.
        return ExpessBean(
            title,
            isChecked ?: throw Util.missingProperty("isChecked", "isChecked", reader)
        )
    }

    /**
     * The same two names are always written, title first.
     */
    override fun toJson(writer: JsonWriter, value: ExpessBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("isChecked")
        booleanAdapter.toJson(writer, value.isChecked)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ExpessBean" + ')'
    }
}
