/*
 * Moshi adapter for CommonProblemList. The class has no default values, so fromJson calls its
 * ordinary constructor instead of a reflected one. It throws a JsonDataException when a key holds
 * null and when a key is missing.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommonProblemListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommonProblemList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("commonProblemId", "problemTitle")

  /**
   * Int::class.java is the primitive int type, which fits the non-null commonProblemId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "commonProblemId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "problemTitle")

  /**
   * Capacity 39 equals the length of GeneratedJsonAdapter(CommonProblemList): 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CommonProblemList").append(')')
  }

  override fun fromJson(reader: JsonReader): CommonProblemList {
      var commonProblemId: Int? = null
      var problemTitle: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
              // A key present with a null value fails here with the field name and the reader's
              // path; a missing key is caught later by missingProperty.
              0 -> commonProblemId = intAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("commonProblemId", "commonProblemId", reader)
              1 -> problemTitle = stringAdapter.fromJson(reader)
                      ?: throw Util.unexpectedNull("problemTitle", "problemTitle", reader)
          }
      }
      reader.endObject()
      // Named arguments bind values by name, so reordering the class parameters does not change
      // which value each gets.
      return CommonProblemList(
          commonProblemId = commonProblemId ?: throw Util.missingProperty("commonProblemId",
              "commonProblemId", reader),
          problemTitle = problemTitle ?: throw Util.missingProperty("problemTitle", "problemTitle",
              reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: CommonProblemList?) {
      // A null value throws instead of being written as JSON null.
      if (value == null) {
          throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("commonProblemId")
      intAdapter.toJson(writer, value.commonProblemId)
      writer.name("problemTitle")
      stringAdapter.toJson(writer, value.problemTitle)
      writer.endObject()
  }
}
