/*
 * Reads and writes CommonProblem as JSON with Moshi. fromJson gathers each known key into a local
 * and tracks in mask0 which defaulted parameters were supplied. It then creates the object through
 * the cached default-argument constructor, so missing keys keep the class defaults. categoryName
 * is required and its absence fails the read. toJson writes the six keys in the same order.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommonProblemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommonProblem>() {
  /**
   * An index in this list is both the value selectName returns and the mask bit position:
   * categoryName is bit 1 and commonProblemListList is bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "categoryName",
      "commonProblemId", "commonProblemListList", "sortOrder", "title")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "categoryId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryName")

  /**
   * Types.newParameterizedType builds List<CommonProblemList>, so each element is decoded by the
   * Moshi instance's adapter for CommonProblemList.
   */
  private val listAdapter: JsonAdapter<List<CommonProblemList>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommonProblemList::class.java),
      emptySet(), "commonProblemListList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<CommonProblem>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CommonProblem").append(')')
  }

  override fun fromJson(reader: JsonReader): CommonProblem {
      var categoryId: Int? = null
      var categoryName: String? = null
      var commonProblemId: Int? = null
      var commonProblemListList: List<CommonProblemList>? = null
      var sortOrder: Int? = null
      var title: String? = null
      // Bits still set in mask0 mark the parameters that keep their default values.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  categoryId = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffe.toInt()
              }
              // categoryName clears no bit because it has no default; an explicit JSON null throws
              // at once, while a missing key is caught by missingProperty after the loop.
              1 -> categoryName = stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("categoryName", "categoryName", reader)
              2 -> {
                  commonProblemId = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xfffffffb.toInt()
              }
              // commonProblemListList has no default either, so a missing key and a JSON null both
              // pass null to the constructor.
              3 -> commonProblemListList = listAdapter.fromJson(reader)
              4 -> {
                  sortOrder = intAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffef.toInt()
              }
              // An explicit null title stays null; only a missing key yields the empty-string
              // default.
              5 -> {
                  title = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0xffffffdf.toInt()
              }
          }
      }
      reader.endObject()
      // The signature must match CommonProblem's synthetic default constructor, which takes the
      // six property types, the int mask and the marker.
      val localConstructor: Constructor<CommonProblem> = this.constructorRef
          ?: CommonProblem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              String::class.java, Int::class.javaObjectType, List::class.java,
              Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For {"categoryName":"A"} mask0 stays -1, so categoryId, commonProblemId and sortOrder
      // become 0, title becomes the empty string and commonProblemListList is null.
      return localConstructor.newInstance(
          categoryId,
          categoryName ?: throw Util.missingProperty("categoryName", "categoryName", reader),
          commonProblemId,
          commonProblemListList,
          sortOrder,
          title,
          mask0,
          null
      )
  }

  override fun toJson(writer: JsonWriter, value: CommonProblem?) {
      // A null value throws instead of being written as JSON null.
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("categoryId")
      intAdapter.toJson(writer, value.categoryId)
      writer.name("categoryName")
      stringAdapter.toJson(writer, value.categoryName)
      writer.name("commonProblemId")
      intAdapter.toJson(writer, value.commonProblemId)
      writer.name("commonProblemListList")
      listAdapter.toJson(writer, value.commonProblemListList)
      writer.name("sortOrder")
      intAdapter.toJson(writer, value.sortOrder)
      writer.name("title")
      nullableStringAdapter.toJson(writer, value.title)
      writer.endObject()
  }
}
