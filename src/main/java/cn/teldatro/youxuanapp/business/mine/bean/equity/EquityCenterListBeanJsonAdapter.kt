/*
 * Converts JSON objects to EquityCenterListBean and back through Moshi. Each list element goes to
 * whatever EquityCenterBean adapter the Moshi instance holds. fromJson recognises only the key
 * list and skips every other key. It records in a one-bit mask whether the key was seen, then
 * builds the bean through Kotlin's default-argument constructor.
 */
package cn.teldatro.youxuanapp.business.mine.bean.equity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquityCenterListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<EquityCenterListBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listAdapter: JsonAdapter<List<EquityCenterBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EquityCenterBean::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<EquityCenterListBean>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("EquityCenterListBean").append(')')
  }

  override fun fromJson(reader: JsonReader): EquityCenterListBean {


    var list: List<EquityCenterBean>? = null
    // Stays -1 when list never appears, so the constructor uses the declared default; a present
    // key, even with a null value, clears bit 0 and the parsed value is passed as is.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = listAdapter.fromJson(reader)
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
    // Looked up once and cached in the volatile field; the trailing Int and marker types select
    // the default-argument constructor.
    val localConstructor: Constructor<EquityCenterListBean> = this.constructorRef ?:
        EquityCenterListBean::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(list, mask0, null)
  }

  /**
   * A null bean throws here; wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value: EquityCenterListBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
