/*
 * Converts SupportStaff objects to and from JSON objects that hold four string fields, all of them
 * required. fromJson reads each field into a local by matching names against the options table. It
 * builds the object only after the closing brace, so a missing key fails once the whole object has
 * been read. toJson writes the same four names in a fixed order.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportStaffJsonAdapter(moshi: Moshi) : JsonAdapter<SupportStaff>() {
  /**
   * The position of a name in this list is the index that selectName returns, so the when branches
   * in fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("btImageUrl", "btName", "csGroupId", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "btImageUrl")

  override fun toString(): String = "GeneratedJsonAdapter(SupportStaff)"

  override fun fromJson(reader: JsonReader): SupportStaff {
    var btImageUrl: String? = null
    var btName: String? = null
    var csGroupId: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An index of -1 means a name not in options: the name and its value are skipped, so extra
      // fields are ignored. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is rejected here and the error names the field. An absent key is
        // caught instead by missingProperty after endObject.
        0 -> btImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btImageUrl", "btImageUrl", reader)
        1 -> btName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btName", "btName", reader)
        2 -> csGroupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("csGroupId", "csGroupId", reader)
        3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
      }
    }
    reader.endObject()
    return SupportStaff(
        btImageUrl = btImageUrl ?: throw Util.missingProperty("btImageUrl", "btImageUrl", reader),
        btName = btName ?: throw Util.missingProperty("btName", "btName", reader),
        csGroupId = csGroupId ?: throw Util.missingProperty("csGroupId", "csGroupId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SupportStaff?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("btImageUrl")
    stringAdapter.toJson(writer, value.btImageUrl)
    writer.name("btName")
    stringAdapter.toJson(writer, value.btName)
    writer.name("csGroupId")
    stringAdapter.toJson(writer, value.csGroupId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
