/*
 * Converts Category to and from JSON with Moshi, reading and writing only id, name and sort.
 * fromJson matches each key against options and collects the three values. It then builds the
 * object through Kotlin's synthetic default-argument constructor, which it finds by reflection on
 * first use and caches. The fourth constructor property is never read from or written to JSON.
 */
package cn.teldatro.youxuanapp.business.category.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "sort")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<Category>? = null

  /**
   * A capacity of 30 fits "GeneratedJsonAdapter(Category)" exactly: 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Category").append(')')
  }

  override fun fromJson(reader: JsonReader): Category {
    var id: Int? = null
    var name: String? = null
    var sort: Int? = null
    // Bit 3 (selected) stays set: the transient property always takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key, whose value is
      // skipped. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here with unexpectedNull. An absent key fails later with
        // missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
      }
    }
    reader.endObject()
    // The lookup takes the three values, the Boolean property, the default mask and the marker.
    // Once it is cached, later reads skip reflection.
    val constructor = constructorRef ?:
        Category::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // For example, {"id":1,"name":"a"} arrives with sort still null, so missingProperty for sort
    // is thrown. The false is only a placeholder: its mask bit is set, so the constructor's own
    // default applies.
    return constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        sort ?: throw Util.missingProperty("sort", "sort", reader),
        false,
        mask0,
        null
    )
  }

  /**
   * Writes id, name and sort in that order. A null value throws, so nullable callers need
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Category?) {
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("sort")
    intAdapter.toJson(writer, value.sort)
    writer.endObject()
  }
}
