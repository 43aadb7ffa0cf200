/*
 * Reads and writes EquityHistoryBean as a JSON object with four named keys, using one list adapter
 * and one Int adapter shared by all three counts. fromJson collects the values it finds and
 * records which keys appeared in a bit mask. It then builds the bean through the defaults
 * constructor, so absent keys get their declared defaults, while keys present with null stay null.
 * The constructor is looked up on first use and cached in a volatile field for later calls.
 */
package cn.teldatro.youxuanapp.business.mine.bean.equity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EquityHistoryBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EquityHistoryBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("equityHistoryList",
      "donatedCount", "overdueCount", "usedCount")

  private val nullableListOfNullableEquityCenterBeanAdapter:
      JsonAdapter<List<EquityCenterBean?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EquityCenterBean::class.java),
      emptySet(), "equityHistoryList")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "donatedCount")

  @Volatile
  private var constructorRef: Constructor<EquityHistoryBean>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EquityHistoryBean").append(')')
  }

  override fun fromJson(reader: JsonReader): EquityHistoryBean {
    var equityHistoryList: List<EquityCenterBean?>? = null
    var donatedCount: Int? = null
    var overdueCount: Int? = null
    var usedCount: Int? = null
    // Each set bit marks a parameter still missing: bit 0 is equityHistoryList and bits 1 to 3 are
    // the three counts. For example, reading only donatedCount gives -1 and 0xfffffffd, which
    // clears bit 1 and leaves bits 0, 2 and 3 set, so those three parameters take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          equityHistoryList =
              nullableListOfNullableEquityCenterBeanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          donatedCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          overdueCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          usedCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("DEPRECATION_ERROR")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The trailing primitive Int receives the mask and the last parameter the marker. Two
      // threads may both run this lookup, and either resulting constructor works.
      localConstructor = EquityHistoryBean::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    return localConstructor.newInstance(
        equityHistoryList,
        donatedCount,
        overdueCount,
        usedCount,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: EquityHistoryBean?) {
    // A null bean is rejected here instead of being written as JSON null. A present bean always
    // writes all four keys, even when their values are null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("equityHistoryList")
    nullableListOfNullableEquityCenterBeanAdapter.toJson(writer, value.equityHistoryList)
    writer.name("donatedCount")
    nullableIntAdapter.toJson(writer, value.donatedCount)
    writer.name("overdueCount")
    nullableIntAdapter.toJson(writer, value.overdueCount)
    writer.name("usedCount")
    nullableIntAdapter.toJson(writer, value.usedCount)
    writer.endObject()
  }
}
