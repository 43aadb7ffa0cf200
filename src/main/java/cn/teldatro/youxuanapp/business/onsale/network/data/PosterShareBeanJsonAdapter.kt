/*
 * Reads and writes PosterShareBean as a JSON object through Moshi, sending both properties through
 * one shared nullable string adapter. fromJson matches each member name against a prebuilt options
 * table, skips unknown names, and builds the bean only after the object closes. toJson writes both
 * names in a fixed order.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PosterShareBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosterShareBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("codePath", "shareImagePath")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codePath")

  override fun fromJson(reader: JsonReader): PosterShareBean {
    var codePath: String? = null
    var shareImagePath: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index into options (0 for codePath, 1 for shareImagePath), or -1 for
      // any other name. If a name repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> codePath = stringAdapter.fromJson(reader)
        1 -> shareImagePath = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Both properties are nullable, so a missing key does not fail: an empty object {} yields a
    // bean with both fields null.
    return PosterShareBean(
        codePath = codePath,
        shareImagePath = shareImagePath
    )
  }

  override fun toJson(writer: JsonWriter, value: PosterShareBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codePath")
    stringAdapter.toJson(writer, value.codePath)
    writer.name("shareImagePath")
    stringAdapter.toJson(writer, value.shareImagePath)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the exact length of the built text: 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PosterShareBean").append(')') }
}
