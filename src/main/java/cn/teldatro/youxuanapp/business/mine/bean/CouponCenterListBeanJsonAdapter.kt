/*
 * Converts CouponCenterListBean to and from a JSON object with a single "list" key. Coupon
 * elements are handled by a Moshi adapter for List<ReceiveCoupon>, which is built once when this
 * adapter is created. fromJson matches keys against a prebuilt options table and skips unknown
 * keys. A null or missing list throws rather than becoming empty.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CouponCenterListBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponCenterListBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listAdapter: JsonAdapter<List<ReceiveCoupon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReceiveCoupon::class.java),
      emptySet(), "list")

  override fun fromJson(reader: JsonReader): CouponCenterListBean {
    var list: List<ReceiveCoupon>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for "list"), or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "list" never appeared, missingProperty throws, so an object without it cannot be parsed.
    return CouponCenterListBean(
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CouponCenterListBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CouponCenterListBean").append(')') }
}
