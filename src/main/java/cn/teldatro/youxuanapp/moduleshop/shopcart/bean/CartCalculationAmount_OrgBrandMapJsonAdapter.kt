/*
 * Maps the CartCalculationAmount.OrgBrandMap JSON object, seven nullable monetary Double fields,
 * to and from Kotlin through Moshi. A single Double adapter serves every field because all seven
 * share that type. fromJson matches names against the options list, keeps recognised values and
 * clears one mask bit per field seen. It then calls a cached default-argument constructor so that
 * missing amounts take the class defaults. toJson writes the seven fields back in the options
 * order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartCalculationAmount_OrgBrandMapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartCalculationAmount.OrgBrandMap>() {
    /**
     * selectName yields the position here, from actAllowanceAmount as 0 to yxCouponAmount as 6;
     * the branches in fromJson and the mask bits rely on that numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actAllowanceAmount",
        "actDiscountAmount", "actMorePromotionAmount", "amount", "totalGoodsOriginalPrice",
        "totalPreferentialAmount", "yxCouponAmount")

    /**
     * One adapter is enough for all seven fields because each is a nullable Double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "actAllowanceAmount")

    /**
     * Filled on the first decode and reused; volatile so a constructor cached by one thread is
     * seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<CartCalculationAmount.OrgBrandMap>? = null

    /**
     * Capacity 55 is the label's length: 21 for the prefix, 33 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("CartCalculationAmount.OrgBrandMap").append(')') }

    override fun fromJson(reader: JsonReader): CartCalculationAmount.OrgBrandMap {
        reader.beginObject()
        var actAllowanceAmount: Double? = null
        var actDiscountAmount: Double? = null
        var actMorePromotionAmount: Double? = null
        var amount: Double? = null
        var totalGoodsOriginalPrice: Double? = null
        var totalPreferentialAmount: Double? = null
        var yxCouponAmount: Double? = null
        // Each cleared bit marks a property read from JSON; the others take their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised names are skipped with their values so that extra fields do not
                    // break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actAllowanceAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    actDiscountAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    actMorePromotionAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    totalGoodsOriginalPrice = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    totalPreferentialAmount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    yxCouponAmount = nullableDoubleAdapter.fromJson(reader)
                    // Example: JSON holding only amount and yxCouponAmount clears bits 3 and 6,
                    // leaving 0xffffffb7, so the other five amounts use their defaults. A field
                    // given as JSON null still clears its bit and is stored as null.
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // Seven boxed Double parameters because the fields are nullable, then the Int mask and the
        // marker; the list must track the class constructor or the lookup throws
        // NoSuchMethodException.
        val localConstructor: Constructor<CartCalculationAmount.OrgBrandMap> = this.constructorRef ?:
                CartCalculationAmount.OrgBrandMap::class.java.getDeclaredConstructor(
                Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Values are passed in declaration order, with the mask followed by null for the marker
        // argument.
        return localConstructor.newInstance(
            actAllowanceAmount,
            actDiscountAmount,
            actMorePromotionAmount,
            amount,
            totalGoodsOriginalPrice,
            totalPreferentialAmount,
            yxCouponAmount,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CartCalculationAmount.OrgBrandMap?) {
        // A null value is refused; writing a JSON null requires wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw `NullPointerException`("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actAllowanceAmount")
        nullableDoubleAdapter.toJson(writer, value.actAllowanceAmount)
        writer.name("actDiscountAmount")
        nullableDoubleAdapter.toJson(writer, value.actDiscountAmount)
        writer.name("actMorePromotionAmount")
        nullableDoubleAdapter.toJson(writer, value.actMorePromotionAmount)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("totalGoodsOriginalPrice")
        nullableDoubleAdapter.toJson(writer, value.totalGoodsOriginalPrice)
        writer.name("totalPreferentialAmount")
        nullableDoubleAdapter.toJson(writer, value.totalPreferentialAmount)
        writer.name("yxCouponAmount")
        nullableDoubleAdapter.toJson(writer, value.yxCouponAmount)
        writer.endObject()
    }
}
