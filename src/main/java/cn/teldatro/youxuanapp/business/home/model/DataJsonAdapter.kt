/*
 * Reads and writes Data as a JSON object with an optional promote key. Because promote has a
 * default, fromJson records in a bit mask which parameters were present and then calls Kotlin's
 * synthetic default-argument constructor by reflection, so a missing key gets the declared default
 * instead of an error.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  /**
   * Looked up on the first fromJson call and reused after that; volatile makes a stored reference
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("promote")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "promote")

  override fun fromJson(reader: JsonReader): Data {
    var promote: Boolean? = false
    // Each set bit tells the synthetic constructor to use that parameter's default value.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          promote = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promote", "promote",
              reader)
          // Clears bit 0, the promote parameter: -1 becomes -2, so the constructor keeps the
          // parsed value; with no promote key the mask stays -1 and false is used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<Data> = this.constructorRef ?: Data::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that sets this constructor's signature apart.
    return localConstructor.newInstance(
        promote,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Data?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promote")
    booleanAdapter.toJson(writer, value.promote)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Data").append(')')
  }
}
