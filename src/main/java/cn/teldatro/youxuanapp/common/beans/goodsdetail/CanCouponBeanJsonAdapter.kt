/*
 * Converts CanCouponBean to and from a JSON object with Moshi, using eleven named fields. fromJson
 * matches each key against options, decodes the value with one of four shared adapters, and clears
 * that field's bit in a 32-bit mask. It then builds the bean through Kotlin's default-arguments
 * constructor, which applies the declared default for every field whose bit is still set. That
 * constructor is found once by reflection and cached in constructorRef. toJson writes all eleven
 * fields back in a fixed order and rejects a null bean.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CanCouponBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CanCouponBean>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson (0
   * for amount through 10 for yxCouponId) must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "couponName",
      "enableCouponPurchase", "floorCount", "limitAmount", "limitType", "postCouponPrice",
      "postCouponPriceCount", "type", "typeExt", "yxCouponId")

  /**
   * Shared by all four Double fields; the name passed here only labels Moshi's error messages.
   * intAdapter is likewise shared by the four Int fields.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "couponName")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enableCouponPurchase")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "floorCount")

  @Volatile
  private var constructorRef: Constructor<CanCouponBean>? = null

  /**
   * The capacity 35 is the exact result length: 21 characters of prefix, 13 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CanCouponBean").append(')') }

  override fun fromJson(reader: JsonReader): CanCouponBean {
    var amount: Double? = 0.0
    var couponName: String? = null
    var enableCouponPurchase: Boolean? = false
    var floorCount: Int? = 0
    var limitAmount: Double? = 0.0
    var limitType: Int? = 0
    var postCouponPrice: Double? = 0.0
    var postCouponPriceCount: Double? = 0.0
    var type: Int? = 0
    var typeExt: Int? = 0
    var yxCouponId: String? = null
    // Every bit starts set (-1), and each field read clears its own bit, amount bit 0 through
    // yxCouponId bit 10. For {"amount":5.0,"type":2} bits 0 and 8 are cleared, giving 0xfffffefe,
    // so the nine unread fields get their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null throws a JsonDataException naming the field and the reader path, so only
            // a missing key leads to a default.
            amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                "amount", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            couponName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponName",
                "couponName", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            enableCouponPurchase = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("enableCouponPurchase", "enableCouponPurchase", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            floorCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorCount",
                "floorCount", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            limitAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitAmount",
                "limitAmount", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            limitType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitType",
                "limitType", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            postCouponPrice = doubleAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("postCouponPrice", "postCouponPrice", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            postCouponPriceCount = doubleAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("postCouponPriceCount", "postCouponPriceCount", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            typeExt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeExt",
                "typeExt", reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            yxCouponId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCouponId",
                "yxCouponId", reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<CanCouponBean>? = constructorRef
    // The types are the eleven field types in newInstance order, then the Int mask and the marker
    // type; if they don't match, the first call throws NoSuchMethodException.
    val constructor = localConstructor ?: CanCouponBean::class.java.getDeclaredConstructor(
        Double::class.javaPrimitiveType,
        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return constructor.newInstance(
        amount,
        couponName,
        enableCouponPurchase,
        floorCount,
        limitAmount,
        limitType,
        postCouponPrice,
        postCouponPriceCount,
        type,
        typeExt,
        yxCouponId,
        mask0,
        null
    )
  }

  /**
   * Every field is written, so a bean built with defaults comes back out with all eleven keys
   * present.
   */
  override fun toJson(writer: JsonWriter, value: CanCouponBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("couponName")
    stringAdapter.toJson(writer, value.couponName)
    writer.name("enableCouponPurchase")
    booleanAdapter.toJson(writer, value.enableCouponPurchase)
    writer.name("floorCount")
    intAdapter.toJson(writer, value.floorCount)
    writer.name("limitAmount")
    doubleAdapter.toJson(writer, value.limitAmount)
    writer.name("limitType")
    intAdapter.toJson(writer, value.limitType)
    writer.name("postCouponPrice")
    doubleAdapter.toJson(writer, value.postCouponPrice)
    writer.name("postCouponPriceCount")
    doubleAdapter.toJson(writer, value.postCouponPriceCount)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("typeExt")
    intAdapter.toJson(writer, value.typeExt)
    writer.name("yxCouponId")
    stringAdapter.toJson(writer, value.yxCouponId)
    writer.endObject()
  }
}
