/*
 * Converts UserCenterBean to and from JSON through Moshi's streaming reader and writer, handing
 * every field to one shared nullable Int adapter. fromJson collects values into locals as names
 * match, in whatever order they arrive, and builds the bean only after the object closes. toJson
 * writes all eight keys in a fixed order. The names in options, the when branch indices and the
 * constructor arguments must stay aligned.
 */
package cn.teldatro.youxuanapp.business.mine.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserCenterBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserCenterBean>() {
  /**
   * selectName returns the index of the matched name here, so couponCount gives 0 and
   * unPaidOrderCount gives 7; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("couponCount",
      "inviteCodeCount", "isInviteCode", "refundCount", "shopIngOrderCount", "unDeliveryOrderCount",
      "unDispatchCount", "unPaidOrderCount")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, and the empty set means no
   * qualifier annotations apply.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(),
      "couponCount")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserCenterBean").append(')') }

  override fun fromJson(reader: JsonReader): UserCenterBean {
    var couponCount: Int? = null
    var inviteCodeCount: Int? = null
    var isInviteCode: Int? = null
    var refundCount: Int? = null
    var shopIngOrderCount: Int? = null
    var unDeliveryOrderCount: Int? = null
    var unDispatchCount: Int? = null
    var unPaidOrderCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice simply overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> couponCount = nullableIntAdapter.fromJson(reader)
        1 -> inviteCodeCount = nullableIntAdapter.fromJson(reader)
        2 -> isInviteCode = nullableIntAdapter.fromJson(reader)
        3 -> refundCount = nullableIntAdapter.fromJson(reader)
        4 -> shopIngOrderCount = nullableIntAdapter.fromJson(reader)
        5 -> unDeliveryOrderCount = nullableIntAdapter.fromJson(reader)
        6 -> unDispatchCount = nullableIntAdapter.fromJson(reader)
        7 -> unPaidOrderCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Counts never seen in the input reach the constructor as null, so an empty object {} yields a
    // bean with all eight fields null.
    return UserCenterBean(
        couponCount = couponCount,
        inviteCodeCount = inviteCodeCount,
        isInviteCode = isInviteCode,
        refundCount = refundCount,
        shopIngOrderCount = shopIngOrderCount,
        unDeliveryOrderCount = unDeliveryOrderCount,
        unDispatchCount = unDispatchCount,
        unPaidOrderCount = unPaidOrderCount
    )
  }

  override fun toJson(writer: JsonWriter, value: UserCenterBean?) {
    // A null bean is rejected here rather than written; null counts inside a bean are handed on to
    // nullableIntAdapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("couponCount")
    nullableIntAdapter.toJson(writer, value.couponCount)
    writer.name("inviteCodeCount")
    nullableIntAdapter.toJson(writer, value.inviteCodeCount)
    writer.name("isInviteCode")
    nullableIntAdapter.toJson(writer, value.isInviteCode)
    writer.name("refundCount")
    nullableIntAdapter.toJson(writer, value.refundCount)
    writer.name("shopIngOrderCount")
    nullableIntAdapter.toJson(writer, value.shopIngOrderCount)
    writer.name("unDeliveryOrderCount")
    nullableIntAdapter.toJson(writer, value.unDeliveryOrderCount)
    writer.name("unDispatchCount")
    nullableIntAdapter.toJson(writer, value.unDispatchCount)
    writer.name("unPaidOrderCount")
    nullableIntAdapter.toJson(writer, value.unPaidOrderCount)
    writer.endObject()
  }
}
