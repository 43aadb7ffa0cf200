/*
 * Converts the coupon entry nested in CartCalculationAmount.OrgBrand between JSON and objects with
 * Moshi. fromJson matches keys against a fixed option list and records in a bit mask which keys
 * appeared. It then builds the object through a reflective constructor that takes the values, the
 * mask and a marker, so absent keys get the constructor's defaults. The constructor is looked up
 * once and cached. toJson writes all four keys back in option-list order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartCalculationAmount_OrgBrand_YxCouponJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartCalculationAmount.OrgBrand.YxCoupon>() {
    /**
     * Index order here drives the when branches in fromJson: 0 actTips, 1 preferentialAmount, 2
     * userYxCouponId, 3 yxCouponId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actTips", "preferentialAmount",
        "userYxCouponId", "yxCouponId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "actTips")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "preferentialAmount")

    /**
     * Set on the first fromJson and reused afterwards; volatile so other threads see the stored
     * constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CartCalculationAmount.OrgBrand.YxCoupon>? = null

    override fun toString(): String {
        return StringBuilder(61).append("GeneratedJsonAdapter(").append("CartCalculationAmount.OrgBrand.YxCoupon").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): CartCalculationAmount.OrgBrand.YxCoupon {
        reader.beginObject()
        // All bits start set, meaning every field is absent, and each key read clears its bit; for
        // example, reading only actTips and yxCouponId leaves 0xFFFFFFF6, so the still-set bits 1
        // and 2 make preferentialAmount and userYxCouponId take defaults.
        var mask0 = -1
        var actTips: String? = null
        var preferentialAmount: Double? = null
        var userYxCouponId: String? = null
        var yxCouponId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actTips = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null overrides the default
                    // whereas an absent key does not.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    preferentialAmount = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userYxCouponId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    yxCouponId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<CartCalculationAmount.OrgBrand.YxCoupon> = constructorRef ?:
        CartCalculationAmount.OrgBrand.YxCoupon::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(actTips,
            preferentialAmount,
            userYxCouponId,
            yxCouponId,
            mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value: CartCalculationAmount.OrgBrand.YxCoupon?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actTips")
        nullableStringAdapter.toJson(writer, value.actTips)

        writer.name("preferentialAmount")
        nullableDoubleAdapter.toJson(writer, value.preferentialAmount)

        writer.name("userYxCouponId")
        nullableStringAdapter.toJson(writer, value.userYxCouponId)

        writer.name("yxCouponId")
        nullableStringAdapter.toJson(writer, value.yxCouponId)

        writer.endObject()
    }
}
