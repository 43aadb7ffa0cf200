/*
 * Converts DiscountRuleMap to and from a JSON object whose three keys are all nullable numbers.
 * fromJson reads known keys into locals, skips any other key with its value, and calls the data
 * class constructor directly. toJson writes the same three keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscountRuleMapJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DiscountRuleMap>() {
  /**
   * The index of each name is what selectName returns, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("additionalProp1",
      "additionalProp2", "additionalProp3")

  /**
   * One Double adapter serves all three properties because they share a type.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "additionalProp1")

  override fun fromJson(reader: JsonReader): DiscountRuleMap {
    var additionalProp1: Double? = null
    var additionalProp2: Double? = null
    var additionalProp3: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that is absent stays null, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> additionalProp1 = nullableDoubleAdapter.fromJson(reader)
        1 -> additionalProp2 = nullableDoubleAdapter.fromJson(reader)
        2 -> additionalProp3 = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DiscountRuleMap(
        additionalProp1 = additionalProp1,
        additionalProp2 = additionalProp2,
        additionalProp3 = additionalProp3
    )
  }

  /**
   * Passing null throws; nullSafe wrapping is needed to write null.
   */
  override fun toJson(writer: JsonWriter, value: DiscountRuleMap?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("additionalProp1")
    nullableDoubleAdapter.toJson(writer, value.additionalProp1)
    writer.name("additionalProp2")
    nullableDoubleAdapter.toJson(writer, value.additionalProp2)
    writer.name("additionalProp3")
    nullableDoubleAdapter.toJson(writer, value.additionalProp3)
    writer.endObject()
  }

  /**
   * 37 is 21 for the prefix, 15 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DiscountRuleMap").append(')') }
}
