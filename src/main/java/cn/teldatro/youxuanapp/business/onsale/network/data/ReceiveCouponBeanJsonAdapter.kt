/*
 * Maps ReceiveCouponBean, which takes no constructor arguments, to and from JSON. fromJson reads
 * one whole object and discards every member in it. toJson always writes an empty object {}.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReceiveCouponBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceiveCouponBean>() {
  /**
   * With an empty options table, selectName returns -1 for every name, so the -1 branch skips each
   * member with its full value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): ReceiveCouponBean {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No member is read, so any input object, including {}, produces the same argument-free bean.
    return ReceiveCouponBean(
    )
  }

  override fun toJson(writer: JsonWriter, value: ReceiveCouponBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  /**
   * The capacity of 39 equals 21 + 17 + 1 characters of the built text.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ReceiveCouponBean").append(')') }
}
