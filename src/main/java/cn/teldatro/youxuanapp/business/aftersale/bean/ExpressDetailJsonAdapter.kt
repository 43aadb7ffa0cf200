/*
 * Reads and writes ExpressDetail as a JSON object with three string keys. One nullable String
 * adapter serves every field. fromJson maps keys by their index in options, skips unknown ones and
 * leaves missing ones null. toJson always emits context, remark and time in that order.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ExpressDetailJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExpressDetail>() {
  /**
   * Index 0 is context, 1 remark and 2 time, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("context", "remark", "time")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "context")

  public override fun fromJson(reader: JsonReader): ExpressDetail {
    reader.beginObject()
    var context: String? = null
    var remark: String? = null
    var time: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> context = stringAdapter.fromJson(reader)
        1 -> remark = stringAdapter.fromJson(reader)
        // Moshi's String adapter also accepts a JSON number here, so a time sent as 123 arrives as
        // the text "123".
        2 -> time = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ExpressDetail(
        context = context,
        remark = remark,
        time = time
    )
  }

  public override fun toJson(writer: JsonWriter, value: ExpressDetail?) {
    // Throws instead of writing JSON null; wrap the adapter with nullSafe() when a null must be
    // serialized.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    stringAdapter.toJson(writer, value.context)
    writer.name("remark")
    stringAdapter.toJson(writer, value.remark)
    writer.name("time")
    stringAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ExpressDetail").append(')') }
}
