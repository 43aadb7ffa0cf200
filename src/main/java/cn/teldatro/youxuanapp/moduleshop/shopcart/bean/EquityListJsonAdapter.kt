/*
 * Converts JSON objects to and from EquityList with Moshi. It reads the five known keys into
 * locals, sets a flag for each key it sees and skips any other key. It then builds EquityList with
 * its no-argument constructor and assigns only the flagged fields. toJson writes all five
 * properties in the same fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EquityListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EquityList>() {
  /**
   * The order of these names gives the when branch indexes 0 to 4, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brandId", "buyEquity", "equityAmount",
      "equityReceivedId", "goodsGroupId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brandId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "buyEquity")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "equityAmount")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EquityList").append(')') }

  override fun fromJson(reader: JsonReader): EquityList {
    var brandId: String? = null
    // Each flag records whether its key was present, which a null value alone cannot show, because
    // an explicit JSON null also reads as null.
    var brandIdSet = false
    var buyEquity: Int? = null
    var buyEquitySet = false
    var equityAmount: Double? = null
    var equityAmountSet = false
    var equityReceivedId: String? = null
    var equityReceivedIdSet = false
    var goodsGroupId: String? = null
    var goodsGroupIdSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          brandId = nullableStringAdapter.fromJson(reader)
          brandIdSet = true
        }
        1 -> {
          buyEquity = nullableIntAdapter.fromJson(reader)
          buyEquitySet = true
        }
        2 -> {
          equityAmount = nullableDoubleAdapter.fromJson(reader)
          equityAmountSet = true
        }
        3 -> {
          equityReceivedId = nullableStringAdapter.fromJson(reader)
          equityReceivedIdSet = true
        }
        4 -> {
          goodsGroupId = nullableStringAdapter.fromJson(reader)
          goodsGroupIdSet = true
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields whose keys were absent keep whatever value EquityList's initializer gave them; a key
    // present with JSON null still overwrites that value with null.
    val result = EquityList()
    if (brandIdSet) {
      result.brandId = brandId
    }
    if (buyEquitySet) {
      result.buyEquity = buyEquity
    }
    if (equityAmountSet) {
      result.equityAmount = equityAmount
    }
    if (equityReceivedIdSet) {
      result.equityReceivedId = equityReceivedId
    }
    if (goodsGroupIdSet) {
      result.goodsGroupId = goodsGroupId
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: EquityList?) {
    // A null EquityList throws instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties go to the writer as null values, so whether they show up as "key": null
    // depends on the writer's serializeNulls setting.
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
