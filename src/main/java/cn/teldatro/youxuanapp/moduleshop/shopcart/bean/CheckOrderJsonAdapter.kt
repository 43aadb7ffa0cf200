/*
 * Converts CheckOrder to and from JSON with the keys addOrder and orderIdList. fromJson collects
 * both keys into nullable locals and skips unknown ones. It then requires addOrder, but leaves
 * orderIdList null when that key is absent or null. toJson writes both names in that order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class CheckOrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckOrder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addOrder", "orderIdList")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "addOrder")

  private val nullableListOfIntAdapter: JsonAdapter<MutableList<Int>?> =
      moshi.adapter<MutableList<Int>?>(Types.newParameterizedType(MutableList::class.java,
      Int::class.javaObjectType), emptySet(), "orderIdList")

  /**
   * Capacity 32 covers the 21-character prefix, the 10-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CheckOrder").append(')') }

  override fun fromJson(reader: JsonReader): CheckOrder {
    var addOrder: Boolean? = null
    var orderIdList: MutableList<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for addOrder fails here, which is a separate error from the key missing
        // entirely; that case fails after the loop.
        0 -> addOrder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addOrder",
            "addOrder", reader)
        // There is no null check, so an absent key and an explicit null both leave orderIdList
        // null.
        1 -> orderIdList = nullableListOfIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckOrder(
        addOrder = addOrder ?: throw Util.missingProperty("addOrder", "addOrder", reader),
        orderIdList = orderIdList
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckOrder?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addOrder")
    booleanAdapter.toJson(writer, value.addOrder)
    // When the list is null, whether this pair appears in the output depends on the writer's
    // serializeNulls setting.
    writer.name("orderIdList")
    nullableListOfIntAdapter.toJson(writer, value.orderIdList)
    writer.endObject()
  }
}
