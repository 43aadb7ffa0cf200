/*
 * Moshi adapter that converts AboutInfolist to and from a JSON object with url and title keys,
 * using one String adapter for both. Reading skips unknown keys and leaves missing ones null.
 * Writing emits url, then title.
 */
package cn.teldatro.youxuanapp.business.about.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AboutInfolistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AboutInfolist>() {
  /**
   * Index 0 maps to url and 1 to title in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun toString(): String = "GeneratedJsonAdapter(AboutInfolist)"

  override fun fromJson(reader: JsonReader): AboutInfolist {
    reader.beginObject()
    var url: String? = null
    var title: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"title":"A","x":1} gives AboutInfolist(null, "A").
    return AboutInfolist(url, title)
  }

  override fun toJson(writer: JsonWriter, value: AboutInfolist?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
