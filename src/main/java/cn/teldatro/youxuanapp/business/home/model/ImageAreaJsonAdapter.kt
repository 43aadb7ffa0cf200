/*
 * Converts ImageArea to and from JSON with Moshi. fromJson reads the seven keys into locals and
 * records in a bitmask which of the defaulted numeric fields were present. It then builds the
 * object through ImageArea's defaults-aware constructor, which it finds by reflection and caches.
 * toJson writes all seven keys in declaration order.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class ImageAreaJsonAdapter(moshi: Moshi) : JsonAdapter<ImageArea>() {
  /**
   * Each name's position in this list is the index matched by fromJson's when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "height", "param",
      "unit", "width", "x", "y")

  /**
   * One String adapter serves both action and unit. In the same way, the double adapter serves
   * height and width, and the float adapter serves x and y.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "height")

  private val paramAdapter: JsonAdapter<Param> = moshi.adapter(Param::class.java, emptySet(),
      "param")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

  @Volatile
  private var constructorRef: Constructor<ImageArea>? = null

  public override fun fromJson(reader: JsonReader): ImageArea {
    var action: String? = null
    var height: Double? = 0.0
    var param: Param? = null
    var unit: String? = null
    var width: Double? = 0.0
    var x: Float? = 0.0f
    var y: Float? = 0.0f
    // Each bit still set makes the constructor use that parameter's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = stringAdapter.fromJson(reader)
        1 -> {
          // A JSON null for this non-null number is rejected with an exception rather than falling
          // back to the default.
          height = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
              "height", reader)
          // Clears bit 1, height's position, so the parsed value is used instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> param = paramAdapter.fromJson(reader)
        3 -> unit = stringAdapter.fromJson(reader)
        4 -> {
          width = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader)
          // Clears bit 4 for width; the masks below clear bit 5 for x and bit 6 for y.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types mirror ImageArea's fields, followed by the int mask and the marker type
    // Moshi uses for defaults constructors.
    val localConstructor: Constructor<ImageArea> = this.constructorRef
        ?: ImageArea::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaPrimitiveType, Param::class.java, String::class.java,
            Double::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"height":2.5,"x":1} clears bits 1 and 5 and leaves bits 4 and 6 set. So width
    // becomes 0.0 and y becomes 0.0f, while height and x keep their parsed values. The trailing
    // null fills the marker slot.
    return localConstructor.newInstance(
        action,
        height,
        param,
        unit,
        width,
        x,
        y,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ImageArea?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("height")
    doubleAdapter.toJson(writer, value.height)
    writer.name("param")
    paramAdapter.toJson(writer, value.param)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("width")
    doubleAdapter.toJson(writer, value.width)
    writer.name("x")
    floatAdapter.toJson(writer, value.x)
    writer.name("y")
    floatAdapter.toJson(writer, value.y)
    writer.endObject()
  }

  /**
   * 31 is the length of GeneratedJsonAdapter(ImageArea): 21 + 9 + 1 characters.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ImageArea").append(')')
    }
}
