/*
 * Reads and writes CustomBean as a JSON object whose only required key is activityAreaVo. The
 * nested object goes to the ActivityCustom adapter supplied by Moshi, so its field checks apply
 * too, and other keys are skipped.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("activityAreaVo")

  /**
   * Resolved once at construction and reused for every read and write of the nested object.
   */
  private val activityCustomAdapter: JsonAdapter<ActivityCustom> = moshi.adapter(ActivityCustom::class.java,
      emptySet(), "activityAreaVo")

  override fun fromJson(reader: JsonReader): CustomBean {
    var activityAreaVo: ActivityCustom? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate key replaces the earlier value, and a JSON null fails here instead of
        // at construction.
        0 -> activityAreaVo = activityCustomAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityAreaVo",
            "activityAreaVo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without activityAreaVo, such as {}, fails here.
    return CustomBean(
        activityAreaVo = activityAreaVo ?: throw Util.missingProperty("activityAreaVo",
            "activityAreaVo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityAreaVo")
    activityCustomAdapter.toJson(writer, value.activityAreaVo)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("CustomBean").append(')')
  }
}
