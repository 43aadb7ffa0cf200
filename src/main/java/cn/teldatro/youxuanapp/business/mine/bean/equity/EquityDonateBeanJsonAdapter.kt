/*
 * Converts JSON objects to EquityDonateBean and back through Moshi. fromJson reads only
 * equityDonationId and skips other keys. It marks in a one-bit mask whether the key appeared and
 * builds the bean through Kotlin's default-argument constructor. A missing key therefore yields
 * the declared default "", while an explicit JSON null yields null.
 */
package cn.teldatro.youxuanapp.business.mine.bean.equity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquityDonateBeanJsonAdapter(moshi: Moshi) : JsonAdapter<EquityDonateBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("equityDonationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "equityDonationId")

  @Volatile
  private var constructorRef: Constructor<EquityDonateBean>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EquityDonateBean").append(')')
  }

  override fun fromJson(reader: JsonReader): EquityDonateBean {


    var equityDonationId: String? = null
    // Example: for an empty object the value stays -1 and the id becomes ""; for
    // {"equityDonationId":null}, bit 0 is cleared, giving -2, and the id becomes null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          equityDonationId = stringAdapter.fromJson(reader)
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
    // The reflective lookup runs only on the first call; later calls reuse the volatile cached
    // constructor.
    val localConstructor: Constructor<EquityDonateBean> = this.constructorRef ?:
        EquityDonateBean::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(equityDonationId, mask0, null)
  }

  /**
   * A null bean throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: EquityDonateBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("equityDonationId")
    stringAdapter.toJson(writer, value.equityDonationId)
    writer.endObject()
  }
}
