/*
 * Converts a Brand to and from a JSON object with seven keys, using child adapters for Int, String
 * and Coupon that are created from Moshi once per adapter. fromJson reads keys in any order, skips
 * unknown ones, and rejects an explicit JSON null for any key. After the object ends, six of the
 * values must have been seen; only shopName may be absent, in which case the constructor supplies
 * its default. The constructor is resolved by reflection on first use and cached, and toJson
 * writes all seven keys in declaration order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrandJsonAdapter(moshi: Moshi) : JsonAdapter<Brand>() {
    /**
     * Index order matters: 0 shopId, 1 shopName, 2 useState, 3 userId, 4 userYxCouponId, 5
     * yxCoupon, 6 yxCouponId, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shopId", "shopName", "useState", "userId",
        "userYxCouponId", "yxCoupon", "yxCouponId"
    )


    /**
     * One adapter serves all five Int keys; a JSON null read through it is turned into an
     * unexpectedNull error by each branch.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "shopId"
    )


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "shopName")


    private val couponAdapter: JsonAdapter<Coupon> = moshi.adapter(Coupon::class.java, emptySet(),
        "yxCoupon")

    /**
     * Cached on first decode; volatile publishes it to other threads, and concurrent first calls
     * at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<Brand>? = null

    override fun toString(): String = StringBuilder(27)
        .append("GeneratedJsonAdapter(").append("Brand")
        .append(')').toString()

    override fun fromJson(reader: JsonReader): Brand {
        reader.beginObject()
        var shopId: Int? = null

        var shopName: String? = null
        var useState: Int? = null

        var userId: Int? = null

        var userYxCouponId: Int? = null

        var yxCoupon: Coupon? = null
        var yxCouponId: Int? = null

        // Cleared bits tell the synthetic constructor which defaulted parameters were read
        var mask0 = -1
        while (reader.hasNext()) {
            // Names not in options come back as -1; both the name and its value are skipped, so
            // extra server fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shopId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId", "shopId",
                        reader)
                }
                1 -> {
                    shopName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopName",
                        "shopName", reader)
                    // shopName is parameter 1, so bit value 2 is cleared; it is the only key that
                    // clears a bit, because it is the only parameter with a default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    useState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useState",
                        "useState", reader)
                }
                3 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                }
                4 -> {
                    userYxCouponId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userYxCouponId", "userYxCouponId", reader)
                }
                5 -> {
                    yxCoupon = couponAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCoupon",
                        "yxCoupon", reader)
                }
                6 -> {
                    yxCouponId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCouponId",
                        "yxCouponId", reader)
                }
            }
        }
        reader.endObject()
        // Seven field types follow the constructor's parameter order, then the int mask and the
        // default-constructor marker.
        val localConstructor: Constructor<Brand> = this.constructorRef ?:
        Brand::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Coupon::class.java,
                 Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Required values are checked in argument order, so the first missing one is reported: for
        // {"shopId":1} the error names useState, not userId.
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

    override fun toJson(writer: JsonWriter, value: Brand?) {
        // Writing a null Brand is rejected outright; callers that need null must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopId")
        intAdapter.toJson(writer, value.shopId)
        writer.name("shopName")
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
}
