/*
 * Converts ExpressCostVo to and from a JSON object with three nullable fields: expressFee,
 * expressTemplateInfo and key. The constructor gets one delegate adapter per field type from the
 * Moshi instance, and these delegates are the only state. fromJson walks the object, matches each
 * name against the options table, passes the value to the matching delegate and builds the result
 * once the object is closed. toJson writes all three names, nulls included, in a fixed order
 * through the same delegates.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExpressCostVoJsonAdapter(moshi: Moshi) : JsonAdapter<ExpressCostVo>() {
  /**
   * A name's position in this table is the index selectName returns, so the order must match
   * branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expressFee", "expressTemplateInfo",
      "key")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "expressFee")

  private val nullableListOfExpressTemplateInfoAdapter: JsonAdapter<List<ExpressTemplateInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExpressTemplateInfo::class.java),
      emptySet(), "expressTemplateInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ExpressCostVo").append(')')
    }

  override fun fromJson(reader: JsonReader): ExpressCostVo {
    var expressFee: Double? = null
    var expressTemplateInfo: List<ExpressTemplateInfo>? = null
    var key: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> expressFee = nullableDoubleAdapter.fromJson(reader)
        1 -> expressTemplateInfo = nullableListOfExpressTemplateInfoAdapter.fromJson(reader)
        2 -> key = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name missing from the JSON leaves its field null, and a name that appears twice keeps the
    // later value.
    return ExpressCostVo(
        expressFee = expressFee,
        expressTemplateInfo = expressTemplateInfo,
        key = key
    )
  }

  override fun toJson(writer: JsonWriter, value: ExpressCostVo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expressFee")
    nullableDoubleAdapter.toJson(writer, value.expressFee)
    writer.name("expressTemplateInfo")
    nullableListOfExpressTemplateInfoAdapter.toJson(writer, value.expressTemplateInfo)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.endObject()
  }
}
