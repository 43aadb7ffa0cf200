/*
 * Moshi adapter for CategoryPoster, reading and writing the single imageUrl key. Unknown keys are
 * skipped. An absent key or a JSON null both give a poster whose imageUrl is null, so fromJson has
 * no required-field error.
 */
package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryPosterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryPoster>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  /**
   * A capacity of 36 covers "GeneratedJsonAdapter(CategoryPoster)": 21 + 14 + 1 characters.
   */
  override fun toString(): String = buildString(36) {append("GeneratedJsonAdapter(").append("CategoryPoster")
        .append(')')
          }

  override fun fromJson(reader: JsonReader): CategoryPoster {
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A repeated imageUrl key leaves the last value.
        0 -> imageUrl = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CategoryPoster(
        imageUrl = imageUrl
    )
  }

  /**
   * A null poster throws, while a null imageUrl is written through the nullable string adapter.
   */
  override fun toJson(writer: JsonWriter, value: CategoryPoster?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }
}
