/*
 * Reads and writes AfterSaleDetailBean as a JSON object with the single key afterSalesDetail. The
 * nested value is passed to the adapter Moshi supplies for AfterSalesDetail in both directions.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AfterSaleDetailBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AfterSaleDetailBean>() {

  /**
   * selectName returns 0 for afterSalesDetail and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("afterSalesDetail")

  private val nullableAfterSalesDetailAdapter: JsonAdapter<AfterSalesDetail?> =
      moshi.adapter(AfterSalesDetail::class.java, emptySet(), "afterSalesDetail")

  override fun toString(): String = "GeneratedJsonAdapter(${"AfterSaleDetailBean"})"

  override fun fromJson(reader: JsonReader): AfterSaleDetailBean {
    // This stays null when the key is absent, so a missing field and an explicit null build the
    // same bean.
    var afterSalesDetail: AfterSalesDetail? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> afterSalesDetail = nullableAfterSalesDetailAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value drops the whole unknown pair, so the loop stays
          // aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AfterSaleDetailBean(
        afterSalesDetail = afterSalesDetail)
  }

  /**
   * Only the bean itself must be non-null; a null afterSalesDetail is handed to the nested adapter
   * as is.
   */
  override fun toJson(writer: JsonWriter, value: AfterSaleDetailBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("afterSalesDetail")
    nullableAfterSalesDetailAdapter.toJson(writer, value.afterSalesDetail)
    writer.endObject()
  }
}
