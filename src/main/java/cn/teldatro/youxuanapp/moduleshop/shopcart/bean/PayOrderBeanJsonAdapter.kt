/*
 * Converts JSON objects to and from PayOrderBean. fromJson matches names against a fixed table,
 * reads values through nullable Int and String delegates, and calls the constructor directly. A
 * field that is absent or JSON null comes through as null, so no input field is required. toJson
 * writes all three fields in table order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayOrderBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PayOrderBean>() {
    /**
     * Positions here are the indexes that selectName returns and must match branches 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderBalancePaymentId",
        "orderPaymentId",
        "payResult",
    )

    /**
     * The boxed Integer type is used so that the delegate's type, Int?, admits null. One delegate
     * serves both id fields.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "orderBalancePaymentId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "payResult")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PayOrderBean").append(')')
    }

    override fun fromJson(reader: JsonReader): PayOrderBean {
        var orderBalancePaymentId: Int? = null
        var orderPaymentId: Int? = null
        var payResult: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped with their values. A repeated known name
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> orderBalancePaymentId = intAdapter.fromJson(reader)

                1 -> orderPaymentId = intAdapter.fromJson(reader)

                2 -> payResult = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Fields missing from the JSON are passed on as null.
        return PayOrderBean(
            orderBalancePaymentId = orderBalancePaymentId,
            orderPaymentId = orderPaymentId,
            payResult = payResult,
        )
    }

    override fun toJson(writer: JsonWriter, value: PayOrderBean?) {
        // A null bean is rejected. Null fields inside a bean go through the delegates unchanged.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderBalancePaymentId")
        intAdapter.toJson(writer, value.orderBalancePaymentId)
        writer.name("orderPaymentId")
        intAdapter.toJson(writer, value.orderPaymentId)
        writer.name("payResult")
        stringAdapter.toJson(writer, value.payResult)
        writer.endObject()
    }
}
