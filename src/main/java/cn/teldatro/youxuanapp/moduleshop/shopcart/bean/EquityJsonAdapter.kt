/*
 * Converts JSON objects to and from Equity using Moshi, with one nullable adapter for each of its
 * String, Int and Double field types. fromJson reads the five known keys into locals and skips any
 * other key. While reading, it clears one bit in mask0 for each key it sees. It then builds Equity
 * through a constructor found by reflection, which takes the five values, the mask and a marker.
 * The constructor uses its own defaults for every parameter whose bit is still set. toJson writes
 * all five keys in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Equity>() {
  /**
   * The order of these names gives the indexes that selectName returns: 0 is brandId and 4 is
   * goodsGroupId. The when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brandId", "buyEquity", "equityAmount",
      "equityReceivedId", "goodsGroupId")

  /**
   * This one String adapter serves brandId, equityReceivedId and goodsGroupId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brandId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "buyEquity")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "equityAmount")

  @Volatile
  private var constructorRef: Constructor<Equity>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Equity").append(')') }

  override fun fromJson(reader: JsonReader): Equity {
    var brandId: String? = null
    var buyEquity: Int? = null
    var equityAmount: Double? = null
    var equityReceivedId: String? = null
    var goodsGroupId: String? = null
    // All bits start set, so every parameter starts out as use-default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          brandId = nullableStringAdapter.fromJson(reader)
          // A key that is present clears its bit even when its JSON value is null, so a null in
          // the JSON overrides the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          buyEquity = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          equityAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          equityReceivedId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          goodsGroupId = nullableStringAdapter.fromJson(reader)
          // Example: if only buyEquity and goodsGroupId appear, bits 1 and 4 are cleared and mask0
          // becomes 0xffffffed, so brandId, equityAmount and equityReceivedId get their defaults.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic constructor fills in defaults for every parameter whose bit in mask0 is still set
    var localConstructor: Constructor<Equity>? = this.constructorRef
    if (localConstructor == null) {
      // The parameter types must match Equity's five fields in order, followed by the int mask and
      // the marker type; adding or reordering fields in Equity means updating this list and the
      // arguments below.
      localConstructor = Equity::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Double::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // The last argument fills the marker parameter.
    return localConstructor.newInstance(
        brandId,
        buyEquity,
        equityAmount,
        equityReceivedId,
        goodsGroupId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Equity?) {
    // A null Equity throws instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brandId")
    nullableStringAdapter.toJson(writer, value.brandId)
    writer.name("buyEquity")
    nullableIntAdapter.toJson(writer, value.buyEquity)
    writer.name("equityAmount")
    nullableDoubleAdapter.toJson(writer, value.equityAmount)
    writer.name("equityReceivedId")
    nullableStringAdapter.toJson(writer, value.equityReceivedId)
    writer.name("goodsGroupId")
    nullableStringAdapter.toJson(writer, value.goodsGroupId)
    writer.endObject()
  }
}
