/*
 * Converts CheckAddressBean to and from a JSON object with the single key noDeliverAreaList.
 * Reading walks the object's names and matches them against options. It decodes the list through a
 * nested Moshi list-of-Int adapter and drops any other key. Writing emits that one key through the
 * same adapter.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

internal class CheckAddressBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckAddressBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("noDeliverAreaList")

  /**
   * The element type is the boxed Integer because Java generics cannot hold a primitive int.
   */
  private val mutableListOfIntAdapter: JsonAdapter<MutableList<Int>> =
      moshi.adapter<MutableList<Int>>(Types.newParameterizedType(MutableList::class.java,
      Int::class.javaObjectType), emptySet(), "noDeliverAreaList")

  /**
   * Capacity 38 is the exact output length: 21 characters for the prefix, 16 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CheckAddressBean").append(')') }

  override fun fromJson(reader: JsonReader): CheckAddressBean {
    var noDeliverAreaList: MutableList<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the key's position in options. A repeated key overwrites the earlier value,
        // and a JSON null throws instead of being kept.
        0 -> noDeliverAreaList = mutableListOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("noDeliverAreaList", "noDeliverAreaList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null here means the key never appeared, so this throws rather than building an empty list.
    return CheckAddressBean(
        noDeliverAreaList = noDeliverAreaList ?:
            throw Util.missingProperty("noDeliverAreaList", "noDeliverAreaList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckAddressBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noDeliverAreaList")
    mutableListOfIntAdapter.toJson(writer, value.noDeliverAreaList)
    writer.endObject()
  }
}
