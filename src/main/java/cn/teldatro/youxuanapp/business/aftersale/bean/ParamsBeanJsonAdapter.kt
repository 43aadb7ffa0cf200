/*
 * Converts between JSON objects and ParamsBean for Moshi, reading nine known keys and skipping all
 * others. fromJson gathers each field into a local and records in a bit mask which parameters were
 * read. It then builds the bean through Kotlin's synthetic defaults constructor, which is found by
 * reflection once and cached. toJson writes the same nine keys in a fixed order through shared
 * per-type adapters, so one String adapter serves six fields.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParamsBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ParamsBean>() {
    /**
     * Key order fixes the indices that selectName returns and that the when branches in fromJson
     * match, so reordering names without renumbering branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "orderSn", "afterSaleNo", "afterSalesId",
            "expressCompany", "expressNo", "expressCode", "isModifyExpressInfo", "isSeven")

    private val orderIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "orderId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "orderSn")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isModifyExpressInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSeven")

    /**
     * Caches the reflective constructor; concurrent first calls may each look it up, and every
     * lookup yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ParamsBean>? = null

    override fun fromJson(reader: JsonReader): ParamsBean {
        var orderId: Int? = null
        var orderSn: String? = null
        var afterSaleNo: String? = null
        var afterSalesId: String? = null
        var expressCompany: String? = null
        var expressNo: String? = null
        var expressCode: String? = null
        var isModifyExpressInfo: Boolean? = null
        // Placeholder for a missing key: while its mask bit is still set, the constructor
        // substitutes its own default for this value.
        var isSeven: Boolean? = false
        // All bits set means every parameter starts as "use default"; a bit is cleared only when
        // its field is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderId = orderIdAdapter.fromJson(reader)
                1 -> orderSn = stringAdapter.fromJson(reader)
                2 -> afterSaleNo = stringAdapter.fromJson(reader)
                3 -> afterSalesId = stringAdapter.fromJson(reader)
                4 -> expressCompany = stringAdapter.fromJson(reader)
                5 -> expressNo = stringAdapter.fromJson(reader)
                6 -> expressCode = stringAdapter.fromJson(reader)
                7 -> isModifyExpressInfo = nullableBooleanAdapter.fromJson(reader)
                8 -> {
                    // A JSON null for isSeven raises an exception rather than being stored.
                    isSeven = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSeven", "isSeven", reader)
                    // Clears bit 8, which belongs to the ninth parameter: -1 and 0xfffffeff gives
                    // 0xfffffeff (-257), so isSeven is used as read.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the synthetic constructor exactly: the nine fields, then
        // the Int mask and the marker that Kotlin adds for default arguments.
        val localConstructor: Constructor<ParamsBean> = this.constructorRef ?:
        ParamsBean::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
                orderId,
                orderSn,
                afterSaleNo,
                afterSalesId,
                expressCompany,
                expressNo,
                expressCode,
                isModifyExpressInfo,
                isSeven,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParamsBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to their adapters; whether they appear in the output
        // depends on the writer's null setting.
        writer.beginObject()
        writer.name("orderId")
        orderIdAdapter.toJson(writer, value.orderId)

        writer.name("orderSn")
        stringAdapter.toJson(writer, value.orderSn)

        writer.name("afterSaleNo")
        stringAdapter.toJson(writer, value.afterSaleNo)

        writer.name("afterSalesId")
        stringAdapter.toJson(writer, value.afterSalesId)

        writer.name("expressCompany")
        stringAdapter.toJson(writer, value.expressCompany)

        writer.name("expressNo")
        stringAdapter.toJson(writer, value.expressNo)

        writer.name("expressCode")
        stringAdapter.toJson(writer, value.expressCode)

        writer.name("isModifyExpressInfo")
        nullableBooleanAdapter.toJson(writer, value.isModifyExpressInfo)

        writer.name("isSeven")
        booleanAdapter.toJson(writer, value.isSeven)

        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter in logs and error messages.
     */
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("ParamsBean").append(')')
        }
    }
}
