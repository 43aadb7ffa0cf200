/*
 * Converts the Goods JSON object, which has four optional numeric keys, to and from
 * CartCalculationAmount.OrgBrand.Goods through Moshi. fromJson reads known keys with an Int? or
 * Double? delegate, skips the rest, and records presence in a bit mask. It then builds the object
 * through a cached, reflected default-argument constructor. toJson writes the four keys in options
 * order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CartCalculationAmount_OrgBrand_GoodsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartCalculationAmount.OrgBrand.Goods>() {
  /**
   * Option index n selects when branch n and clears mask bit n, so the order here is binding.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("checked", "fromOrganizationId",
      "preferentialPrice", "weixinShoppingCartId")

  /**
   * Used for checked, fromOrganizationId and weixinShoppingCartId; only preferentialPrice goes
   * through the Double? adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "checked")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "preferentialPrice")

  @Volatile
  private var constructorRef: Constructor<CartCalculationAmount.OrgBrand.Goods>? = null

  /**
   * The capacity of 58 covers 21 prefix characters, 36 for the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("CartCalculationAmount.OrgBrand.Goods").append(')')
  }

  override fun fromJson(reader: JsonReader): CartCalculationAmount.OrgBrand.Goods {
    // An empty JSON object leaves mask0 at -1, so all four parameters take their defaults. Reading
    // just checked and preferentialPrice gives 0xfffffffa, which leaves fromOrganizationId and
    // weixinShoppingCartId on their defaults.
    var mask0 = -1
        var checked:kotlin.Int? = null
        var fromOrganizationId:kotlin.Int? = null
        var preferentialPrice:kotlin.Double? = null
        var weixinShoppingCartId:kotlin.Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each read property clears its bit, so the default constructor only fills in missing ones.
      when (reader.selectName(options)) {
        0 -> {
          checked = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fromOrganizationId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          preferentialPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          weixinShoppingCartId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The type list is Int?, Int?, Double?, Int? in declared order, then the Int mask and the
    // marker. A change to the class's constructor must be mirrored here, or the lookup fails on
    // the first read.
    val localConstructor: Constructor<CartCalculationAmount.OrgBrand.Goods> = this.constructorRef
        ?: CartCalculationAmount.OrgBrand.Goods::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The cached constructor receives all four values, the mask, and null for the marker.
    return localConstructor.newInstance(
        checked,
        fromOrganizationId,
        preferentialPrice,
        weixinShoppingCartId,
        mask0,
        null
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: CartCalculationAmount.OrgBrand.Goods?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("checked")
    nullableIntAdapter.toJson(writer, value.checked)
    writer.name("fromOrganizationId")
    nullableIntAdapter.toJson(writer, value.fromOrganizationId)
    writer.name("preferentialPrice")
    nullableDoubleAdapter.toJson(writer, value.preferentialPrice)
    writer.name("weixinShoppingCartId")
    nullableIntAdapter.toJson(writer, value.weixinShoppingCartId)
    writer.endObject()
  }
}
