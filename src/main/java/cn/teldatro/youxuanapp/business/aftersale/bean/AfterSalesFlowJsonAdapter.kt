/*
 * Reads and writes AfterSalesFlow as a JSON object with the two names addTime and operateType.
 * fromJson keeps the values of known names in locals, skips any other name and builds the object
 * at the end. toJson writes both names in that order. Neither property is required, so an empty
 * object {} gives an AfterSalesFlow with both values null.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class AfterSalesFlowJsonAdapter(moshi: Moshi): JsonAdapter<AfterSalesFlow>() {
  /**
   * selectName returns 0 for addTime and 1 for operateType, the indices that the when branches in
   * fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addTime", "operateType")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "addTime")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "operateType")

  /**
   * 36 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 14 of
   * "AfterSalesFlow" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AfterSalesFlow").append(')') }

  override fun fromJson(reader: JsonReader): AfterSalesFlow {
    var addTime: Long? = null
    var operateType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> addTime = longAdapter.fromJson(reader)
        1 -> operateType = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested structures included, so the loop resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AfterSalesFlow(
        addTime = addTime,
        operateType = operateType
    )
  }

  /**
   * A null value_ throws instead of writing JSON null; only the nullSafe() wrapper writes null.
   */
  override fun toJson(writer: JsonWriter, value_: AfterSalesFlow?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addTime")
    longAdapter.toJson(writer, value_.addTime)
    writer.name("operateType")
    integerAdapter.toJson(writer, value_.operateType)
    writer.endObject()
  }
}
