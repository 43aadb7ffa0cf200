/*
 * Converts OrderGoods to and from a JSON object with one key per property. Reading walks the
 * object once, stores each known key into a local, and records in a bit mask which defaulted
 * prices were seen. It then calls the class's synthetic defaults constructor, so prices that were
 * not seen take their declared defaults. Writing emits all ten keys in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderGoodsJsonAdapter(moshi: Moshi) : JsonAdapter<OrderGoods>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson match on them, so
   * reordering keys means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cartId", "goodsId", "goodsName",
      "goodsSpecId", "dailyPrice", "quantity", "specOne", "specTwo", "goodsUrl", "supplyPrice")

  /**
   * One String adapter is shared by all seven nullable text properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cartId")

  /**
   * Shared by both prices; a null result is rejected in fromJson rather than stored.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "dailyPrice")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "quantity")

  /**
   * Holds the reflective constructor lookup after the first fromJson; concurrent first calls at
   * worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OrderGoods>? = null

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("OrderGoods").append(')')
  }

  override fun fromJson(reader: JsonReader): OrderGoods {
    var cartId: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var goodsSpecId: String? = null
    var dailyPrice: Double = 0.0
    // Nullable only to tell "never read" from a value, since quantity has no default and must be
    // present.
    var quantity: Int? = null
    var specOne: String? = null
    var specTwo: String? = null
    var goodsUrl: String? = null
    var supplyPrice = 0.0

    // A set bit means "use the default" for the parameter at that bit's index; starting at -1
    // marks all of them.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cartId = nullableStringAdapter.fromJson(reader)
        1 -> goodsId = nullableStringAdapter.fromJson(reader)
        2 -> goodsName = nullableStringAdapter.fromJson(reader)
        3 -> goodsSpecId = nullableStringAdapter.fromJson(reader)
        4 -> {
          dailyPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyPrice",
              "dailyPrice", reader)
          // Clears bit 4 (dailyPrice is parameter 4), so mask0 becomes -17 if only this price was
          // read.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        6 -> specOne = nullableStringAdapter.fromJson(reader)
        7 -> specTwo = nullableStringAdapter.fromJson(reader)
        8 -> goodsUrl = nullableStringAdapter.fromJson(reader)
        9 -> {
          supplyPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplyPrice",
              "supplyPrice", reader)
          // Clears bit 9 for supplyPrice; with both prices read, mask0 is -529 and neither default
          // applies.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<OrderGoods> = this.constructorRef ?:
        OrderGoods::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Double::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        Double::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // A missing quantity throws here, after the whole object is consumed; the trailing mask and
    // null marker fill the synthetic constructor's extra parameters.
    return localConstructor.newInstance(
        cartId,
        goodsId,
        goodsName,
        goodsSpecId,
        dailyPrice,
        (quantity ?: throw Util.missingProperty("quantity", "quantity", reader)),
        specOne,
        specTwo,
        goodsUrl,
        supplyPrice,
        mask0,
        null
    )
  }

  /**
   * Refuses a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: OrderGoods?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartId")
    nullableStringAdapter.toJson(writer, value.cartId)
    writer.name("goodsId")
    nullableStringAdapter.toJson(writer, value.goodsId)
    writer.name("goodsName")
    nullableStringAdapter.toJson(writer, value.goodsName)
    writer.name("goodsSpecId")
    nullableStringAdapter.toJson(writer, value.goodsSpecId)
    writer.name("dailyPrice")
    doubleAdapter.toJson(writer, value.dailyPrice)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.name("specOne")
    nullableStringAdapter.toJson(writer, value.specOne)
    writer.name("specTwo")
    nullableStringAdapter.toJson(writer, value.specTwo)
    writer.name("goodsUrl")
    nullableStringAdapter.toJson(writer, value.goodsUrl)
    writer.name("supplyPrice")
    doubleAdapter.toJson(writer, value.supplyPrice)
    writer.endObject()
  }
}
