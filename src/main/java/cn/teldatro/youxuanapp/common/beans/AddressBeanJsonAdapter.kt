/*
 * Converts AddressBean to and from a JSON object whose only known key is addressList. The list
 * adapter is built from a List<Address> parameterized type, so each element is decoded by whatever
 * adapter Moshi resolves for Address.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddressBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AddressBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addressList")

  private val addressListAdapter: JsonAdapter<List<Address>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Address::class.java), emptySet(),
      "addressList")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AddressBean").append(')') }

  override fun fromJson(reader: JsonReader): AddressBean {
    // Stays null when the key is missing; if the key repeats, the last value wins.
    var addressList: List<Address>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Keys other than addressList are dropped along with their values.
          reader.skipValue()
        }
        0 -> addressList = addressListAdapter.fromJson(reader)
      } }
    reader.endObject()
    return AddressBean(
        addressList = addressList
    )
  }

  override fun toJson(writer: JsonWriter, value: AddressBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addressList")
    addressListAdapter.toJson(writer, value.addressList)
    writer.endObject()
  }
}
