/*
 * Converts BrandList to and from JSON for Moshi. fromJson reads only the goodsGroupList key,
 * delegates the array to a List<Brand> adapter and skips every other key; a missing key leaves the
 * list null. toJson always writes the key, even when the list is null.
 */
package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrandListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrandList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("goodsGroupList")

  /**
   * Moshi resolves this adapter from the parameterized List<Brand> type and converts each element
   * with the Brand adapter.
   */
  private val nullableListOfBrandAdapter: JsonAdapter<List<Brand>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Brand::class.java), emptySet(), "goodsGroupList")

  override fun toString(): String = buildString(31) {append("GeneratedJsonAdapter(").append("BrandList")
        .append(')')
          }

  override fun fromJson(reader: JsonReader): BrandList {
    var goodsGroupList: List<Brand>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> goodsGroupList = nullableListOfBrandAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return BrandList(
        goodsGroupList = goodsGroupList
    )
  }

  override fun toJson(writer: JsonWriter, value: BrandList?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("goodsGroupList")
    nullableListOfBrandAdapter.toJson(writer, value.goodsGroupList)
    writer.endObject()
  }
}
