/*
 * Reads and writes Brand JSON for Moshi. fromJson matches each key to its index in options, hands
 * the value to the shared String or Int adapter, skips unknown keys, and then builds Brand through
 * the Kotlin default-arguments constructor, so a missing brandLogoUrl takes the class default.
 * toJson writes all five fields in a fixed order.
 */
package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BrandJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Brand>() {
  private val options: JsonReader.Options = JsonReader.Options.of("brandImgUrl",
      "goodsCount", "goodsGroupId", "groupName", "brandLogoUrl")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brandImgUrl")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "goodsCount")

  @Volatile
  private var constructorRef: Constructor<Brand>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Brand").append(')')
  }

  override fun fromJson(reader: JsonReader): Brand {
    var brandImgUrl: String? = null
    var goodsCount: Int? = null
    var goodsGroupId: Int? = null
    var groupName: String? = null
    var brandLogoUrl: String? = null
    // Each set bit marks a constructor parameter that should take its default; -1 starts with
    // every parameter defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> brandImgUrl = stringAdapter.fromJson(reader)
        1 -> goodsCount = integerAdapter.fromJson(reader)
        2 -> goodsGroupId = integerAdapter.fromJson(reader)
        3 -> groupName = stringAdapter.fromJson(reader)
        4 -> {
          brandLogoUrl = stringAdapter.fromJson(reader)
          // 0xffffffef clears only bit 4, the fifth parameter, so a present brandLogoUrl key keeps
          // its parsed value, even null, instead of the default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The trailing Int and marker parameters match the synthetic constructor Kotlin generates for
    // default arguments.
    val constructor = constructorRef ?:
        Brand::class.java.getDeclaredConstructor(String::class.java,
        Integer::class.java, Integer::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // The mask goes last before the marker slot, which receives null.
    val result = constructor.newInstance(
        brandImgUrl,
        goodsCount,
        goodsGroupId,
        groupName,
        brandLogoUrl,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: Brand?) {
      // Null values are rejected here; callers wanting null output must wrap the adapter with
      // nullSafe().
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("brandImgUrl")
    stringAdapter.toJson(writer, value.brandImgUrl)
    writer.name("goodsCount")
    integerAdapter.toJson(writer, value.goodsCount)
    writer.name("goodsGroupId")
    integerAdapter.toJson(writer, value.goodsGroupId)
    writer.name("groupName")
    stringAdapter.toJson(writer, value.groupName)
    writer.name("brandLogoUrl")
    stringAdapter.toJson(writer, value.brandLogoUrl)
    writer.endObject()
  }
}
