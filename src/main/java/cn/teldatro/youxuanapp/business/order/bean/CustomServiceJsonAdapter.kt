/*
 * Converts CustomService to and from a JSON object with the keys isTurnOn, remainingTimes and
 * totalTimes using Moshi. fromJson matches each key against the options table by index and keeps
 * the values in local nullables. It builds the object only after the JSON object closes. toJson
 * writes the three fields back in a fixed order.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomServiceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomService>() {
  /**
   * The index order here must match the branches of the when in fromJson: 0 is isTurnOn, 1 is
   * remainingTimes and 2 is totalTimes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isTurnOn", "remainingTimes", "totalTimes")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTurnOn")

  /**
   * Both counts use this adapter, and fromJson rejects a JSON null read through it instead of
   * storing it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "remainingTimes")

  override fun fromJson(reader: JsonReader): CustomService {
    reader.beginObject()
    var isTurnOn: Boolean? = null
    var remainingTimes: Int? = null
    var totalTimes: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isTurnOn = booleanAdapter.fromJson(reader)
        // An explicit null fails at once, while a key that never appears is caught after the loop
        // as a missing property.
        1 -> remainingTimes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingTimes", "remainingTimes",
            reader)
        2 -> totalTimes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTimes", "totalTimes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // isTurnOn may stay null, but both counts must have been seen, or construction throws.
    return CustomService(
        isTurnOn = isTurnOn,
        remainingTimes = remainingTimes ?: throw Util.missingProperty("remainingTimes", "remainingTimes", reader),
        totalTimes = totalTimes ?: throw Util.missingProperty("totalTimes", "totalTimes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomService?) {
    if (value == null) {
      // A null value cannot be written directly, so callers who want null output must wrap the
      // adapter with nullSafe.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isTurnOn")
    booleanAdapter.toJson(writer, value.isTurnOn)
    writer.name("remainingTimes")
    intAdapter.toJson(writer, value.remainingTimes)
    writer.name("totalTimes")
    intAdapter.toJson(writer, value.totalTimes)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("CustomService").append(')')
  }
}
