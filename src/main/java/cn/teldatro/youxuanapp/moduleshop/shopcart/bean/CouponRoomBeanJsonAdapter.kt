/*
 * Converts CouponRoomBean to and from a JSON object with the keys range and rangeList, using
 * Moshi. fromJson walks the object once, sends each key to its child adapter and skips unknown
 * keys, then builds the bean. toJson writes both keys in a fixed order. range may be absent or
 * null, but rangeList must be present and non-null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.ScopeGoodsGroupBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * CouponRoomBean 的 JsonAdapter
 */
class CouponRoomBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CouponRoomBean>() {
  /**
   * selectName gives 0 for range, 1 for rangeList and -1 for any other key, and the when in
   * fromJson depends on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("range", "rangeList")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "range")

  private val mutableListOfScopeGoodsGroupBeanAdapter:
      JsonAdapter<MutableList<ScopeGoodsGroupBean>> =
    moshi.adapter(Types.newParameterizedType(MutableList::class.java,
        ScopeGoodsGroupBean::class.java), emptySet(), "rangeList")

  /**
   * The capacity 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CouponRoomBean").append(')')
    }

  override fun fromJson(reader: JsonReader): CouponRoomBean {
    var range: String? = null
    var rangeList: MutableList<ScopeGoodsGroupBean>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> range = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null fails here, while an absent key fails later at construction. If a
        // key repeats, the last value wins.
        1 -> rangeList = mutableListOfScopeGoodsGroupBeanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rangeList", "rangeList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponRoomBean(
        range = range,
        rangeList = rangeList ?: throw Util.missingProperty("rangeList", "rangeList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CouponRoomBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("range")
    nullableStringAdapter.toJson(writer, value.range)
    writer.name("rangeList")
    mutableListOfScopeGoodsGroupBeanAdapter.toJson(writer, value.rangeList)
    writer.endObject()
  }
}
