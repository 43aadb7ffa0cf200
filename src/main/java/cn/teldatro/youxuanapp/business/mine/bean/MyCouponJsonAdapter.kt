/*
 * Converts MyCoupon values to and from JSON objects with Moshi, mapping 22 JSON keys to the
 * properties of the same names. Reading walks the object once and hands each key to the shared
 * adapter for its value type, by the key's index in options. Values are held in locals until
 * endObject, then MyCoupon is built and required values are checked. Writing emits every key in
 * one fixed order.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MyCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MyCoupon>() {
  /**
   * Order matters: selectName returns a key's position in this list, and fromJson's branches 0 to
   * 21 rely on it, so adding or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addTime", "count",
      "doneeGrantTime", "doneeUserTime", "giveCount", "grantQuantity", "grantTime",
      "operateUserId", "orderId", "providerUserId", "shopId", "shopName", "sortOrder",
      "sourceType", "status", "userId", "userName", "userTime", "userType", "userYxCouponId",
      "yxCoupon", "yxCouponId")

  /**
   * One adapter per value type, shared by every property of that type; the name passed is just the
   * first property using it. Primitive-type adapters serve the required properties, boxed-type
   * ones the optional properties.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "addTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "grantQuantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shopName")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "userTime")

  /**
   * Serves only yxCoupon, whose result is stored without a null check, so a null or absent
   * yxCoupon leaves the property null.
   */
  private val receiveCouponAdapter: JsonAdapter<ReceiveCoupon> =
      moshi.adapter(ReceiveCoupon::class.java, emptySet(), "yxCoupon")

  override fun fromJson(reader: JsonReader): MyCoupon {
    // Every local starts null, so after the loop null means the key never appeared or, for
    // optional properties, appeared as null; the constructor call then checks the required ones.
    var addTime: Long? = null
    var count: Int? = null
    var doneeGrantTime: Long? = null
    var doneeUserTime: Long? = null
    var giveCount: Int? = null
    var grantQuantity: Int? = null
    var grantTime: Long? = null
    var operateUserId: Int? = null
    var orderId: Int? = null
    var providerUserId: Int? = null
    var shopId: Int? = null
    var shopName: String? = null
    var sortOrder: Int? = null
    var sourceType: Int? = null
    var status: Int? = null
    var userId: Int? = null
    var userName: String? = null
    var userTime: Long? = null
    var userType: Int? = null
    var userYxCouponId: Int? = null
    var yxCoupon: ReceiveCoupon? = null
    var yxCouponId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key; a repeated key
      // overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // Required properties reject an explicit null at once: {"addTime":null} fails here via
        // unexpectedNull, before the rest of the object is read.
        0 -> addTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTime",
            "addTime", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        2 -> doneeGrantTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("doneeGrantTime", "doneeGrantTime", reader)
        3 -> doneeUserTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("doneeUserTime", "doneeUserTime", reader)
        4 -> giveCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giveCount",
            "giveCount", reader)
        // Optional: a JSON null is kept as null, just like leaving the key out.
        5 -> grantQuantity = nullableIntAdapter.fromJson(reader)
        6 -> grantTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grantTime",
            "grantTime", reader)
        7 -> operateUserId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("operateUserId", "operateUserId", reader)
        8 -> orderId = nullableIntAdapter.fromJson(reader)
        9 -> providerUserId = nullableIntAdapter.fromJson(reader)
        10 -> shopId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId", "shopId",
            reader)
        // Stored without a null check, so shopName may end up null.
        11 -> shopName = stringAdapter.fromJson(reader)
        12 -> sortOrder = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortOrder",
            "sortOrder", reader)
        13 -> sourceType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceType",
            "sourceType", reader)
        14 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        15 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        16 -> userName = stringAdapter.fromJson(reader)
        17 -> userTime = nullableLongAdapter.fromJson(reader)
        18 -> userType = nullableIntAdapter.fromJson(reader)
        19 -> userYxCouponId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userYxCouponId", "userYxCouponId", reader)
        20 -> yxCoupon = receiveCouponAdapter.fromJson(reader)
        21 -> yxCouponId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCouponId",
            "yxCouponId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the unknown key and skipValue its whole value,
          // nested objects or arrays included, leaving the reader at the next key.
          reader.skipValue()
        }
      }
    }
    // Closing the object first means a missing-property error is raised only after every key is
    // consumed.
    reader.endObject()
    // Required properties are checked in argument order and only the first missing one is
    // reported: {"count":2,"foo":1} skips foo, then fails on addTime.
    return MyCoupon(
        addTime = addTime ?: throw Util.missingProperty("addTime", "addTime", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader),
        doneeGrantTime = doneeGrantTime ?: throw Util.missingProperty("doneeGrantTime",
            "doneeGrantTime", reader),
        doneeUserTime = doneeUserTime ?: throw Util.missingProperty("doneeUserTime",
            "doneeUserTime", reader),
        giveCount = giveCount ?: throw Util.missingProperty("giveCount", "giveCount", reader),
        grantQuantity = grantQuantity,
        grantTime = grantTime ?: throw Util.missingProperty("grantTime", "grantTime", reader),
        operateUserId = operateUserId ?: throw Util.missingProperty("operateUserId",
            "operateUserId", reader),
        orderId = orderId,
        providerUserId = providerUserId,
        shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        shopName = shopName,
        sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader),
        sourceType = sourceType ?: throw Util.missingProperty("sourceType", "sourceType", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        userName = userName,
        userTime = userTime,
        userType = userType,
        userYxCouponId = userYxCouponId ?: throw Util.missingProperty("userYxCouponId",
            "userYxCouponId", reader),
        yxCoupon = yxCoupon,
        yxCouponId = yxCouponId ?: throw Util.missingProperty("yxCouponId", "yxCouponId", reader)
    )
  }

  /**
   * Writes all 22 keys in options order, never skipping one; null optional values go to the
   * writer, whose own null setting decides whether those entries appear.
   */
  override fun toJson(writer: JsonWriter, value: MyCoupon?) {
    if (value == null) {
      // Only the top-level value must be non-null; nested property values may be null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addTime")
    longAdapter.toJson(writer, value.addTime)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("doneeGrantTime")
    longAdapter.toJson(writer, value.doneeGrantTime)
    writer.name("doneeUserTime")
    longAdapter.toJson(writer, value.doneeUserTime)
    writer.name("giveCount")
    intAdapter.toJson(writer, value.giveCount)
    writer.name("grantQuantity")
    nullableIntAdapter.toJson(writer, value.grantQuantity)
    writer.name("grantTime")
    longAdapter.toJson(writer, value.grantTime)
    writer.name("operateUserId")
    intAdapter.toJson(writer, value.operateUserId)
    writer.name("orderId")
    nullableIntAdapter.toJson(writer, value.orderId)
    writer.name("providerUserId")
    nullableIntAdapter.toJson(writer, value.providerUserId)
    writer.name("shopId")
    intAdapter.toJson(writer, value.shopId)
    writer.name("shopName")
    stringAdapter.toJson(writer, value.shopName)
    writer.name("sortOrder")
    intAdapter.toJson(writer, value.sortOrder)
    writer.name("sourceType")
    intAdapter.toJson(writer, value.sourceType)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("userId")
    intAdapter.toJson(writer, value.userId)
    writer.name("userName")
    stringAdapter.toJson(writer, value.userName)
    writer.name("userTime")
    nullableLongAdapter.toJson(writer, value.userTime)
    writer.name("userType")
    nullableIntAdapter.toJson(writer, value.userType)
    writer.name("userYxCouponId")
    intAdapter.toJson(writer, value.userYxCouponId)
    writer.name("yxCoupon")
    receiveCouponAdapter.toJson(writer, value.yxCoupon)
    writer.name("yxCouponId")
    intAdapter.toJson(writer, value.yxCouponId)
    writer.endObject()
  }

  /**
   * Capacity 30 is the exact result length: 21 characters for GeneratedJsonAdapter(, 8 for
   * MyCoupon, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MyCoupon").append(')') }
}
