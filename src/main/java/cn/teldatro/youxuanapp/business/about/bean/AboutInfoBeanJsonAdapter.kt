/*
 * Moshi adapter that reads and writes AboutInfoBean as a JSON object with about and uploadUrl
 * keys. fromJson walks the object's keys, hands each known one to a nested adapter and skips the
 * rest. toJson writes both fields in a fixed order.
 */
package cn.teldatro.youxuanapp.business.about.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AboutInfoBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AboutInfoBean>() {
  /**
   * Key order here fixes the indices selectName returns: 0 for about, 1 for uploadUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("about", "uploadUrl")
  private val aboutAdapter: JsonAdapter<List<AboutInfolist>> = moshi.adapter(Types.newParameterizedType(List::class.java, AboutInfolist::class.java), emptySet(), "about")
  private val uploadUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uploadUrl")

  override fun toString(): String = "GeneratedJsonAdapter(AboutInfoBean)"

  override fun fromJson(reader: JsonReader): AboutInfoBean {
    reader.beginObject()
    var about: List<AboutInfolist>? = null
    var uploadUrl: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> about = aboutAdapter.fromJson(reader)
        1 -> uploadUrl = uploadUrlAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys give -1; skipping both the name and the value leaves the reader at
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the JSON stay null, so {} yields AboutInfoBean(null, null).
    return AboutInfoBean(about, uploadUrl)
  }

  override fun toJson(writer: JsonWriter, value: AboutInfoBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("about")
    aboutAdapter.toJson(writer, value.about)
    writer.name("uploadUrl")
    uploadUrlAdapter.toJson(writer, value.uploadUrl)
    writer.endObject()
  }
}
