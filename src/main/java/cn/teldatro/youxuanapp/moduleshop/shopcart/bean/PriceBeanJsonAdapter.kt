/*
 * Converts PriceBean objects to and from JSON objects with four numeric fields. Reading matches
 * each key against a fixed option list and parses its value with one shared Double adapter. It
 * also records which fields appeared in a bit mask. The values and the mask are then passed to
 * PriceBean's default-arguments constructor, which is found by reflection on first use and cached.
 * Writing emits the same four keys in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PriceBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PriceBean>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("totalPrice", "disCountPrice", "postage", "equityAmount")

    /**
     * One adapter serves all four fields; a JSON null comes back as null, and fromJson turns that
     * into an error.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "totalPrice")

    @Volatile
    private var constructorRef: Constructor<PriceBean>? = null

    override fun toString(): String {
        return StringBuilder(31).run {
            append("GeneratedJsonAdapter(").append("PriceBean").append(')')
            return toString()
        }
    }


    override fun fromJson(reader: JsonReader): PriceBean {
        var totalPrice: Double = 0.0
        var disCountPrice: Double = 0.0
        var postage: Double = 0.0
        var equityAmount: Double = 0.0

        reader.beginObject()

        // Every bit starts set, which means use the default; each field that is read clears its
        // bit. Reading only totalPrice and postage leaves -1 and not 1 and not 4, which is
        // 0xFFFFFFFA, so disCountPrice and equityAmount take PriceBean's defaults and their 0.0
        // locals are ignored.
        var mask0: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws JsonDataException naming the field, and a repeated key
                    // overwrites the earlier value.
                    totalPrice = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totalPrice", "totalPrice", reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    disCountPrice = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("disCountPrice", "disCountPrice", reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    postage = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("postage", "postage", reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    equityAmount = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("equityAmount", "equityAmount", reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()

                }
            }
        }

        reader.endObject()

        // The last two parameter types are the mask and the marker that Kotlin appends to a
        // constructor with default arguments.
        val localConstructor: Constructor<PriceBean> = this.constructorRef ?:
        PriceBean::class.java.getDeclaredConstructor(
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Double::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

        return localConstructor.newInstance(
            totalPrice,
            disCountPrice,
            postage,
            equityAmount,
            mask0,
            null)

    }

    override fun toJson(writer: JsonWriter, value: PriceBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalPrice")
        doubleAdapter.toJson(writer, value.totalPrice)
        writer.name("disCountPrice")
        doubleAdapter.toJson(writer, value.disCountPrice)
        writer.name("postage")
        doubleAdapter.toJson(writer, value.postage)
        writer.name("equityAmount")
        doubleAdapter.toJson(writer, value.equityAmount)
        writer.endObject()
    }


}
