/*
 * Converts ReadStatusBean to and from a JSON object with Moshi. Reading collects both ints and a
 * bitmask of which fields appeared. It then calls the Kotlin default-arguments constructor through
 * reflection, so any absent field takes its declared default. Writing emits both fields.
 */
package cn.teldatro.youxuanapp.business.customer.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReadStatusBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadStatusBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numOfUnRead", "serviceStatus")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numOfUnRead")

  @Volatile
  private var constructorRef: Constructor<ReadStatusBean>? = null

  override fun fromJson(reader: JsonReader): ReadStatusBean {
    var numOfUnRead: Int = 0
    var serviceStatus: Int = 0
    // Bit 0 tracks numOfUnRead and bit 1 tracks serviceStatus, and a bit left set makes the
    // constructor use that field's default. For example, JSON with only serviceStatus clears bit 1
    // and keeps bit 0, so numOfUnRead becomes 0.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra server fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is rejected with a JsonDataException instead of falling back to
          // the default.
          val value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numOfUnRead",
              "numOfUnRead", reader)
          numOfUnRead = value
          mask = mask and 0x0000_0001.inv()
        }
        1 -> {
          val value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceStatus",
              "serviceStatus", reader)
          serviceStatus = value
          mask = mask and 0x0000_0002.inv()
        }
      }
    }
    reader.endObject()
    // The reflective constructor lookup is cached in the volatile field. Two threads racing here
    // both look it up and store an equivalent constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<ReadStatusBean> = this.constructorRef ?:
        ReadStatusBean::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE,
        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(numOfUnRead,
        serviceStatus,
        mask,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: ReadStatusBean?) {
    // Writing a null bean requires wrapping the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numOfUnRead")
    intAdapter.toJson(writer, value.numOfUnRead)
    writer.name("serviceStatus")
    intAdapter.toJson(writer, value.serviceStatus)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ReadStatusBean").append(')') }
}
