/*
 * Converts Layout to and from JSON objects. The property adapters come from the Moshi instance
 * once, at construction. fromJson maps each key to an adapter by its index in options, and toJson
 * writes the seven keys in the same order. All fields are nullable, so a missing key leaves its
 * field null.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LayoutJsonAdapter(moshi: Moshi) : JsonAdapter<Layout>() {

  /**
   * Each name's index is its branch number in fromJson, so reordering here without changing the
   * when would fill the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "id", "layout",
      "soltIndex", "soltName", "style", "type")

  private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "mData")

  /**
   * Shared by id, soltName and type, which are all String?.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val layoutListAdapter: JsonAdapter<List<LayoutTwo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LayoutTwo::class.java), emptySet(),
      "layout")

  /**
   * Boxed Integer type, matching the nullable soltIndex.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "soltIndex")

  private val styleAdapter: JsonAdapter<Style?> = moshi.adapter(Style::class.java, emptySet(),
      "style")

  override fun fromJson(reader: JsonReader): Layout {
    reader.beginObject()
    var data: Data? = null
    var id: String? = null
    var layout: List<LayoutTwo>? = null
    var soltIndex: Int? = null
    var soltName: String? = null
    var style: Style? = null
    var type: String? = null
    while (reader.hasNext()) {
      // selectName gives -1 for any key not in options; if a key appears twice, the last value
      // wins.
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> id = stringAdapter.fromJson(reader)
        2 -> layout = layoutListAdapter.fromJson(reader)
        3 -> soltIndex = intAdapter.fromJson(reader)
        4 -> soltName = stringAdapter.fromJson(reader)
        5 -> style = styleAdapter.fromJson(reader)
        6 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue is also needed, or the next selectName would read the unconsumed value as a
          // name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so an enclosing reader continues at the next token.
    reader.endObject()
    return Layout(
        mData = data,
        id = id,
        layout = layout,
        soltIndex = soltIndex,
        soltName = soltName,
        style = style,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: Layout?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.mData)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("layout")
    layoutListAdapter.toJson(writer, value.layout)
    writer.name("soltIndex")
    intAdapter.toJson(writer, value.soltIndex)
    writer.name("soltName")
    stringAdapter.toJson(writer, value.soltName)
    writer.name("style")
    styleAdapter.toJson(writer, value.style)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  /**
   * 28 is the length of "GeneratedJsonAdapter(Layout)".
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Layout").append(')')
  }
}
