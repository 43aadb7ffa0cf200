/*
 * Reads and writes OrderId as a JSON object with seven named fields. fromJson matches each key to
 * an index in options, parses the value with the adapter set for that field, then builds OrderId
 * through a reflected constructor that also takes a bitmask, so a missing realAmount can take the
 * constructor's default. toJson writes the same seven names in a fixed order. brandImageAdapter
 * serves both brand strings, and orderStringAdapter serves both orderId and orderSn.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderIdJsonAdapter(moshi: Moshi) : JsonAdapter<OrderId>() {
  /**
   * Each name's position here is the number selectName returns in fromJson, so reordering these
   * strings means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brandImage", "brandLogoUrl",
      "goodsQuantity", "orderGoodsList", "orderId", "orderSn", "realAmount")

  private val brandImageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "brandImage")

  private val goodsQuantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "goodsQuantity")

  private val orderGoodsListAdapter: JsonAdapter<List<OrderGoods>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderGoods::class.java), emptySet(), "orderGoodsList")

  private val orderStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  private val realAmountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "realAmount")

  @Volatile
  private var constructorRef: Constructor<OrderId>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("OrderId").append(')')
      }

  override fun fromJson(reader: JsonReader): OrderId {
    var brandImage: String? = null
    var brandLogoUrl: String? = null
    var goodsQuantity: Int? = null
    var orderGoodsList: List<OrderGoods>? = null
    var orderId: String? = null
    var orderSn: String? = null
    // realAmount starts at 0.0 rather than null, so it has no missing-property check; when the key
    // is absent, bit 6 of mask0 stays set and the constructor uses its default instead of this
    // value.
    var realAmount: Double? = 0.0
    // -1 sets all 32 bits, and each set bit asks the constructor to use that parameter's default
    // where one exists.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its value are skipped so the reader moves on to
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // No null check here: brandImage and brandLogoUrl keep whatever the shared string
          // adapter returns, null included.
          brandImage = brandImageAdapter.fromJson(reader)
        }
        1 -> {
          brandLogoUrl = brandImageAdapter.fromJson(reader)
        }
        2 -> {
          // An explicit JSON null for a required field fails here; a key that never appears fails
          // later with missingProperty.
          goodsQuantity = goodsQuantityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "goodsQuantity", "goodsQuantity", reader)
        }
        3 -> {
          orderGoodsList = orderGoodsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "orderGoodsList", "orderGoodsList", reader)
        }
        4 -> {
          orderId = orderStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId",
              reader)
        }
        5 -> {
          orderSn = orderStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderSn", "orderSn",
              reader)
        }
        6 -> {
          // Example: -1 with bit 64 cleared is 0xffffffbf, so mask0 becomes -65.
          realAmount = realAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realAmount",
              "realAmount", reader)
          // clear bit 6: realAmount was given, so its default is not used
          mask0 = mask0 and (0xffffffff - 64L).toInt()
        }
      }
    }
    reader.endObject()
    // The parameter list ends with the mask int and the marker type, matching the constructor
    // Kotlin adds for default arguments; if OrderId's parameters change, this lookup throws
    // NoSuchMethodException.
    val localConstructor: Constructor<OrderId> = this.constructorRef ?:
        OrderId::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, List::class.java, String::class.java, String::class.java,
            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required locals still null at this point never appeared in the JSON and throw; the trailing
    // null fills the marker slot.
    val result: OrderId = localConstructor.newInstance(
        brandImage,
        brandLogoUrl,
        goodsQuantity ?: throw Util.missingProperty("goodsQuantity", "goodsQuantity", reader),
        orderGoodsList ?: throw Util.missingProperty("orderGoodsList", "orderGoodsList", reader),
        orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        orderSn ?: throw Util.missingProperty("orderSn", "orderSn", reader),
        realAmount,
        mask0,
        null
    )
    return result
  }

  /**
   * Writes all seven fields, the nullable brand strings included, under the same names fromJson
   * reads.
   */
  override fun toJson(writer: JsonWriter, value: OrderId?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brandImage")
    brandImageAdapter.toJson(writer, value.brandImage)
    writer.name("brandLogoUrl")
    brandImageAdapter.toJson(writer, value.brandLogoUrl)
    writer.name("goodsQuantity")
    goodsQuantityAdapter.toJson(writer, value.goodsQuantity)
    writer.name("orderGoodsList")
    orderGoodsListAdapter.toJson(writer, value.orderGoodsList)
    writer.name("orderId")
    orderStringAdapter.toJson(writer, value.orderId)
    writer.name("orderSn")
    orderStringAdapter.toJson(writer, value.orderSn)
    writer.name("realAmount")
    realAmountAdapter.toJson(writer, value.realAmount)
    writer.endObject()
  }
}
