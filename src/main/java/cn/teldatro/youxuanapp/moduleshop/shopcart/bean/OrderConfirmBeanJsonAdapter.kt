/*
 * Converts OrderConfirmBean to and from JSON with Moshi. fromJson matches each key to an index
 * through options and reads its value with a delegate adapter per type. For every field that has a
 * default and was present, it clears a bit in mask0. It then builds the bean through a reflected
 * constructor, cached in constructorRef, that fills absent fields with their declared defaults.
 * toJson writes all six fields in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderConfirmBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrderConfirmBean>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches in
   * fromJson must keep this order: 0 is orderList, through 5, which is from.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderList",
      "actDiscountPrice", "actMorePromotionPrice", "orderTotalCount", "orderTotalPrice", "from")

  private val mutableListOfOrderAdapter: JsonAdapter<MutableList<Order>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Order::class.java),
      emptySet(), "orderList")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "actDiscountPrice")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "orderTotalCount")

  /**
   * Volatile so that a constructor looked up on one thread is seen by others. Concurrent first
   * calls at most repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OrderConfirmBean>? = null

  override fun toString(): String =
      buildString(38) {
          append("GeneratedJsonAdapter(").append("OrderConfirmBean").append(')')
      }

  override fun fromJson(reader: JsonReader): OrderConfirmBean {
    var actDiscountPrice: Double? = 0.0
    var from: Int? = 0
    reader.beginObject()
    var orderTotalPrice: Double? = actDiscountPrice
    // Bit mask of parameters that take their default value
    var mask0 = -1
    var orderList: MutableList<Order>? = null
    var orderTotalCount: Int? = null
    var actMorePromotionPrice: Double? = orderTotalPrice
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // orderList and orderTotalCount have no defaults, so they get no mask bit. An explicit
        // JSON null throws.
        0 -> orderList = mutableListOfOrderAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("orderList", "orderList", reader)
        1 -> {
          actDiscountPrice = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("actDiscountPrice", "actDiscountPrice", reader)
          // Clears bit 1, the index of actDiscountPrice: -1 and 0xfffffffd leaves every bit set
          // except bit 1.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          actMorePromotionPrice = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("actMorePromotionPrice", "actMorePromotionPrice", reader)
          // Clears bit 2, for actMorePromotionPrice.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> orderTotalCount = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("orderTotalCount", "orderTotalCount", reader)
        4 -> {
          orderTotalPrice = doubleAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("orderTotalPrice", "orderTotalPrice", reader)
          // Clears bit 4, for orderTotalPrice.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          from = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
          // Clears bit 5, for from.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // The name returned -1 because it is not in options, so both the name and its value are
          // discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types are the six fields in declaration order, followed by the Int mask and
    // the default-constructor marker.
    val localConstructor: Constructor<OrderConfirmBean> = this.constructorRef
        ?: OrderConfirmBean::class.java.getDeclaredConstructor(MutableList::class.java,
            Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Where a mask bit is still set, the constructor ignores the passed value and uses the field's
    // default. The placeholder zeros therefore never reach the bean. A missing orderList or
    // orderTotalCount throws here.
    return localConstructor.newInstance(
        orderList ?: throw Util.missingProperty("orderList", "orderList", reader),
        actDiscountPrice,
        actMorePromotionPrice,
        orderTotalCount ?: throw Util.missingProperty("orderTotalCount", "orderTotalCount", reader),
        orderTotalPrice,
        from,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderConfirmBean?) {
    // Null cannot be written directly; a caller must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderList")
    mutableListOfOrderAdapter.toJson(writer, value.orderList)
    writer.name("actDiscountPrice")
    doubleAdapter.toJson(writer, value.actDiscountPrice)
    writer.name("actMorePromotionPrice")
    doubleAdapter.toJson(writer, value.actMorePromotionPrice)
    writer.name("orderTotalCount")
    intAdapter.toJson(writer, value.orderTotalCount)
    writer.name("orderTotalPrice")
    doubleAdapter.toJson(writer, value.orderTotalPrice)
    writer.name("from")
    intAdapter.toJson(writer, value.from)
    writer.endObject()
  }
}
