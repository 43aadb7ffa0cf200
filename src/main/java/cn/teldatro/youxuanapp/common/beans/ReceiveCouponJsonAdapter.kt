/*
 * Reads and writes ReceiveCoupon objects as JSON through Moshi. fromJson walks the object's keys
 * once, matches each against options by index and keeps the decoded value in a local variable;
 * keys that are not listed are skipped. Required properties throw when they are null or absent.
 * Optional ones leave a bit set in an int mask, so the class's default-argument constructor fills
 * in their defaults; that constructor is found by reflection and cached in constructorRef. toJson
 * writes all 21 keys in the same order as options, and several delegate adapters are shared
 * between properties of the same type.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReceiveCouponJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiveCoupon>() {
  /**
   * Each name's position is both the index selectName returns and the bit number used in the
   * default mask. Reordering the names therefore shifts both. The 21 entries run from 0 to 20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "couponName", "endTime", "expiryDate",
      "expiryDateType", "floorCount", "give", "hasReceived", "limitAmount", "limitType", "range",
      "rangeExt", "rangeExtSimple", "rangeExtInfo", "showType", "startTime", "typeExt",
      "yxCouponId", "limitDaily", "isShowRoom", "isFirstShowRoom")

  /**
   * Primitive double adapter, also reused for limitAmount.
   */
  private val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
      "amount")

  /**
   * Also decodes yxCouponId; both properties reject null.
   */
  private val couponNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "couponName")

  /**
   * Boxed Long shared by endTime and startTime, both of which may be null.
   */
  private val endTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "endTime")

  /**
   * One Int adapter serves expiryDate, expiryDateType, floorCount, give, limitType, showType,
   * typeExt and limitDaily; the label names only the first of them.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "expiryDate")

  /**
   * Boxed so that hasReceived can hold null.
   */
  private val hasReceivedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasReceived")

  /**
   * Kept apart from intAdapter because range is a boxed, nullable Int.
   */
  private val rangeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "range")

  /**
   * Shared by rangeExt, rangeExtSimple and rangeExtInfo, which are all nullable.
   */
  private val rangeExtAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rangeExt")

  /**
   * Primitive boolean for isShowRoom and isFirstShowRoom: null is rejected, but an absent key
   * falls back to the default.
   */
  private val isShowRoomAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isShowRoom")

  /**
   * Set on the first successful lookup. Volatile, so a reference stored by one thread is visible
   * to others. Threads racing on the first call may each look it up, and the last store remains.
   */
  @Volatile
  private var constructorRef: Constructor<ReceiveCoupon>? = null

  override fun fromJson(reader: JsonReader): ReceiveCoupon {
    var amount: kotlin.Double? = null
    var couponName: kotlin.String? = null
    var endTime: kotlin.Long? = null
    var expiryDate: kotlin.Int? = null
    var expiryDateType: kotlin.Int? = null
    var floorCount: kotlin.Int? = null
    var give: kotlin.Int? = null
    var hasReceived: kotlin.Boolean? = null
    var limitAmount: kotlin.Double? = null
    var limitType: kotlin.Int? = null
    var range: kotlin.Int? = null
    var rangeExt: kotlin.String? = null
    var rangeExtSimple: kotlin.String? = null
    var rangeExtInfo: kotlin.String? = null
    var showType: kotlin.Int? = null
    var startTime: kotlin.Long? = null
    var typeExt: kotlin.Int? = null
    var yxCouponId: kotlin.String? = null
    var limitDaily: kotlin.Int? = null
    // These start as false only as placeholders. When their mask bit stays set, the constructor
    // ignores the passed value and uses the default.
    var isShowRoom: kotlin.Boolean = false
    var isFirstShowRoom: kotlin.Boolean = false
    // Bits left set tell the synthetic constructor to use the parameter's default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Consumes both the unknown name and its value so the loop can read the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here. A missing key is caught later by missingProperty.
          amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        }
        1 -> {
          couponName = couponNameAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("couponName", "couponName", reader)
        }
        // Clearing bit 2 marks the key as present even when its value is null. If endTime is
        // absent, bit 2 stays set and the default applies; if the JSON holds "endTime": null, the
        // bit is cleared and null is passed.
        2 -> { endTime = endTimeAdapter.fromJson(reader); mask0 = mask0 and (1 shl 2).inv() }
        3 -> {
          expiryDate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDate", "expiryDate", reader)
        }
        4 -> {
          expiryDateType = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("expiryDateType", "expiryDateType", reader)
        }
        5 -> {
          floorCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("floorCount", "floorCount", reader)
        }
        6 -> give = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("give", "give", reader)
        7 -> { hasReceived = hasReceivedAdapter.fromJson(reader); mask0 = mask0 and (1 shl 7).inv() }
        8 -> {
          limitAmount = amountAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("limitAmount", "limitAmount", reader)
        }
        9 -> {
          limitType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitType", "limitType", reader)
        }
        10 -> { range = rangeAdapter.fromJson(reader); mask0 = mask0 and (1 shl 10).inv() }
        11 -> { rangeExt = rangeExtAdapter.fromJson(reader); mask0 = mask0 and (1 shl 11).inv() }
        12 -> { rangeExtSimple = rangeExtAdapter.fromJson(reader); mask0 = mask0 and (1 shl 12).inv() }
        13 -> { rangeExtInfo = rangeExtAdapter.fromJson(reader); mask0 = mask0 and (1 shl 13).inv() }
        14 -> {
          showType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType", "showType", reader)
        }
        15 -> { startTime = endTimeAdapter.fromJson(reader); mask0 = mask0 and (1 shl 15).inv() }
        16 -> {
          typeExt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeExt", "typeExt", reader)
        }
        17 -> {
          yxCouponId = couponNameAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("yxCouponId", "yxCouponId", reader)
        }
        18 -> {
          limitDaily = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitDaily", "limitDaily", reader)
        }
        19 -> {
          isShowRoom = isShowRoomAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isShowRoom", "isShowRoom", reader)
          // The mask 0xfff7ffff has only bit 19 cleared (0x80000 = 1 shl 19), matching
          // isShowRoom's index.
          mask0 = mask0 and 0xfff7ffffL.toInt()
        }
        20 -> {
          isFirstShowRoom = isShowRoomAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isFirstShowRoom", "isFirstShowRoom", reader)
          // Clears bit 20, matching isFirstShowRoom's index.
          mask0 = mask0 and 0xffefffffL.toInt()
        }
      }
    }
    reader.endObject()
    // Synthetic constructor taking the default-value mask and a DefaultConstructorMarker
    val localConstructor: Constructor<ReceiveCoupon> = this.constructorRef ?:
        ReceiveCoupon::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
        String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Boolean::class.javaObjectType, Double::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Long::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Later calls skip getDeclaredConstructor. The parameter list is the 21 property types,
        // then an Int mask, then the marker, which matches the arguments to newInstance below.
        this.constructorRef = it
      }
    // The fold clears bit i for every non-null value among the first 19 properties, and mask0 is
    // ANDed in. A bit therefore stays set only when the key was absent. For example, if
    // hasReceived is missing, bit 7 is set in both masks, so the constructor uses the default. The
    // trailing null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        couponName ?: throw Util.missingProperty("couponName", "couponName", reader),
        endTime,
        expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
        expiryDateType ?: throw Util.missingProperty("expiryDateType", "expiryDateType", reader),
        floorCount ?: throw Util.missingProperty("floorCount", "floorCount", reader),
        give ?: throw Util.missingProperty("give", "give", reader),
        hasReceived,
        limitAmount ?: throw Util.missingProperty("limitAmount", "limitAmount", reader),
        limitType ?: throw Util.missingProperty("limitType", "limitType", reader),
        range,
        rangeExt,
        rangeExtSimple,
        rangeExtInfo,
        showType ?: throw Util.missingProperty("showType", "showType", reader),
        startTime,
        typeExt ?: throw Util.missingProperty("typeExt", "typeExt", reader),
        yxCouponId ?: throw Util.missingProperty("yxCouponId", "yxCouponId", reader),
        limitDaily ?: throw Util.missingProperty("limitDaily", "limitDaily", reader),
        isShowRoom,
        isFirstShowRoom,
        mask0 and listOf(amount, couponName, endTime, expiryDate, expiryDateType, floorCount, give, hasReceived, limitAmount, limitType, range, rangeExt, rangeExtSimple, rangeExtInfo, showType, startTime, typeExt, yxCouponId, limitDaily).foldIndexed(-1) { i, m, v -> if (v != null) m and (1 shl i).inv() else m },
        null)
  }

  /**
   * Writes every property unconditionally. Nullable ones go through the boxed adapters, so null
   * values are handed to those adapters rather than skipped here.
   */
  override fun toJson(writer: JsonWriter, value_: ReceiveCoupon?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options, so a round trip keeps the field order.
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("couponName")
    couponNameAdapter.toJson(writer, value_.couponName)
    writer.name("endTime")
    endTimeAdapter.toJson(writer, value_.endTime)
    writer.name("expiryDate")
    intAdapter.toJson(writer, value_.expiryDate)
    writer.name("expiryDateType")
    intAdapter.toJson(writer, value_.expiryDateType)
    writer.name("floorCount")
    intAdapter.toJson(writer, value_.floorCount)
    writer.name("give")
    intAdapter.toJson(writer, value_.give)
    writer.name("hasReceived")
    hasReceivedAdapter.toJson(writer, value_.hasReceived)
    writer.name("limitAmount")
    amountAdapter.toJson(writer, value_.limitAmount)
    writer.name("limitType")
    intAdapter.toJson(writer, value_.limitType)
    writer.name("range")
    rangeAdapter.toJson(writer, value_.range)
    writer.name("rangeExt")
    rangeExtAdapter.toJson(writer, value_.rangeExt)
    writer.name("rangeExtSimple")
    rangeExtAdapter.toJson(writer, value_.rangeExtSimple)
    writer.name("rangeExtInfo")
    rangeExtAdapter.toJson(writer, value_.rangeExtInfo)
    writer.name("showType")
    intAdapter.toJson(writer, value_.showType)
    writer.name("startTime")
    endTimeAdapter.toJson(writer, value_.startTime)
    writer.name("typeExt")
    intAdapter.toJson(writer, value_.typeExt)
    writer.name("yxCouponId")
    couponNameAdapter.toJson(writer, value_.yxCouponId)
    writer.name("limitDaily")
    intAdapter.toJson(writer, value_.limitDaily)
    writer.name("isShowRoom")
    isShowRoomAdapter.toJson(writer, value_.isShowRoom)
    writer.name("isFirstShowRoom")
    isShowRoomAdapter.toJson(writer, value_.isFirstShowRoom)
    writer.endObject()
  }

  /**
   * The capacity of 35 is 21 characters for "GeneratedJsonAdapter(", plus 13 for the class name,
   * plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ReceiveCoupon").append(')')
      }
}
