/*
 * Converts ReadStatusListBean to and from JSON with Moshi. It reads each element of
 * serviceReadStatus through the ReadStatusBean adapter, which it gets by asking Moshi for a
 * parameterized List type. Since the single field has no default, it builds the bean with the
 * plain constructor and needs no mask.
 */
package cn.teldatro.youxuanapp.business.customer.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReadStatusListBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadStatusListBean>() {
  /**
   * Index 0 returned by selectName below refers to this one key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceReadStatus")

  private val listOfReadStatusBeanAdapter: JsonAdapter<List<ReadStatusBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReadStatusBean::class.java),
      emptySet(), "serviceReadStatus")

  override fun fromJson(reader: JsonReader): ReadStatusListBean {
    // If the key is absent, this stays null. If the key repeats, the last value read wins.
    var serviceReadStatus: List<ReadStatusBean>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unmatched keys are consumed together with their values, so the reader stays aligned on
          // the next name.
          reader.skipValue()
        }
        0 -> serviceReadStatus = listOfReadStatusBeanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ReadStatusListBean(
        serviceReadStatus = serviceReadStatus
    )
  }

  override fun toJson(writer: JsonWriter, value: ReadStatusListBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceReadStatus")
    listOfReadStatusBeanAdapter.toJson(writer, value.serviceReadStatus)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ReadStatusListBean").append(')') }
}
