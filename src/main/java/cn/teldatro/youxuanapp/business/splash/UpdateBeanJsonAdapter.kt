/*
 * Converts UpdateBean to and from JSON objects using Moshi. fromJson matches each key against
 * options and reads its value with the string or int adapters. It records in a bit mask which
 * defaulted fields were present, then builds the bean through Kotlin's default-argument
 * constructor, which is found by reflection and cached in constructorRef. toJson writes all seven
 * fields in declaration order.
 */
package cn.teldatro.youxuanapp.business.splash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("androidUrl", "content", "iosUrl", "isAudit",
      "isForce", "isUpdate", "newlyVersion")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "androidUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "isAudit")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "isForce")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UpdateBean").append(')') }

  override fun fromJson(reader: JsonReader): UpdateBean {
    var androidUrl: String? = null
    var content: String? = null
    var iosUrl: String? = null
    // The 0 is only a placeholder: unless the key is read, bit 3 of mask0 stays set and the
    // constructor uses the declared default of 1 instead.
    var isAudit: Int? = 0
    var isForce: Int? = null
    var isUpdate: Int? = null
    var newlyVersion: String? = null
    // Each set bit tells the default-argument constructor to use that parameter's default;
    // starting at -1 marks every parameter as absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values, including nested objects, are skipped rather than
          // rejected.
          reader.skipName()
          reader.skipValue()
        }
        0 -> androidUrl = stringAdapter.fromJson(reader)
        1 -> content = stringAdapter.fromJson(reader)
        2 -> iosUrl = stringAdapter.fromJson(reader)
        3 -> {
          // isAudit is a non-null Int, so an explicit JSON null fails here with a
          // JsonDataException naming the field.
          isAudit = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isAudit", "isAudit", reader)
          // Clears bit 3, the position of isAudit among the constructor parameters: JSON with
          // "isAudit":0 gives mask0 of -9 and keeps the 0, while JSON without the key leaves -1
          // and yields 1.
          mask0 = mask0 and 0xfffffff7.toInt() }
        4 -> {
          isForce = nullableIntAdapter.fromJson(reader)}
        5 -> {
          isUpdate = nullableIntAdapter.fromJson(reader)}
        6 -> newlyVersion = stringAdapter.fromJson(reader)
      } }
    reader.endObject()
    // The signature is the seven properties plus the int mask and the marker parameter Kotlin adds
    // for default arguments.
    val localConstructor: Constructor<UpdateBean> =
        this.constructorRef ?:
            UpdateBean::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        androidUrl,
        content,
        iosUrl,
        isAudit,
        isForce,
        isUpdate,
        newlyVersion,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("androidUrl")
    stringAdapter.toJson(writer, value.androidUrl)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("iosUrl")
    stringAdapter.toJson(writer, value.iosUrl)
    writer.name("isAudit")
    intAdapter.toJson(writer, value.isAudit)
    writer.name("isForce")
    nullableIntAdapter.toJson(writer, value.isForce)
    writer.name("isUpdate")
    nullableIntAdapter.toJson(writer, value.isUpdate)
    writer.name("newlyVersion")
    stringAdapter.toJson(writer, value.newlyVersion)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<UpdateBean>? = null
}
