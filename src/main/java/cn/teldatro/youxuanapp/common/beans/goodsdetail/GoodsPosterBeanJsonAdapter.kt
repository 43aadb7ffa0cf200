/*
 * Reads and writes GoodsPosterBean as a JSON object holding a single shareImagePath string, using
 * a String adapter obtained from Moshi. Reading fails when the key is absent or null, and any
 * other keys are skipped. Writing always emits exactly that one key.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsPosterBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodsPosterBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shareImagePath")

    private val shareImagePathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "shareImagePath")

    override fun fromJson(reader: JsonReader): GoodsPosterBean {
        reader.beginObject()
        var shareImagePath: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here with unexpectedNull; if the key repeats, the last
                    // value wins.
                    shareImagePath = shareImagePathAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shareImagePath", "shareImagePath", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means the key never appeared, so missingProperty is thrown.
        // For example, {} fails, while {"shareImagePath":"x"} builds the bean.
        return GoodsPosterBean(
                shareImagePath = shareImagePath ?: throw Util.missingProperty("shareImagePath",
                        "shareImagePath", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsPosterBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shareImagePath")
        shareImagePathAdapter.toJson(writer, value.shareImagePath)
        writer.endObject()
    }

    /**
     * Capacity 37 matches the 21-character prefix, 15 characters for GoodsPosterBean and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GoodsPosterBean").append(')')
    }
}
