/*
 * Converts ExpressCostBean to and from a JSON object whose only known key is expressCostVo, using
 * Moshi. fromJson skips every other key and fails if expressCostVo is null or absent. toJson
 * writes only that key.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ExpressCostBean 的 JsonAdapter
 */
class ExpressCostBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ExpressCostBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("expressCostVo")

  private val listOfExpressCostVoAdapter: JsonAdapter<MutableList<ExpressCostVo>> =
    moshi.adapter(Types.newParameterizedType(MutableList::class.java, ExpressCostVo::class.java),
        emptySet(), "expressCostVo")

  /**
   * The capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ExpressCostBean").append(')')
    }

  override fun fromJson(reader: JsonReader): ExpressCostBean {
    var expressCostVo: MutableList<ExpressCostVo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull, and an absent key fails after the loop with
        // missingProperty. An empty array is accepted.
        0 -> expressCostVo = listOfExpressCostVoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("expressCostVo", "expressCostVo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExpressCostBean(
        expressCostVo = expressCostVo ?: throw Util.missingProperty("expressCostVo",
            "expressCostVo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ExpressCostBean?) {
    // Only non-null beans can be written. Wrapping the adapter with nullSafe writes null instead
    // of reaching this check.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expressCostVo")
    listOfExpressCostVoAdapter.toJson(writer, value.expressCostVo)
    writer.endObject()
  }
}
