/*
 * Reads and writes ScopeGoodsGroupBean as a JSON object with three string fields: id, imageUrl and
 * text. fromJson reads each known name through one shared nullable string adapter and skips
 * unknown names. It records which fields appeared in a bit mask, then builds the bean through a
 * cached reflective constructor that takes the mask. toJson writes all three names in the same
 * order as the options.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScopeGoodsGroupBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScopeGoodsGroupBean>() {
  /**
   * Indexes 0 to 2 returned by selectName map to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "imageUrl", "text")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<ScopeGoodsGroupBean>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ScopeGoodsGroupBean)"

  override fun fromJson(reader: JsonReader): ScopeGoodsGroupBean {
    reader.beginObject()
    var id: String? = null
    var imageUrl: String? = null
    var text: String? = null
    // Every bit starts set, and a set bit tells the constructor to use that field's default. The
    // JSON-present fields clear their bit.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // Clears bit 0 even when the JSON value is an explicit null, so null is passed instead
          // of the default. JSON with only id leaves mask0 at -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          text = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The extra Int and marker parameters select Kotlin's synthetic constructor that applies
    // defaults. The lookup is stored in the volatile field after the first call.
    val localConstructor: Constructor<ScopeGoodsGroupBean> = this.constructorRef ?:
        ScopeGoodsGroupBean::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        imageUrl,
        text,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ScopeGoodsGroupBean?) {
    // Null beans are rejected here. Callers must wrap the adapter with nullSafe() to write them.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
