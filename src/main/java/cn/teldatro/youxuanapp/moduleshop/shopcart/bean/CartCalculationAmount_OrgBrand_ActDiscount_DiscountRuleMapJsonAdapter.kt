/*
 * Reads and writes DiscountRuleMap, a JSON object with three optional integer keys, through Moshi.
 * fromJson reads each known key with one shared Int? adapter, clears that key's bit in a mask, and
 * skips any other key. It then calls the synthetic default-argument constructor, found once by
 * reflection and cached. toJson writes the three keys back in the same order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CartCalculationAmount_OrgBrand_ActDiscount_DiscountRuleMapJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap>() {
  /**
   * A key's index here is both its when branch and its mask bit: additionalProp1 is 0,
   * additionalProp2 is 1 and additionalProp3 is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("additionalProp1",
      "additionalProp2", "additionalProp3")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "additionalProp1")

  @Volatile
  private var constructorRef: Constructor<CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap>? = null

  /**
   * The capacity of 80 covers 21 prefix characters, 58 for the class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap").append(')')
  }

  override fun fromJson(
    reader: JsonReader
  ): CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap {
    var additionalProp1: Int? = null
    var additionalProp2: Int? = null
    var additionalProp3: Int? = null
    // With only additionalProp2 present, mask0 ends as 0xfffffffd. Bits 0 and 2 stay set, so the
    // first and third parameters take their defaults, while the second gets the value read, even
    // when that value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each read property clears its bit, so the default constructor only fills in missing ones.
      when (reader.selectName(options)) {
        0 -> {
          additionalProp1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          additionalProp2 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          additionalProp3 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup list is three Int? parameters, then the Int mask and the marker; it must match
    // the class's constructor or the lookup throws.
    val localConstructor: Constructor<CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap> = this.constructorRef
        ?: CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        additionalProp1,
        additionalProp2,
        additionalProp3,
        mask0,
        null
    )
  }

  /**
   * A null value throws instead of being written as JSON null; wrapping with nullSafe() is needed
   * for that.
   */
  override fun toJson(writer: JsonWriter,
      value: CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additionalProp1")
    nullableIntAdapter.toJson(writer, value.additionalProp1)
    writer.name("additionalProp2")
    nullableIntAdapter.toJson(writer, value.additionalProp2)
    writer.name("additionalProp3")
    nullableIntAdapter.toJson(writer, value.additionalProp3)
    writer.endObject()
  }
}
