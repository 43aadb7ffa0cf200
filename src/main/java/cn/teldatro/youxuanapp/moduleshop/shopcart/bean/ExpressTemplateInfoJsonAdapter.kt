/*
 * Converts ExpressTemplateInfo to and from a JSON object with two nullable Int fields, using one
 * Int delegate for both. Because expressTemplateId has a default value, fromJson records in a bit
 * mask which fields appeared. It then builds the object through the Kotlin synthetic defaults
 * constructor, which it finds by reflection once and caches. toJson writes both names every time,
 * nulls included.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExpressTemplateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ExpressTemplateInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("expressTemplateId", "goodsId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expressTemplateId")

  @Volatile
  private var constructorRef: Constructor<ExpressTemplateInfo>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ExpressTemplateInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): ExpressTemplateInfo {
    var expressTemplateId: Int? = null
    var goodsId: Int? = null
    // A set bit 0 means expressTemplateId was absent. For example, {"goodsId":5} leaves mask0 at
    // -1, so the constructor uses the default 0, while {"expressTemplateId":null} clears the bit
    // and keeps null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          expressTemplateId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> goodsId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Threads share the constructor through the volatile cache; if two threads race here, the
    // constructor is only looked up twice.
    val localConstructor: Constructor<ExpressTemplateInfo> = this.constructorRef ?:
        ExpressTemplateInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        expressTemplateId,
        goodsId,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ExpressTemplateInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expressTemplateId")
    nullableIntAdapter.toJson(writer, value.expressTemplateId)
    writer.name("goodsId")
    nullableIntAdapter.toJson(writer, value.goodsId)
    writer.endObject()
  }
}
