/*
 * Converts PurchaseWould to and from a JSON object with one suspensionNotice field. fromJson
 * ignores every other key, and if suspensionNotice is absent the object is built with null, so an
 * empty object {} gives PurchaseWould(null). toJson writes the field under the same name and
 * throws on a null PurchaseWould.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PurchaseWouldJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseWould>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suspensionNotice")

  private val suspensionNoticeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "suspensionNotice")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PurchaseWould").append(')')
      }

  override fun fromJson(reader: JsonReader): PurchaseWould {
    var suspensionNotice: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping the name and then its value leaves the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If the key repeats, the later value overwrites the earlier one.
          suspensionNotice = suspensionNoticeAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return PurchaseWould(
        suspensionNotice = suspensionNotice
    )
  }

  override fun toJson(writer: JsonWriter, value: PurchaseWould?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suspensionNotice")
    suspensionNoticeAdapter.toJson(writer, value.suspensionNotice)
    writer.endObject()
  }
}
