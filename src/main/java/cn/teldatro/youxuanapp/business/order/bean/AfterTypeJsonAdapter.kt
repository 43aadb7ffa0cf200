/*
 * Converts AfterType to and from JSON with Moshi, handing each field to a nested map or list
 * adapter. Reading requires both fields to be present and non-null and skips unknown names.
 * Writing emits both fields in a fixed order.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AfterTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AfterType>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("afterSalesReasonMap",
      "serviceTypeList")

  /**
   * Built once per adapter for Map<String, Reasons>, and the last argument names the property in
   * error messages.
   */
  private val afterSalesReasonMapAdapter: JsonAdapter<Map<String, Reasons>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Reasons::class.java),
      emptySet(), "afterSalesReasonMap")

  private val serviceTypeListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "serviceTypeList")

  override fun fromJson(reader: JsonReader): AfterType {
    var afterSalesReasonMap: Map<String, Reasons>? = null
    var serviceTypeList: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once rather than being treated as an absent field.
          afterSalesReasonMap = afterSalesReasonMapAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("afterSalesReasonMap", "afterSalesReasonMap", reader)
        }
        1 -> {
          serviceTypeList = serviceTypeListAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("serviceTypeList", "serviceTypeList", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared in the object throws missingProperty here, after the whole
    // object has been consumed.
    return AfterType(
        afterSalesReasonMap = afterSalesReasonMap ?: throw
            Util.missingProperty("afterSalesReasonMap", "afterSalesReasonMap", reader),
        serviceTypeList = serviceTypeList ?: throw
            Util.missingProperty("serviceTypeList", "serviceTypeList", reader)
    )
  }

  /**
   * A null value cannot be written directly; nullable values must go through a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: AfterType?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("afterSalesReasonMap")
    afterSalesReasonMapAdapter.toJson(writer, value.afterSalesReasonMap)
    writer.name("serviceTypeList")
    serviceTypeListAdapter.toJson(writer, value.serviceTypeList)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AfterType").append(')') }
}
