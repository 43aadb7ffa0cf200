/*
 * Converts Equity to and from JSON objects for Moshi. Keys are matched against a fixed options
 * table whose positions pick the branch in fromJson. Values go through per-type adapters built
 * once from the supplied Moshi. Reading fills nullable locals and builds Equity only after the
 * object closes, so the order of keys does not matter. Writing emits all five names in a fixed
 * order.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EquityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Equity>() {
    /**
     * The order of these names must match the indices 0–4 handled in fromJson; reordering one
     * without the other stores values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "compensationAmount", "compensationStatus", "equityName", "equityOrderAmount",
        "receiveWay"
    )

    private val compensationAmountAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "compensationAmount")

    private val compensationStatusAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "compensationStatus")

    private val equityNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "equityName")

    private val receiveWayAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "receiveWay")

    override fun fromJson(reader: JsonReader): Equity {
        var compensationAmount: Double? = null
        var compensationStatus: Int? = null
        var equityName: String? = null
        var equityOrderAmount: Double? = null
        // Kept as Int? so that an absent key can be told apart from a read value until the whole
        // object is consumed.
        var receiveWay: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> compensationAmount = compensationAmountAdapter.fromJson(reader)
                1 -> compensationStatus = compensationStatusAdapter.fromJson(reader)
                2 -> equityName = equityNameAdapter.fromJson(reader)
                // equityOrderAmount is also Double?, so the compensationAmount adapter serves it
                // too.
                3 -> equityOrderAmount = compensationAmountAdapter.fromJson(reader)
                4 -> receiveWay = receiveWayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "receiveWay",
                    "receiveWay", reader
                )
                -1 -> {
                    // A result of -1 means the key is not in options; both name and value are
                    // skipped so parsing continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A receiveWay key that never appeared fails here with missingProperty, while absent
        // nullable fields simply stay null.
        return Equity(
            compensationAmount,
            compensationStatus,
            equityName,
            equityOrderAmount,
            receiveWay ?: throw Util.missingProperty("receiveWay", "receiveWay", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Equity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("compensationAmount")
        compensationAmountAdapter.toJson(writer, value.compensationAmount)
        writer.name("compensationStatus")
        compensationStatusAdapter.toJson(writer, value.compensationStatus)
        writer.name("equityName")
        equityNameAdapter.toJson(writer, value.equityName)
        writer.name("equityOrderAmount")
        compensationAmountAdapter.toJson(writer, value.equityOrderAmount)
        writer.name("receiveWay")
        receiveWayAdapter.toJson(writer, value.receiveWay)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Equity)"
}
