/*
 * Reads and writes the WgResult envelope, mapping resultCode, resultMsg and resultData onto code,
 * message and data. The payload type T is given at construction as the single entry of types, and
 * dataAdapter is built from it, so resultData is decoded with the adapter Moshi supplies for that
 * type. fromJson accepts the names in any order and builds the WgResult at the end, while toJson
 * writes all five names in a fixed order. Only resultCode is required.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class WgResultJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<WgResult<T>>() {
  init {
    // Exactly one type argument is needed for T. For a WgResult<ShopVo>, types holds just ShopVo.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("result", "count", "resultCode",
      "resultMsg", "resultData")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "result")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "code")

  private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0],
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): WgResult<T> {
    var result: String? = null
    var count: Int? = null
    var code: Int? = null
    var message: String? = null
    // This stays null when resultData is absent or null, and the unchecked cast below then passes
    // that null through as T.
    var data: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = stringAdapter.fromJson(reader)
        1 -> count = integerAdapter.fromJson(reader)
        2 -> {
          code = intAdapter.fromJson(reader)
          // A JSON null for resultCode throws, naming both the property code and the JSON key.
          if (code == null) {
            throw Util.unexpectedNull("code", "resultCode", reader)
          }
        }
        3 -> message = stringAdapter.fromJson(reader)
        4 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    return WgResult(
        result = result,
        count = count,
        code = code ?: throw Util.missingProperty("code", "resultCode", reader),
        message = message,
        data = data as T
    )
  }

  override fun toJson(writer: JsonWriter, value: WgResult<T>?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value.result)
    writer.name("count")
    integerAdapter.toJson(writer, value.count)
    writer.name("resultCode")
    intAdapter.toJson(writer, value.code)
    writer.name("resultMsg")
    stringAdapter.toJson(writer, value.message)
    writer.name("resultData")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * The capacity of 30 is the exact length of GeneratedJsonAdapter(WgResult).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("WgResult").append(')') }
}
