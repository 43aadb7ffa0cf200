/*
 * Converts EquityCompensation to and from a JSON object for Moshi. fromJson reads keys in any
 * order, resolves each through options, skips unknown names, and constructs the data class once
 * the object ends. toJson always emits the same six keys in declaration order. Unlike the
 * CompensationInfo adapter, compensationAmount goes through the Int adapter, so a fractional
 * amount such as 12.5 is rejected rather than truncated.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EquityCompensationJsonAdapter(moshi: Moshi) :
    JsonAdapter<EquityCompensation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addTime", "compensationAmount",
      "compensationState", "remark", "remarkType", "trackingNum")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "addTime")

  /**
   * This one Int adapter, requested under the compensationAmount name, also decodes
   * compensationState and remarkType.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "compensationAmount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "remark")

  public override fun fromJson(reader: JsonReader): EquityCompensation {
    // beginObject fails when the next token is not an object, so a JSON array or string here
    // raises an exception rather than producing null.
    reader.beginObject()
    var addTime: Long? = null
    var compensationAmount: Int? = null
    var compensationState: Int? = null
    var remark: String? = null
    var remarkType: Int? = null
    var trackingNum: String? = null
    while (reader.hasNext()) {
      // Index -1 covers any key outside options; both name and value are skipped so the reader
      // stays aligned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> addTime = longAdapter.fromJson(reader)
        1 -> compensationAmount = integerAdapter.fromJson(reader)
        2 -> compensationState = integerAdapter.fromJson(reader)
        3 -> remark = stringAdapter.fromJson(reader)
        4 -> remarkType = integerAdapter.fromJson(reader)
        5 -> trackingNum = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return EquityCompensation(
        addTime = addTime,
        compensationAmount = compensationAmount,
        compensationState = compensationState,
        remark = remark,
        remarkType = remarkType,
        trackingNum = trackingNum
    )
  }

  public override fun toJson(writer: JsonWriter, value: EquityCompensation?) {
    // A null value is refused rather than written as JSON null; callers that need null must wrap
    // this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addTime")
    longAdapter.toJson(writer, value.addTime)
    writer.name("compensationAmount")
    integerAdapter.toJson(writer, value.compensationAmount)
    writer.name("compensationState")
    integerAdapter.toJson(writer, value.compensationState)
    writer.name("remark")
    stringAdapter.toJson(writer, value.remark)
    writer.name("remarkType")
    integerAdapter.toJson(writer, value.remarkType)
    writer.name("trackingNum")
    stringAdapter.toJson(writer, value.trackingNum)
    writer.endObject()
  }

  /**
   * The capacity of 40 matches the appended text exactly: 21 characters of prefix, 18 of the type
   * name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EquityCompensation").append(')') }
}
