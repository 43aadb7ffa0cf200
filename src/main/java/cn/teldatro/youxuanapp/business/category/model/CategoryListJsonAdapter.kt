/*
 * Moshi adapter for CategoryList. fromJson reads only the categoryList key, skips every other key,
 * and passes the value to an adapter built for List<Category>. A missing key and an explicit null
 * both leave the list null, and no error is raised for either.
 */
package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categoryList")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Category::class.java), emptySet(), "categoryList")

  /**
   * A capacity of 34 covers "GeneratedJsonAdapter(CategoryList)": 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {append("GeneratedJsonAdapter(").append("CategoryList")
        .append(')')
          }

  override fun fromJson(reader: JsonReader): CategoryList {
    var categoryList: List<Category>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Elements are decoded by whatever adapter this Moshi instance supplies for Category. A
        // failing element propagates and fails the whole read.
        0 -> categoryList = nullableListOfCategoryAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CategoryList(
        categoryList = categoryList
    )
  }

  /**
   * A null list is handed to the list adapter instead of skipping the key.
   */
  override fun toJson(writer: JsonWriter, value: CategoryList?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("categoryList")
    nullableListOfCategoryAdapter.toJson(writer, value.categoryList)
    writer.endObject()
  }
}
