/*
 * Converts ActDiscount to and from JSON with Moshi, accepting the object's keys in any order and
 * mapping each one to a field through the options table. Required fields are checked twice: a JSON
 * null throws as soon as it is read, and a missing key throws after the object ends. Only
 * actDiscountId may be null or absent. Writing emits all three names in a fixed order.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActDiscountJsonAdapter(moshi: Moshi) : JsonAdapter<ActDiscount>() {
  /**
   * selectName returns the position of a matching name in this list, so the order of these strings
   * must match branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discountRule",
      "discountType", "actDiscountId")

  private val discountRuleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "discountRule")

  private val discountTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(),
      "discountType")

  private val actDiscountIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "actDiscountId")

  override fun fromJson(reader: JsonReader): ActDiscount {
    reader.beginObject()
    var discountRule: String? = null
    var discountType: Int? = null
    var actDiscountId: String? = null
    // If a key appears twice, the later value overwrites the earlier one, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> discountRule = discountRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountRule",
            "discountRule", reader)
        1 -> discountType = discountTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountType",
            "discountType", reader)
        // Unlike the other two fields, a JSON null here is kept as null instead of throwing.
        2 -> actDiscountId = actDiscountIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The required-field checks run only after the whole object has been consumed, so a missing
    // key is reported at the object's end rather than at the key.
    reader.endObject()
    return ActDiscount(
        discountRule = discountRule ?: throw Util.missingProperty("discountRule", "discountRule",
            reader),
        discountType = discountType ?: throw Util.missingProperty("discountType", "discountType",
            reader),
        actDiscountId = actDiscountId
    )
  }

  override fun toJson(writer: JsonWriter, value: ActDiscount?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discountRule")
    discountRuleAdapter.toJson(writer, value.discountRule)
    writer.name("discountType")
    discountTypeAdapter.toJson(writer, value.discountType)
    writer.name("actDiscountId")
    actDiscountIdAdapter.toJson(writer, value.actDiscountId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ActDiscount)"
}
