/*
 * Converts EquityCard to and from JSON with Moshi and fills omitted fields from the data class's
 * declared defaults. fromJson reads each known key through a typed child adapter. For every
 * defaulted field it sees, it clears a bit in mask0. It then calls the class's defaults
 * constructor by reflection with that mask, looking the constructor up once and caching it in
 * constructorRef. toJson writes all five keys in declaration order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * EquityCard 的 JsonAdapter
 */
class EquityCardJsonAdapter(moshi: Moshi) : JsonAdapter<EquityCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("equityCardName",
      "equityCardPrice", "equityCardId", "selectStatus", "equityAmountId")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "equityCardName")

  private val doubleAdapter: JsonAdapter<Double> =
    moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "equityCardPrice")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "selectStatus")

  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "equityAmountId")

  /**
   * Volatile so that a constructor cached by one thread is seen by others. Concurrent first calls
   * may each look it up and store an equal one.
   */
  @Volatile
  private var constructorRef: Constructor<EquityCard>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EquityCard").append(')')
    }

  override fun fromJson(reader: JsonReader): EquityCard {
    var equityCardName: String? = null
    var equityCardPrice: Double = 0.0
    var equityCardId: String? = null
    // This is only a placeholder: when selectStatus is absent, its mask bit stays set and the
    // constructor uses the declared default of -1.
    var selectStatus: Int = 0
    var equityAmountId: Int? = null
    // A set bit tells the constructor to use the default for the parameter at that position, and
    // every bit starts set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          equityCardName = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          equityCardPrice = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("equityCardPrice", "equityCardPrice", reader)
          // Clears bit 1, the position of equityCardPrice. Example: a body holding only
          // equityCardPrice leaves mask0 at 0xfffffffd, so selectStatus becomes -1 and
          // equityAmountId becomes null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          equityCardId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          selectStatus = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("selectStatus", "selectStatus", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          equityAmountId = nullableIntAdapter.fromJson(reader)
          // Bit 4 is cleared even for an explicit JSON null, so the null read here is passed as
          // given.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<EquityCard> = this.constructorRef ?:
        EquityCard::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
      this.constructorRef = it
    }
    // The arguments follow the constructor's parameters: the five fields, then the mask, then null
    // for the DefaultConstructorMarker.
    return localConstructor.newInstance(
        equityCardName,
        equityCardPrice,
        equityCardId,
        selectStatus,
        equityAmountId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: EquityCard?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("equityCardName")
    nullableStringAdapter.toJson(writer, value.equityCardName)
    writer.name("equityCardPrice")
    doubleAdapter.toJson(writer, value.equityCardPrice)
    writer.name("equityCardId")
    nullableStringAdapter.toJson(writer, value.equityCardId)
    writer.name("selectStatus")
    intAdapter.toJson(writer, value.selectStatus)
    writer.name("equityAmountId")
    nullableIntAdapter.toJson(writer, value.equityAmountId)
    writer.endObject()
  }
}
