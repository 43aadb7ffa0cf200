/*
 * Converts DeliverExpres to and from a JSON object, matching keys through a prebuilt name table
 * and passing each value to a Moshi adapter for Long, String or Int. Reading walks the object once
 * and collects fields into locals that start as null, then builds the data class at the end.
 * Writing emits the same five names in a fixed order. The adapters are resolved once in the
 * constructor and reused in both directions.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliverExpresJsonAdapter(moshi: Moshi) : JsonAdapter<DeliverExpres>() {

    /**
     * The index order here must match the when branches in fromJson; reordering the names without
     * renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addTime","expressName","expressSn","orderDeliverExpressId","orderDeliverId")

    private val addTimeAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "addTime")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expressName")

    /**
     * One Int adapter serves both id fields, so the name passed here does not tie it to a single
     * field.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "orderDeliverExpressId")

    override fun fromJson(reader: JsonReader): DeliverExpres {
        var addTime: Long? = null
        var expressName: String? = null
        var expressSn: String? = null
        var orderDeliverExpressId: Int? = null
        var orderDeliverId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> addTime = addTimeAdapter.fromJson(reader)
                1 -> expressName = stringAdapter.fromJson(reader)
                2 -> expressSn = stringAdapter.fromJson(reader)
                3 -> orderDeliverExpressId = integerAdapter.fromJson(reader)
                4 -> orderDeliverId = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliverExpres(
            addTime,
            expressName,
            expressSn,
            orderDeliverExpressId,
            orderDeliverId
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliverExpres?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addTime")
        addTimeAdapter.toJson(writer, value.addTime)
        writer.name("expressName")
        stringAdapter.toJson(writer, value.expressName)
        writer.name("expressSn")
        stringAdapter.toJson(writer, value.expressSn)
        writer.name("orderDeliverExpressId")
        integerAdapter.toJson(writer, value.orderDeliverExpressId)
        writer.name("orderDeliverId")
        integerAdapter.toJson(writer, value.orderDeliverId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DeliverExpres" + ')'
    }
}
