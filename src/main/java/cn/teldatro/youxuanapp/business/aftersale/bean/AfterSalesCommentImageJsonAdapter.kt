/*
 * Reads and writes AfterSalesCommentImage as a JSON object with the single key imageUrl, passing
 * its value through Moshi's nullable String adapter.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AfterSalesCommentImageJsonAdapter(moshi: Moshi) : JsonAdapter<AfterSalesCommentImage>() {

  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  override fun toString(): String = "GeneratedJsonAdapter(${"AfterSalesCommentImage"})"

  override fun fromJson(reader: JsonReader): AfterSalesCommentImage {
    // This stays null when the key is absent, so a missing imageUrl and an explicit null give the
    // same object.
    var imageUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown name is skipped together with its value, whatever that value's shape, so
          // parsing continues at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AfterSalesCommentImage(
        imageUrl = imageUrl)
  }

  /**
   * A null image object throws, while a null imageUrl inside it is still written under its key.
   */
  override fun toJson(writer: JsonWriter, value: AfterSalesCommentImage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }
}
