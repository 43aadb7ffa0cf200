/*
 * Converts JSON objects to and from PayCartOrderBean, whose three fields are all nullable lists.
 * fromJson reads names against a fixed table and calls the constructor directly, since no field is
 * required and no field takes a default. toJson writes the three lists back in the same order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PayCartOrderBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PayCartOrderBean>() {
    /**
     * Each name's position is the index that selectName returns, so it must match branches 0 to 2
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderBalancePaymentIdList",
        "orderPaymentIdList",
        "payResult",
    )

    /**
     * One List<Int> delegate is shared by both payment id fields.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "orderBalancePaymentIdList")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "payResult")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PayCartOrderBean").append(')')
    }

    override fun fromJson(reader: JsonReader): PayCartOrderBean {
        var orderBalancePaymentIdList: List<Int>? = null
        var orderPaymentIdList: List<Int>? = null
        var payResult: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped with their values. A repeated known name keeps
                    // only its last value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A null or missing list is accepted and stays null, and no field here throws for
                // absence.
                0 -> orderBalancePaymentIdList = listOfIntAdapter.fromJson(reader)

                1 -> orderPaymentIdList = listOfIntAdapter.fromJson(reader)

                2 -> payResult = listOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A field that never appeared in the JSON reaches the bean as null.
        return PayCartOrderBean(
            orderBalancePaymentIdList = orderBalancePaymentIdList,
            orderPaymentIdList = orderPaymentIdList,
            payResult = payResult,
        )
    }

    override fun toJson(writer: JsonWriter, value: PayCartOrderBean?) {
        // A null bean is rejected. Null lists inside a bean are passed to the delegates as they
        // are.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderBalancePaymentIdList")
        listOfIntAdapter.toJson(writer, value.orderBalancePaymentIdList)
        writer.name("orderPaymentIdList")
        listOfIntAdapter.toJson(writer, value.orderPaymentIdList)
        writer.name("payResult")
        listOfStringAdapter.toJson(writer, value.payResult)
        writer.endObject()
    }
}
