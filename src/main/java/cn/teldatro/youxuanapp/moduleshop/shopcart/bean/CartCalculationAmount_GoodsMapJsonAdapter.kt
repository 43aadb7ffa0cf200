/*
 * Converts the CartCalculationAmount.GoodsMap JSON object to and from its Kotlin form with Moshi.
 * Each field goes through a nullable Int, Double or String adapter taken once from the Moshi
 * instance. fromJson collects the recognised values and notes in a bit mask which of them
 * appeared. It then builds the object through a cached default-argument constructor, so absent
 * fields keep their declared defaults, while toJson writes the three fields back under the same
 * names.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartCalculationAmount_GoodsMapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartCalculationAmount.GoodsMap>() {
    /**
     * Index order is what selectName returns and must match the branches in fromJson: checked 0,
     * preferentialPrice 1, cartId 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("checked", "preferentialPrice",
        "cartId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "checked")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "preferentialPrice")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cartId")

    /**
     * Looked up on the first decode and reused afterwards; volatile so other threads see it, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CartCalculationAmount.GoodsMap>? = null

    /**
     * Capacity 52 is the exact label length: 21 for the prefix, 30 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CartCalculationAmount.GoodsMap").append(')') }

    override fun fromJson(reader: JsonReader): CartCalculationAmount.GoodsMap {
        reader.beginObject()
        var checked: Int? = null
        var preferentialPrice: Double? = null
        var cartId: String? = null
        // Each cleared bit marks a property read from JSON; the others take their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is dropped together with its value, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    checked = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    preferentialPrice = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    cartId = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears its bit and so replaces the default with
                    // null. For a body holding only cartId the mask ends as 0xfffffffb, which
                    // keeps bits 0 and 1 set, so checked and preferentialPrice take their
                    // defaults.
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the class constructor exactly: boxed Int and Double because
        // the properties are nullable, then the Int mask and the marker. Any mismatch throws
        // NoSuchMethodException.
        val localConstructor: Constructor<CartCalculationAmount.GoodsMap> =
            this.constructorRef ?:
        CartCalculationAmount.GoodsMap::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        return localConstructor.newInstance(
            checked,
            preferentialPrice,
            cartId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CartCalculationAmount.GoodsMap?) {
        // A null value is refused; callers who need null output wrap this adapter with nullSafe().
        if (value == null) {
            throw `NullPointerException`("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checked")
        nullableIntAdapter.toJson(writer, value.checked)
        writer.name("preferentialPrice")
        nullableDoubleAdapter.toJson(writer, value.preferentialPrice)
        writer.name("cartId")
        nullableStringAdapter.toJson(writer, value.cartId)
        writer.endObject()
    }
}
