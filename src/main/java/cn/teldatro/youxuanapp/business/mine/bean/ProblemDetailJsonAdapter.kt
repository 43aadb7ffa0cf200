/*
 * Converts a JSON object to and from ProblemDetail with Moshi. fromJson matches names against
 * options in any order and rejects a null or absent categoryId, categoryName or commonProblemId.
 * It records in a bit mask which of content and title were read, then calls ProblemDetail's
 * default-argument constructor, looked up once by reflection and cached. toJson writes all five
 * fields in a fixed order.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProblemDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProblemDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "categoryName",
      "commonProblemId", "content", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "categoryId")

  private val categoryNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "categoryName")

  private val contentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "content")

  @Volatile
  private var constructorRef: Constructor<ProblemDetail>? = null

  override fun toString(): String {
    val builder = StringBuilder(35)
    builder.append("GeneratedJsonAdapter(").append("ProblemDetail").append(')')
    return builder.toString()
  }

  override fun fromJson(reader: JsonReader): ProblemDetail {
    // A set bit marks a constructor parameter that should take its default, so starting at -1
    // means every field defaults until it is read.
    var _mask0 = -1
    reader.beginObject()
    var categoryId: Int? = null
    var categoryName: String? = null
    var commonProblemId: Int? = null
    var content: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A required field that is present but null fails here, while one that is absent fails
        // later with missingProperty.
        0 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
              "categoryId", reader)
        1 -> categoryName = categoryNameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categoryName", "categoryName", reader)
        2 -> commonProblemId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("commonProblemId", "commonProblemId", reader)
        3 -> {
          content = contentAdapter.fromJson(reader)
          // Clears bit 3, the position of content, so the parsed value is used even when it is
          // null.
          _mask0 = _mask0 and 0x00000008.inv()
        }
        4 -> {
          title = contentAdapter.fromJson(reader)
          // For a body that has title but no content, the mask ends as 0xFFFFFFEF, so only content
          // takes its default.
          _mask0 = _mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    val constructorRef = this.constructorRef
        ?: ProblemDetail::class.java.getDeclaredConstructor(Integer.TYPE,
        String::class.java, Integer.TYPE, String::class.java, String::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    val localConstructor: Constructor<ProblemDetail> = constructorRef
    // The final null fills the DEFAULT_CONSTRUCTOR_MARKER parameter of the default-argument
    // constructor.
    return localConstructor.newInstance(
        categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
        categoryName ?: throw Util.missingProperty("categoryName", "categoryName", reader),
        commonProblemId ?: throw Util.missingProperty("commonProblemId", "commonProblemId",
            reader),
        content,
        title,
        _mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ProblemDetail?) {
    // Null is rejected, so callers that need to write null must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryId")
    intAdapter.toJson(writer, value.categoryId)
    writer.name("categoryName")
    categoryNameAdapter.toJson(writer, value.categoryName)
    writer.name("commonProblemId")
    intAdapter.toJson(writer, value.commonProblemId)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.name("title")
    contentAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
