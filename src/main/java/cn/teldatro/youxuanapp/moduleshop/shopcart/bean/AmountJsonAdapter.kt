/*
 * Reads and writes Amount as a JSON object through Moshi, using int, string and Coupon adapters
 * created once from the shared Moshi instance. fromJson gathers the seven known fields into
 * nullable locals and throws as soon as a present field holds JSON null. After the object ends, it
 * throws for any required field that never appeared. The result is built through Amount's
 * default-arguments constructor, which is found by reflection and cached, with a bitmask telling
 * it whether to use shopName's default. toJson writes all seven fields in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AmountJsonAdapter(moshi: Moshi) : JsonAdapter<Amount>() {
    /**
     * The when branches in fromJson use these positions 0 to 6, so the list and the branches must
     * stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "shopName", "useState", "userId", "userYxCouponId", "yxCoupon", "yxCouponId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "shopId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shopName")

    private val couponAdapter: JsonAdapter<Coupon> = moshi.adapter(Coupon::class.java, emptySet(), "yxCoupon")

    /**
     * Volatile so a constructor found on one thread is seen by the others; if two threads race,
     * the same reflective lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<Amount>? = null

    override fun fromJson(reader: JsonReader): Amount {
        // Each set bit asks the constructor to use that parameter's default. -1 starts with every
        // bit set, and reading shopName clears bit 1, giving -3.
        var mask0 = -1
        var shopId: Int? = null
        var shopName: String? = null
        var useState: Int? = null
        var userId: Int? = null
        var userYxCouponId: Int? = null
        var yxCoupon: Coupon? = null
        var yxCouponId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once with unexpectedNull, while an absent
                // key is only caught after the loop by missingProperty.
                0 -> shopId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId", "shopId", reader)
                1 -> {
                    shopName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopName", "shopName", reader)
                    // shopName was read, so the constructor must not use its default value.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> useState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useState", "useState", reader)
                3 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                4 -> userYxCouponId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userYxCouponId", "userYxCouponId", reader)
                5 -> yxCoupon = couponAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCoupon", "yxCoupon", reader)
                6 -> yxCouponId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCouponId", "yxCouponId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the seven field types, then an Int for the mask and the marker
        // type. This is the shape Kotlin gives the synthetic constructor behind default arguments.
        val localConstructor: Constructor<Amount> = this.constructorRef
                ?: Amount::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Coupon::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
                shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
                shopName,
                useState ?: throw Util.missingProperty("useState", "useState", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                userYxCouponId ?: throw Util.missingProperty("userYxCouponId", "userYxCouponId", reader),
                yxCoupon ?: throw Util.missingProperty("yxCoupon", "yxCoupon", reader),
                yxCouponId ?: throw Util.missingProperty("yxCouponId", "yxCouponId", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Amount?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopId")
        intAdapter.toJson(writer, value.shopId)
        writer.name("shopName")
        // shopName goes through the non-null string adapter, like every other field here, so
        // toJson writes no nullable variants.
        stringAdapter.toJson(writer, value.shopName)
        writer.name("useState")
        intAdapter.toJson(writer, value.useState)
        writer.name("userId")
        intAdapter.toJson(writer, value.userId)
        writer.name("userYxCouponId")
        intAdapter.toJson(writer, value.userYxCouponId)
        writer.name("yxCoupon")
        couponAdapter.toJson(writer, value.yxCoupon)
        writer.name("yxCouponId")
        intAdapter.toJson(writer, value.yxCouponId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Amount)"
    }
}
