/*
 * Converts JSON objects to and from MorePromotionBean using the adapter Moshi supplies for
 * ContentAndImage. fromJson reads only the contentAndImage key and skips every other key. It never
 * fails on a missing or null value, since either case yields a bean whose field is null. toJson
 * writes that one key back.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MorePromotionBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MorePromotionBean>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("contentAndImage")

  private val contentAndImageAdapter: JsonAdapter<ContentAndImage?> =
      moshi.adapter(ContentAndImage::class.java, emptySet(), "contentAndImage")

  /**
   * The capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = StringBuilder(39)
      .append("GeneratedJsonAdapter(").append("MorePromotionBean").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): MorePromotionBean {
    var contentAndImage: ContentAndImage? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check because the field is nullable, so both {} and
        // {"contentAndImage":null} produce MorePromotionBean(null).
        0 -> contentAndImage = contentAndImageAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return MorePromotionBean(
        contentAndImage = contentAndImage
    )
  }

  /**
   * A null bean is refused here, so callers that must write null wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: MorePromotionBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("contentAndImage")
    contentAndImageAdapter.toJson(writer, value.contentAndImage)

    writer.endObject()
  }
}
