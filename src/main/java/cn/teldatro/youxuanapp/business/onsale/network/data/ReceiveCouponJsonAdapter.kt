/*
 * Converts ReceiveCoupon to and from JSON through Moshi, with one shared adapter for each value
 * type: double, string, long, int and boxed boolean. fromJson collects seventeen named members
 * into local nullable slots and builds the object only after the closing brace, so the check for
 * required members runs once all input has been read. Every numeric member must be present and
 * non-null. couponName, rangeExt, rangeExtInfo and hasReceived may be null or absent. toJson
 * writes the same seventeen names in the same alphabetical order.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceiveCouponJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReceiveCoupon>() {
  /**
   * Each name's position here is the case number in fromJson's when: amount is 0 and yxCouponId is
   * 16. Reordering this list without renumbering those cases would store values in the wrong
   * slots.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("amount", "couponName", "endTime",
      "expiryDate", "expiryDateType", "floorCount", "give", "hasReceived", "limitAmount",
      "limitType", "range", "rangeExt", "rangeExtInfo", "showType", "startTime", "typeExt",
      "yxCouponId")

  /**
   * Shared by amount and limitAmount.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "amount")

  /**
   * Shared by couponName, rangeExt and rangeExtInfo, which stay nullable end to end.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "couponName")

  /**
   * Shared by endTime and startTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endTime")

  /**
   * Shared by the nine Int members: expiryDate, expiryDateType, floorCount, give, limitType,
   * range, showType, typeExt and yxCouponId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiryDate")

  /**
   * javaObjectType selects the boxed Boolean, so a JSON null for hasReceived is accepted and kept
   * as null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "hasReceived")

  override fun fromJson(reader: JsonReader): ReceiveCoupon {
    reader.beginObject()
    // Every slot starts null. After the loop, a null required slot means that member never
    // appeared in the object.
    var amount: Double? = null
    var couponName: String? = null
    var endTime: Long? = null
    var expiryDate: Int? = null
    var expiryDateType: Int? = null
    var floorCount: Int? = null
    var give: Int? = null
    var hasReceived: Boolean? = null
    var limitAmount: Double? = null
    var limitType: Int? = null
    var range: Int? = null
    var rangeExt: String? = null
    var rangeExtInfo: String? = null
    var showType: Int? = null
    var startTime: Long? = null
    var typeExt: Int? = null
    var yxCouponId: Int? = null
    while (reader.hasNext()) {
      // Names outside the options table are skipped together with their whole value. A repeated
      // known name overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for a required member fails at once with an error naming that member.
        // It does not wait for the missing-property check after the loop.
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        // No null check here: couponName may legitimately be null.
        1 -> couponName = stringAdapter.fromJson(reader)
        2 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime",
            reader)
        3 -> expiryDate = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiryDate", "expiryDate", reader)
        4 -> expiryDateType = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiryDateType", "expiryDateType", reader)
        5 -> floorCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorCount",
            "floorCount", reader)
        6 -> give = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("give", "give", reader)
        7 -> hasReceived = booleanAdapter.fromJson(reader)
        8 -> limitAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitAmount",
            "limitAmount", reader)
        9 -> limitType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitType",
            "limitType", reader)
        10 -> range = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("range", "range", reader)
        11 -> rangeExt = stringAdapter.fromJson(reader)
        12 -> rangeExtInfo = stringAdapter.fromJson(reader)
        13 -> showType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType",
            "showType", reader)
        14 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        15 -> typeExt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeExt", "typeExt",
            reader)
        16 -> yxCouponId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCouponId",
            "yxCouponId", reader)
      }
    }
    reader.endObject()
    // Any required slot still null was never present in the input, so it raises a missing-property
    // error. Arguments are evaluated in the order written. For example, {"amount":5.0} fails at
    // endTime, the first required member that is absent.
    return ReceiveCoupon(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        couponName = couponName,
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
        expiryDateType = expiryDateType ?: throw Util.missingProperty("expiryDateType", "expiryDateType",
            reader),
        floorCount = floorCount ?: throw Util.missingProperty("floorCount", "floorCount", reader),
        give = give ?: throw Util.missingProperty("give", "give", reader),
        hasReceived = hasReceived,
        limitAmount = limitAmount ?: throw Util.missingProperty("limitAmount", "limitAmount", reader),
        limitType = limitType ?: throw Util.missingProperty("limitType", "limitType", reader),
        range = range ?: throw Util.missingProperty("range", "range", reader),
        rangeExt = rangeExt,
        rangeExtInfo = rangeExtInfo,
        showType = showType ?: throw Util.missingProperty("showType", "showType", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        typeExt = typeExt ?: throw Util.missingProperty("typeExt", "typeExt", reader),
        yxCouponId = yxCouponId ?: throw Util.missingProperty("yxCouponId", "yxCouponId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReceiveCoupon?) {
    // A null value is rejected. Callers that must write a null coupon need the nullSafe() wrapper
    // named in the message.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options table, so the output keys come out
    // alphabetical.
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("couponName")
    stringAdapter.toJson(writer, value.couponName)
    writer.name("endTime")
    longAdapter.toJson(writer, value.endTime)
    writer.name("expiryDate")
    intAdapter.toJson(writer, value.expiryDate)
    writer.name("expiryDateType")
    intAdapter.toJson(writer, value.expiryDateType)
    writer.name("floorCount")
    intAdapter.toJson(writer, value.floorCount)
    writer.name("give")
    intAdapter.toJson(writer, value.give)
    writer.name("hasReceived")
    booleanAdapter.toJson(writer, value.hasReceived)
    writer.name("limitAmount")
    doubleAdapter.toJson(writer, value.limitAmount)
    writer.name("limitType")
    intAdapter.toJson(writer, value.limitType)
    writer.name("range")
    intAdapter.toJson(writer, value.range)
    writer.name("rangeExt")
    stringAdapter.toJson(writer, value.rangeExt)
    writer.name("rangeExtInfo")
    stringAdapter.toJson(writer, value.rangeExtInfo)
    writer.name("showType")
    intAdapter.toJson(writer, value.showType)
    writer.name("startTime")
    longAdapter.toJson(writer, value.startTime)
    writer.name("typeExt")
    intAdapter.toJson(writer, value.typeExt)
    writer.name("yxCouponId")
    intAdapter.toJson(writer, value.yxCouponId)
    writer.endObject()
  }

  /**
   * The capacity of 35 equals 21 + 13 + 1 characters of the built text.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ReceiveCoupon").append(')') }
}
