/*
 * Converts YxCoupon objects to and from JSON. fromJson reads each key into a nullable local,
 * choosing one of four shared adapters by field type. Only after the object ends does it check
 * that the eight required fields were present. The three rangeExt fields may be absent or null and
 * come through as null. toJson writes all eleven fields in declaration order, including the
 * nullable ones.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YxCouponJsonAdapter(moshi: Moshi) : JsonAdapter<YxCoupon>() {
  /**
   * Indices 0 to 10 in this list are what selectName returns, so they must line up with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "couponName", "range", "rangeExt",
      "rangeExtInfo", "rangeExtSimple", "typeExt", "yxCouponId", "limitType", "limitAmount",
      "floorCount")

  /**
   * java.lang.Double.TYPE is the primitive double class. This one instance serves both amount and
   * limitAmount.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(java.lang.Double.TYPE, emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "couponName")

  /**
   * Serves range, typeExt, limitType and floorCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "range")

  /**
   * What this adapter returns is stored without a null check, so a JSON null for rangeExt,
   * rangeExtInfo or rangeExtSimple is kept as null rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "rangeExt")

  override fun toString(): String = "GeneratedJsonAdapter(YxCoupon)"

  override fun fromJson(reader: JsonReader): YxCoupon {
    var amount: Double? = null
    var couponName: String? = null
    var range: Int? = null
    var rangeExt: String? = null
    var rangeExtInfo: String? = null
    var rangeExtSimple: String? = null
    var typeExt: Int? = null
    var yxCouponId: String? = null
    var limitType: Int? = null
    var limitAmount: Double? = null
    var floorCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped together with their values. A key that appears
      // twice keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field throws at once. An absent key reaches missingProperty
        // after endObject instead.
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        1 -> couponName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponName", "couponName",
            reader)

        2 -> range = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("range", "range", reader)
        // These three fields stay null whether the key is absent or its value is null.
        3 -> rangeExt = nullableStringAdapter.fromJson(reader)
        4 -> rangeExtInfo = nullableStringAdapter.fromJson(reader)
        5 -> rangeExtSimple = nullableStringAdapter.fromJson(reader)
        6 -> typeExt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeExt", "typeExt", reader)
        7 -> yxCouponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCouponId", "yxCouponId",
            reader)

        8 -> limitType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitType", "limitType", reader)
        9 -> limitAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitAmount", "limitAmount",
            reader)

        10 -> floorCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorCount", "floorCount",
            reader)
      }
    }
    reader.endObject()
    // Required fields are checked in declaration order, so if both amount and couponName are
    // missing, the error names amount.
    return YxCoupon(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        couponName = couponName ?: throw Util.missingProperty("couponName", "couponName", reader),
        range = range ?: throw Util.missingProperty("range", "range", reader),
        rangeExt = rangeExt,
        rangeExtInfo = rangeExtInfo,
        rangeExtSimple = rangeExtSimple,
        typeExt = typeExt ?: throw Util.missingProperty("typeExt", "typeExt", reader),
        yxCouponId = yxCouponId ?: throw Util.missingProperty("yxCouponId", "yxCouponId", reader),
        limitType = limitType ?: throw Util.missingProperty("limitType", "limitType", reader),
        limitAmount = limitAmount ?: throw Util.missingProperty("limitAmount", "limitAmount", reader),
        floorCount = floorCount ?: throw Util.missingProperty("floorCount", "floorCount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: YxCoupon?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in constructor-parameter order. fromJson matches by name, so reading the
    // output back does not depend on this order.
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("couponName")
    stringAdapter.toJson(writer, value.couponName)
    writer.name("range")
    intAdapter.toJson(writer, value.range)
    writer.name("rangeExt")
    nullableStringAdapter.toJson(writer, value.rangeExt)
    writer.name("rangeExtInfo")
    nullableStringAdapter.toJson(writer, value.rangeExtInfo)
    writer.name("rangeExtSimple")
    nullableStringAdapter.toJson(writer, value.rangeExtSimple)
    writer.name("typeExt")
    intAdapter.toJson(writer, value.typeExt)
    writer.name("yxCouponId")
    stringAdapter.toJson(writer, value.yxCouponId)
    writer.name("limitType")
    intAdapter.toJson(writer, value.limitType)
    writer.name("limitAmount")
    doubleAdapter.toJson(writer, value.limitAmount)
    writer.name("floorCount")
    intAdapter.toJson(writer, value.floorCount)
    writer.endObject()
  }
}
