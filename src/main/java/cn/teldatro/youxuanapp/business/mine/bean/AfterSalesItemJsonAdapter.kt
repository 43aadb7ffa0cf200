/*
 * Converts between JSON objects and AfterSalesItem with Moshi, using a fixed table of 21 keys.
 * fromJson matches each key to its index in the table, decodes the value with the shared Int,
 * String, Double or Long adapter, and clears that field's bit in a mask. It then builds the object
 * through the Kotlin default-argument constructor, which it finds once by reflection and caches,
 * so absent keys keep the class defaults. toJson writes all 21 keys in table order and rejects a
 * null value.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AfterSalesItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AfterSalesItem>() {
  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * in fromJson and the mask bit each branch clears; a new key needs the same index in all three
   * places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("afterSalesId",
      "beforeSendwithdrawButton", "brandName", "displayCountdown", "displayStatus", "goodsName",
      "imageUrl", "logisticsButton", "orderId", "orderSn", "portraitUrl", "refundAmount", "sendTime",
      "shopName", "trackingNum", "type", "userName", "validSendTime", "withdrawButton", "brandImage",
      "brandLogoUrl")

  /**
   * One adapter per value type serves every field of that type, eight Int fields in all;
   * javaObjectType asks for the boxed Integer so a JSON null can come back as null.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "afterSalesId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "brandName")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "refundAmount")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "sendTime")

  @Volatile
  private var constructorRef: Constructor<AfterSalesItem>? = null

  /**
   * Capacity 36 is the exact length of GeneratedJsonAdapter(AfterSalesItem): 21 + 14 + 1
   * characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AfterSalesItem").append(')')
  }

  override fun fromJson(reader: JsonReader): AfterSalesItem {
      // A field whose key never appears stays null here, but mask0, not this null, decides whether
      // the constructor uses the class default.
      var afterSalesId: Int? = null
      var beforeSendwithdrawButton: Int? = null
      var brandName: String? = null
      var displayCountdown: Int? = null
      var displayStatus: Int? = null
      var goodsName: String? = null
      var imageUrl: String? = null
      var logisticsButton: Int? = null
      var orderId: Int? = null
      var orderSn: String? = null
      var portraitUrl: String? = null
      var refundAmount: Double? = null
      var sendTime: Long? = null
      var shopName: String? = null
      var trackingNum: String? = null
      var type: Int? = null
      var userName: String? = null
      var validSendTime: Long? = null
      var withdrawButton: Int? = null
      var brandImage: String? = null
      var brandLogoUrl: String? = null
      // Bits still set in mask0 mark the parameters that keep their default values.
      var mask0 = -1
      // mask0 starts at -1 with all 32 bits set, so before any key is read every field would take
      // its default.
      reader.beginObject()
      while (reader.hasNext()) {
          // Branch i clears bit i; for example orderId is index 8 and 0xfffffeff is -1 with bit 8
          // (0x100) off, so a body holding only orderId leaves mask0 at 0xfffffeff and the other
          // 20 fields at their defaults.
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // skipValue consumes the whole value, including nested objects or arrays, so an
                  // unknown key does not break the read.
                  reader.skipValue()
              }
              0 -> {
                  afterSalesId = intAdapter.fromJson(reader)
                  // The bit is cleared even when the JSON value is null, so an explicit null
                  // replaces the class default with null.
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              1 -> {
                  beforeSendwithdrawButton = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffd.toInt()
              }
              2 -> {
                  brandName = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              3 -> {
                  displayCountdown = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffff7.toInt()
              }
              4 -> {
                  displayStatus = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffef.toInt()
              }
              5 -> {
                  goodsName = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffdf.toInt()
              }
              6 -> {
                  imageUrl = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffbf.toInt()
              }
              7 -> {
                  logisticsButton = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffff7f.toInt()
              }
              8 -> {
                  orderId = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffeff.toInt()
              }
              9 -> {
                  orderSn = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffdff.toInt()
              }
              10 -> {
                  portraitUrl = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffbff.toInt()
              }
              11 -> {
                  refundAmount = doubleAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffff7ff.toInt()
              }
              12 -> {
                  sendTime = longAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffefff.toInt()
              }
              13 -> {
                  shopName = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffdfff.toInt()
              }
              14 -> {
                  trackingNum = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffbfff.toInt()
              }
              15 -> {
                  type = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffff7fff.toInt()
              }
              16 -> {
                  userName = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffeffff.toInt()
              }
              17 -> {
                  validSendTime = longAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffdffff.toInt()
              }
              18 -> {
                  withdrawButton = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffbffff.toInt()
              }
              19 -> {
                  brandImage = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfff7ffff.toInt()
              }
              20 -> {
                  brandLogoUrl = stringAdapter.fromJson(reader)
                  // Bit 20 is the last one used; bits 21 to 31 stay set and belong to no
                  // parameter.
                  mask0 = mask0 and 0xffefffff.toInt()
              }
          }
      }
      reader.endObject()
      // The signature is the 21 property types, then a primitive int for the mask and the
      // DefaultConstructorMarker, which is the synthetic constructor Kotlin emits for default
      // arguments; if AfterSalesItem's parameters change type or order, getDeclaredConstructor
      // throws NoSuchMethodException.
      val localConstructor: Constructor<AfterSalesItem> = this.constructorRef
          ?: AfterSalesItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              String::class.java, Double::class.javaObjectType, Long::class.javaObjectType,
              String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
              Long::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, which matches the options order; the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          afterSalesId,
          beforeSendwithdrawButton,
          brandName,
          displayCountdown,
          displayStatus,
          goodsName,
          imageUrl,
          logisticsButton,
          orderId,
          orderSn,
          portraitUrl,
          refundAmount,
          sendTime,
          shopName,
          trackingNum,
          type,
          userName,
          validSendTime,
          withdrawButton,
          brandImage,
          brandLogoUrl,
          mask0,
          null
      )
  }

  override fun toJson(writer: JsonWriter, value: AfterSalesItem?) {
      // Wrapping the adapter with nullSafe() handles null before this method runs.
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Whether null-valued fields show up in the output depends on the writer's serializeNulls
      // setting.
      writer.beginObject()
      writer.name("afterSalesId")
      intAdapter.toJson(writer, value.afterSalesId)
      writer.name("beforeSendwithdrawButton")
      // The key beforeSendwithdrawButton is filled from the property beforeSend, so the JSON name
      // and the Kotlin name differ for this field.
      intAdapter.toJson(writer, value.beforeSend)
      writer.name("brandName")
      stringAdapter.toJson(writer, value.brandName)
      writer.name("displayCountdown")
      intAdapter.toJson(writer, value.displayCountdown)
      writer.name("displayStatus")
      intAdapter.toJson(writer, value.displayStatus)
      writer.name("goodsName")
      stringAdapter.toJson(writer, value.goodsName)
      writer.name("imageUrl")
      stringAdapter.toJson(writer, value.imageUrl)
      writer.name("logisticsButton")
      intAdapter.toJson(writer, value.logisticsButton)
      writer.name("orderId")
      intAdapter.toJson(writer, value.orderId)
      writer.name("orderSn")
      stringAdapter.toJson(writer, value.orderSn)
      writer.name("portraitUrl")
      stringAdapter.toJson(writer, value.portraitUrl)
      writer.name("refundAmount")
      doubleAdapter.toJson(writer, value.refundAmount)
      writer.name("sendTime")
      longAdapter.toJson(writer, value.sendTime)
      writer.name("shopName")
      stringAdapter.toJson(writer, value.shopName)
      writer.name("trackingNum")
      stringAdapter.toJson(writer, value.trackingNum)
      writer.name("type")
      intAdapter.toJson(writer, value.type)
      writer.name("userName")
      stringAdapter.toJson(writer, value.userName)
      writer.name("validSendTime")
      longAdapter.toJson(writer, value.validSendTime)
      writer.name("withdrawButton")
      intAdapter.toJson(writer, value.withdrawButton)
      writer.name("brandImage")
      stringAdapter.toJson(writer, value.brandImage)
      writer.name("brandLogoUrl")
      stringAdapter.toJson(writer, value.brandLogoUrl)
      writer.endObject()
  }
}
