/*
 * Converts NewEquity to and from JSON with Moshi. fromJson reads each key into a local,
 * dispatching by its index in options and skipping unknown keys, and clears one mask bit for each
 * defaulted parameter whose key appears. It then calls NewEquity's defaults constructor, found
 * once by reflection and cached, passing that mask so absent keys fall back to the data class
 * defaults. toJson writes all five properties in a fixed order through the per-type adapters built
 * in the constructor.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * NewEquity json转换
 */
class NewEquityJsonAdapter(moshi: Moshi) : JsonAdapter<NewEquity>() {

    /**
     * The order of these names gives the indices 0 to 4 that selectName returns in fromJson, so
     * reordering them requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandId", "buyEquity", "equityAmount", "equityReceivedId", "equityAmountId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "brandId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "buyEquity")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "equityAmount")

    /**
     * Uses the boxed Integer type so a JSON null is accepted for equityAmountId, unlike
     * intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "equityAmountId")

    /**
     * Caches the reflective constructor; volatile so a lookup stored by one thread is seen by
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<NewEquity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewEquity)"

    override fun fromJson(reader: JsonReader): NewEquity {
        var brandId: String? = null
        // Placeholder passed when the key is absent; the still-set mask bit makes the constructor
        // use the declared default instead.
        var buyEquity: Int? = 0
        var equityAmount: Double? = 0.00
        var equityReceivedId: String? = null
        var equityAmountId: Int? = null
        // All bits start set, and a set bit i means parameter i takes its default; the branches
        // clear bits 1, 2 and 4 for buyEquity, equityAmount and equityAmountId. Example:
        // {"buyEquity":3} leaves mask 0xfffffffd, so equityAmount stays 0.00 and equityAmountId
        // stays null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    brandId = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null here throws the exception from Util.unexpectedNull rather than
                    // storing null into a non-null Int.
                    buyEquity = this.intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("buyEquity", "buyEquity", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    equityAmount = this.doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("equityAmount", "equityAmount", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    equityReceivedId = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    equityAmountId = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<NewEquity>? = constructorRef
                ?: NewEquity::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
                        Double::class.java, String::class.java, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot, and mask is the int argument
        // just before it.
        return localConstructor!!.newInstance(
                brandId,
                buyEquity,
                equityAmount,
                equityReceivedId,
                equityAmountId,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: NewEquity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandId")
        this.nullableStringAdapter.toJson(writer, value.brandId)
        writer.name("buyEquity")
        this.intAdapter.toJson(writer, value.buyEquity)
        writer.name("equityAmount")
        this.doubleAdapter.toJson(writer, value.equityAmount)
        writer.name("equityReceivedId")
        this.nullableStringAdapter.toJson(writer, value.equityReceivedId)
        writer.name("equityAmountId")
        this.nullableIntAdapter.toJson(writer, value.equityAmountId)
        writer.endObject()
    }
}
