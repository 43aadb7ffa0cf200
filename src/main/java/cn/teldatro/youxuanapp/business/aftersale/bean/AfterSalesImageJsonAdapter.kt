/*
 * Reads and writes AfterSalesImage as a JSON object with the single name imageUrl, skipping any
 * other name when reading. A missing or null imageUrl gives an AfterSalesImage whose imageUrl is
 * null.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class AfterSalesImageJsonAdapter(moshi: Moshi): JsonAdapter<AfterSalesImage>() {
  /**
   * imageUrl is index 0, the only branch in fromJson besides -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  /**
   * 37 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 15 of
   * "AfterSalesImage" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AfterSalesImage").append(')') }

  override fun fromJson(reader: JsonReader): AfterSalesImage {
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AfterSalesImage(
        imageUrl = imageUrl
    )
  }

  /**
   * A null value_ throws instead of writing JSON null; wrap this adapter with nullSafe() to write
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: AfterSalesImage?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
