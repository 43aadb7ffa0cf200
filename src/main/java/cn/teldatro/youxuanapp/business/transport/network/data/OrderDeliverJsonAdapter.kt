/*
 * Converts OrderDeliver to and from a JSON object with two list fields, and hands each list to a
 * Moshi adapter for its element type. Reading collects both lists in one pass and then builds the
 * object, while writing emits both keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderDeliverJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDeliver>() {
  /**
   * Option indexes 0 and 1 match the branches in fromJson, so reordering these names changes which
   * variable each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deliverExpress", "deliverGoodsList")

  private val deliverExpressAdapter: JsonAdapter<List<DeliverExpres>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliverExpres::class.java), emptySet(),
      "deliverExpress")

  private val deliverGoodsListAdapter: JsonAdapter<List<DeliverGoods>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliverGoods::class.java), emptySet(),
      "deliverGoodsList")

     override fun fromJson(reader: JsonReader): OrderDeliver {
    reader.beginObject()
    var deliverExpress: List<DeliverExpres>? = null
    var deliverGoodsList: List<DeliverGoods>? = null
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their values. A key absent from the JSON
      // leaves its list null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> deliverExpress = deliverExpressAdapter.fromJson(reader)
        1 -> deliverGoodsList = deliverGoodsListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return OrderDeliver(
        deliverExpress = deliverExpress,
        deliverGoodsList = deliverGoodsList
    )
  }

     override fun toJson(writer: JsonWriter, value: OrderDeliver?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deliverExpress")
    deliverExpressAdapter.toJson(writer, value.deliverExpress)
    writer.name("deliverGoodsList")
    deliverGoodsListAdapter.toJson(writer, value.deliverGoodsList)
    writer.endObject()
  }

     /**
      * Capacity 34 is the exact length of the result: 21 for the prefix, 12 for the class name and
      * 1 for the closing bracket.
      */
     override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("OrderDeliver").append(')')
  }
}
