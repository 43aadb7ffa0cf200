/*
 * Reads and writes DeliverGoodsBean as a JSON object with a single list key. The list is handed to
 * a Moshi adapter built for a List of OrderDeliver, and that adapter converts each element.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeliverGoodsBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DeliverGoodsBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("orderDeliverList")

    /**
     * A parameterized type is needed so Moshi picks a collection adapter that decodes elements as
     * OrderDeliver rather than as untyped maps.
     */
    private val orderDeliverListAdapter: JsonAdapter<List<OrderDeliver>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, OrderDeliver::
            class.java
        ), emptySet(), "orderDeliverList"
    )

    override fun fromJson(reader: JsonReader): DeliverGoodsBean {
        var orderDeliverList: List<OrderDeliver>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderDeliverList = orderDeliverListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliverGoodsBean(
            orderDeliverList
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliverGoodsBean?) {
        // Only the bean itself must be non-null; a null list is passed on to the list adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderDeliverList")
        orderDeliverListAdapter.toJson(writer, value.orderDeliverList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DeliverGoodsBean" + ')'
    }
}
