/*
 * Reads and writes the single-key JSON object holding an order list, passing each element to
 * Moshi's Order adapter. When reading, orderList must be present and non-null; any other key is
 * skipped.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderListBeanJsonAdapter(moshi: Moshi) :JsonAdapter<OrderListBean>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderList")

    private val listOfOrderAdapter: JsonAdapter<List<Order>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Order::class.java),
            emptySet(),
            "orderList")

    override fun fromJson(reader: JsonReader): OrderListBean  {
        var orderList: List<Order>? = null
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                // An explicit null throws a JsonDataException naming the field rather than being
                // stored.
                0 -> orderList = listOfOrderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderList", "orderList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after the whole object is read, so an absent orderList is reported here,
        // after any unknown keys were skipped.
        return OrderListBean(orderList = orderList ?: throw Util.missingProperty("orderList", "orderList", reader))

    }

    override fun toJson(writer: JsonWriter, value: OrderListBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderList")
        // Each Order in the list is written through the resolved Order adapter.
        listOfOrderAdapter.toJson(writer, value.orderList)

        writer.endObject()
    }
    /**
     * 35 is exactly the length of GeneratedJsonAdapter(OrderListBean): 20 + 1 + 13 + 1.
     */
    override fun toString(): String {
        return StringBuilder(35)
            .append("GeneratedJsonAdapter").append('(').append("OrderListBean").append(')')
            .toString()
    }
}
