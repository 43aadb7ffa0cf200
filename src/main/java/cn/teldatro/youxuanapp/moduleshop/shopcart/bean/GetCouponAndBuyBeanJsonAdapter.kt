/*
 * Converts GetCouponAndBuyBean to and from a JSON object whose only known field is couponInfoList.
 * The list goes through an adapter for List of CouponInfo obtained from the Moshi instance.
 * fromJson skips any other names and builds the bean after the object closes. toJson always writes
 * the couponInfoList name, even when the list is null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetCouponAndBuyBeanJsonAdapter(moshi: Moshi) : JsonAdapter<GetCouponAndBuyBean>() {
  /**
   * Index 0 is the only name fromJson matches; every other name falls to -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("couponInfoList")

  private val nullableListOfCouponInfoAdapter: JsonAdapter<List<CouponInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponInfo::class.java), emptySet(),
      "couponInfoList")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetCouponAndBuyBean").append(')')
    }

  override fun fromJson(reader: JsonReader): GetCouponAndBuyBean {
    var couponInfoList: List<CouponInfo>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> couponInfoList = nullableListOfCouponInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If couponInfoList never appears, the bean is built with a null list.
    return GetCouponAndBuyBean(
        couponInfoList = couponInfoList
    )
  }

  override fun toJson(writer: JsonWriter, value: GetCouponAndBuyBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("couponInfoList")
    nullableListOfCouponInfoAdapter.toJson(writer, value.couponInfoList)
    writer.endObject()
  }
}
