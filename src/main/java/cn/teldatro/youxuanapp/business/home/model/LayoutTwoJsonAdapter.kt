/*
 * Converts LayoutTwo to and from JSON. fromJson reads the keys into locals and records in mask
 * whether itemHeight was present. It then builds the object through Kotlin's synthetic
 * default-arguments constructor, which is found by reflection once and cached, so an absent
 * itemHeight gets its declared default. toJson writes all eight keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LayoutTwoJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutTwo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("action", "data", "id",
      "showEndTime", "showStartTime", "style", "type", "itemHeight")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val dataAdapter: JsonAdapter<DataTwo?> = moshi.adapter(DataTwo::class.java, emptySet(),
      "data")

  private val styleAdapter: JsonAdapter<Style?> = moshi.adapter(Style::class.java, emptySet(),
      "style")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "itemHeight")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LayoutTwo>? = null

  override fun fromJson(reader: JsonReader): LayoutTwo {
    // Placeholder; if itemHeight is absent, its mask bit stays set and the constructor uses the
    // declared default instead.
    var itemHeight: Double = 0.0
    // All bits set marks every parameter as use-default; only bit 7, for itemHeight as the eighth
    // parameter, is ever cleared.
    var mask = -1
    var action: String? = null
    var data: DataTwo? = null
    var id: String? = null
    var showEndTime: String? = null
    var showStartTime: String? = null
    var style: Style? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = stringAdapter.fromJson(reader)
        1 -> data = dataAdapter.fromJson(reader)
        2 -> id = stringAdapter.fromJson(reader)
        3 -> showEndTime = stringAdapter.fromJson(reader)
        4 -> showStartTime = stringAdapter.fromJson(reader)
        5 -> style = styleAdapter.fromJson(reader)
        6 -> type = stringAdapter.fromJson(reader)
        7 -> {
          // A JSON null for itemHeight fails with a JsonDataException, since the property is a
          // non-null Double.
          itemHeight = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("itemHeight", "itemHeight", reader)
          // Clears bit 7 (value 128): -1 becomes -129, telling the constructor that itemHeight was
          // supplied.
          mask = mask and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Types must match the synthetic constructor exactly: the eight properties, then the int mask
    // and the marker. Changing LayoutTwo's properties means changing this list.
    val localConstructor: Constructor<LayoutTwo> = this.constructorRef ?:
        LayoutTwo::class.java.getDeclaredConstructor(String::class.java, DataTwo::class.java,
        String::class.java, String::class.java, String::class.java, Style::class.java,
        String::class.java, Double::class.javaPrimitiveType, Integer::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The final null fills the marker parameter, which only sets this constructor's signature
    // apart.
    return localConstructor.newInstance(
        action,
        data,
        id,
        showEndTime,
        showStartTime,
        style,
        type,
        itemHeight,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: LayoutTwo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("showEndTime")
    stringAdapter.toJson(writer, value.showEndTime)
    writer.name("showStartTime")
    stringAdapter.toJson(writer, value.showStartTime)
    writer.name("style")
    styleAdapter.toJson(writer, value.style)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("itemHeight")
    doubleAdapter.toJson(writer, value.itemHeight)
    writer.endObject()
  }

  /**
   * 31 is the length of "GeneratedJsonAdapter(LayoutTwo)".
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("LayoutTwo").append(')')
  }
}
