/*
 * Converts between JSON and ServiceRecordListBean for Moshi. fromJson reads only the
 * serviceRecordList key and decodes each element with the ServiceRecordBean adapter that Moshi
 * supplies. toJson writes that one key back.
 */
package cn.teldatro.youxuanapp.business.customer.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ServiceRecordListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceRecordListBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceRecordList")

  private val serviceRecordListAdapter: JsonAdapter<List<ServiceRecordBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceRecordBean::class.java), emptySet(),
      "serviceRecordList")

  override fun toString(): String = "GeneratedJsonAdapter(ServiceRecordListBean)"

  override fun fromJson(reader: JsonReader): ServiceRecordListBean {
    reader.beginObject()
    var serviceRecordList: List<ServiceRecordBean>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Other keys are skipped along with their values. A missing key or a JSON null leaves
          // serviceRecordList null.
          reader.skipName()
          reader.skipValue()
        }
        0 -> serviceRecordList = serviceRecordListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The single property has no default, so the primary constructor is called directly, with no
    // mask or reflection.
    return ServiceRecordListBean(
        serviceRecordList = serviceRecordList
    )
  }

  override fun toJson(writer: JsonWriter, value: ServiceRecordListBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceRecordList")
    // The list adapter handles a null list itself, so no check is needed here.
    serviceRecordListAdapter.toJson(writer, value.serviceRecordList)
    writer.endObject()
  }
}
