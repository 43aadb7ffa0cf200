/*
 * Converts the CouponMap cart bean to and from a six-key JSON object through Moshi, with a nested
 * YxCoupon object delegated to whatever adapter Moshi supplies for that type. fromJson reads the
 * known keys into locals, tracks with a bit mask which defaultable properties were present, and
 * builds the bean through a cached reflective constructor. toJson writes all six keys back in the
 * same alphabetical order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartCalculationAmount_CouponMapJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartCalculationAmount.CouponMap>() {
    /**
     * The index of each name is the value selectName returns. For the indices that clear a mask
     * bit, the index equals the bit position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("preferentialAmount",
        "tips1", "tips2", "userYxCouponId", "yxCoupon", "yxCouponId")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "preferentialAmount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tips1")

    /**
     * This is resolved once at construction, so the nested type's adapter must be available from
     * this Moshi instance when this adapter is created.
     */
    private val nullableYxCouponAdapter: JsonAdapter<CartCalculationAmount.CouponMap.YxCoupon?> =
        moshi.adapter(CartCalculationAmount.CouponMap.YxCoupon::class.java, emptySet(), "yxCoupon")

    /**
     * Filled lazily by the first fromJson call and reused on every later call.
     */
    @Volatile
    private var constructorRef: Constructor<CartCalculationAmount.CouponMap>? = null

    /**
     * 53 is the prefix (21), plus "CartCalculationAmount.CouponMap" (31), plus the closing
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilder(53)
            .append("GeneratedJsonAdapter(").append("CartCalculationAmount.CouponMap")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): CartCalculationAmount.CouponMap {
        var preferentialAmount: Double? = null
        var tips1: String? = null
        var tips2: String? = null
        var userYxCouponId: String? = null
        var yxCoupon: CartCalculationAmount.CouponMap.YxCoupon? = null
        var yxCouponId: String? = null
        // A cleared bit marks a property read from JSON; set bits use the constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unlisted key returns -1, and its name and whole value are skipped,
                    // including any nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    preferentialAmount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    tips1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    tips2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                // Unlike its neighbours, this key clears no bit, so bit 3 (value 8) stays set in
                // mask0 whether or not the key is present.
                3 -> userYxCouponId = this.nullableStringAdapter.fromJson(reader)
                4 -> {
                    // The whole nested object is consumed by the delegate adapter before the loop
                    // asks for the next name.
                    yxCoupon = this.nullableYxCouponAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                // This key also clears no bit, so bit 5 (0x20) stays set. With every key present,
                // mask0 ends as -1 and not 0x17, which is -24.
                5 -> yxCouponId = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The parameter types are the six property types in key order, then the Int mask, then the
        // marker class.
        val localConstructor: Constructor<CartCalculationAmount.CouponMap> =
            this.constructorRef ?: CartCalculationAmount.CouponMap::class.java.getDeclaredConstructor(
                Double::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                CartCalculationAmount.CouponMap.YxCoupon::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
            }
        // The arguments must keep the same order as the lookup. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            preferentialAmount,
            tips1,
            tips2,
            userYxCouponId,
            yxCoupon,
            yxCouponId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter , value: CartCalculationAmount.CouponMap?) {
        // A nullSafe() wrapper has to handle null before this adapter is called.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preferentialAmount")
        this.nullableDoubleAdapter.toJson(writer, value.preferentialAmount)
        writer.name("tips1")
        this.nullableStringAdapter.toJson(writer, value.tips1)
        writer.name("tips2")
        this.nullableStringAdapter.toJson(writer, value.tips2)
        writer.name("userYxCouponId")
        this.nullableStringAdapter.toJson(writer, value.userYxCouponId)
        writer.name("yxCoupon")
        // A null yxCoupon is passed to the delegate; whether it is written depends on that adapter
        // and the writer's null settings.
        this.nullableYxCouponAdapter.toJson(writer, value.yxCoupon)
        writer.name("yxCouponId")
        this.nullableStringAdapter.toJson(writer, value.yxCouponId)
        writer.endObject()
    }
}
