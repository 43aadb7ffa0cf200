/*
 * Converts CompensationInfo to and from a JSON object for Moshi. fromJson walks the object's keys,
 * matches each one by its index in options, hands the value to a boxed type adapter, and builds
 * the data class only after the object closes. toJson writes all six keys in a fixed order. The
 * four delegate adapters are fetched once from the Moshi instance at construction and shared by
 * both directions, so integerAdapter serves both compensationState and remarkType.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CompensationInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompensationInfo>() {
  /**
   * The order here must match the when indices in fromJson, from 0 for addTime to 5 for
   * trackingNum; reordering keys without updating both maps values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addTime", "compensationAmount",
      "compensationState", "remark", "remarkType", "trackingNum")

  /**
   * javaObjectType asks Moshi for the boxed java.lang.Long adapter, so a JSON null decodes to null
   * instead of failing as a primitive long would.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "addTime")

  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "compensationAmount")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "compensationState")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "remark")

  public override fun fromJson(reader: JsonReader): CompensationInfo {
    reader.beginObject()
    // A field whose key is absent stays null, so an empty object {} yields a CompensationInfo with
    // every property null.
    var addTime: Long? = null
    var compensationAmount: Float? = null
    var compensationState: Int? = null
    var remark: String? = null
    var remarkType: Int? = null
    var trackingNum: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> addTime = longAdapter.fromJson(reader)
        1 -> compensationAmount = floatAdapter.fromJson(reader)
        2 -> compensationState = integerAdapter.fromJson(reader)
        3 -> remark = stringAdapter.fromJson(reader)
        4 -> remarkType = integerAdapter.fromJson(reader)
        5 -> trackingNum = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CompensationInfo(
        addTime = addTime,
        compensationAmount = compensationAmount,
        compensationState = compensationState,
        remark = remark,
        remarkType = remarkType,
        trackingNum = trackingNum
    )
  }

  public override fun toJson(writer: JsonWriter, value: CompensationInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including nulls; whether a null value keeps its key depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("addTime")
    longAdapter.toJson(writer, value.addTime)
    writer.name("compensationAmount")
    floatAdapter.toJson(writer, value.compensationAmount)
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

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CompensationInfo").append(')') }
}
