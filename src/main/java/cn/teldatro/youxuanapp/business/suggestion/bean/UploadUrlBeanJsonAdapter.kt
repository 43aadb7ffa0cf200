/*
 * Moshi adapter that converts UploadUrlBean to and from a JSON object with a single uploadUrl key,
 * using the string adapter obtained from Moshi.
 */
package cn.teldatro.youxuanapp.business.suggestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * GeneratedJsonAdapter for [UploadUrlBean].
 */
class UploadUrlBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UploadUrlBean>() {
  /**
   * Index 0 of these options is matched against "uploadUrl" by selectName in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uploadUrl")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uploadUrl")

  override fun fromJson(reader: JsonReader): UploadUrlBean {
    var _uploadUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the option index or -1, so {"uploadUrl":"x","other":1} yields
      // UploadUrlBean("x"), and a missing key leaves uploadUrl null.
      when(reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> _uploadUrl = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UploadUrlBean(
        uploadUrl = _uploadUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadUrlBean?) {
    // A null top-level bean is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uploadUrl")
    stringAdapter.toJson(writer, value_.uploadUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UploadUrlBean").append(')')
    }
}
