/*
 * Converts HomeCustomBean to and from JSON with Moshi, and it handles the single key
 * activityAreaVo. Reading walks the object once, matches each name against a prebuilt options
 * table and hands the list value to a nested adapter. Writing always emits that key.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class HomeCustomBeanJsonAdapter(moshi: Moshi) : JsonAdapter<HomeCustomBean>() {
  /**
   * Index 0 here is the branch chosen in fromJson; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activityAreaVo")

  /**
   * Looked up once per adapter instance for List<ActivityAreaVo>; the last argument names the
   * property in error messages.
   */
  private val activityAreaVoAdapter: JsonAdapter<List<ActivityAreaVo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActivityAreaVo::class.java),
      emptySet(), "activityAreaVo")

  public override fun fromJson(reader: JsonReader): HomeCustomBean {
    // Stays null when the key is absent, so an empty object yields HomeCustomBean(null).
    var activityAreaVo: List<ActivityAreaVo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activityAreaVo = activityAreaVoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeCustomBean(
        activityAreaVo = activityAreaVo
    )
  }

  public override fun toJson(writer: JsonWriter, value: HomeCustomBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityAreaVo")
    activityAreaVoAdapter.toJson(writer, value.activityAreaVo)
    writer.endObject()
  }

  /**
   * 36 is the exact length of GeneratedJsonAdapter(HomeCustomBean): 21 + 14 + 1 characters.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HomeCustomBean").append(')')
    }
}
