/*
 * Converts ContentAndImage to and from a JSON object using three delegate adapters obtained from
 * Moshi when this adapter is built. fromJson puts each known key into a local and calls the data
 * class constructor directly, because every property is nullable and none has a default, so no
 * reflection is needed. toJson writes the five keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentAndImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentAndImage>() {
  /**
   * The index of each name is what selectName returns, so the order must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actBannerUrl",
      "actMorePromotionImageId", "addTime", "shareContent", "shareImageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actBannerUrl")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "actMorePromotionImageId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "addTime")

  override fun fromJson(reader: JsonReader): ContentAndImage {
    var actBannerUrl: String? = null
    var actMorePromotionImageId: Int? = null
    var addTime: Long? = null
    var shareContent: String? = null
    var shareImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a missing key leaves null.
      when (reader.selectName(options)) {
        0 -> actBannerUrl = nullableStringAdapter.fromJson(reader)
        1 -> actMorePromotionImageId = nullableIntAdapter.fromJson(reader)
        2 -> addTime = nullableLongAdapter.fromJson(reader)
        3 -> shareContent = nullableStringAdapter.fromJson(reader)
        4 -> shareImageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentAndImage(
        actBannerUrl = actBannerUrl,
        actMorePromotionImageId = actMorePromotionImageId,
        addTime = addTime,
        shareContent = shareContent,
        shareImageUrl = shareImageUrl
    )
  }

  /**
   * A null value throws instead of writing JSON null; nullSafe wrapping is needed to accept null.
   */
  override fun toJson(writer: JsonWriter, value: ContentAndImage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actBannerUrl")
    nullableStringAdapter.toJson(writer, value.actBannerUrl)
    writer.name("actMorePromotionImageId")
    nullableIntAdapter.toJson(writer, value.actMorePromotionImageId)
    writer.name("addTime")
    nullableLongAdapter.toJson(writer, value.addTime)
    writer.name("shareContent")
    nullableStringAdapter.toJson(writer, value.shareContent)
    writer.name("shareImageUrl")
    nullableStringAdapter.toJson(writer, value.shareImageUrl)
    writer.endObject()
  }

  /**
   * The capacity 37 is 21 for the prefix, 15 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentAndImage").append(')') }
}
