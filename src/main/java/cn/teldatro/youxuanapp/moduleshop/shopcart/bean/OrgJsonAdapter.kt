/*
 * Converts JSON objects to and from Org with Moshi. fromJson matches each name against a fixed
 * table and hands the value to a shared Int, String or Coupon adapter. It then builds Org through
 * a reflective constructor that also takes a bitmask, so Org's own default can supply shopName
 * when the JSON leaves it out. toJson writes all seven fields back in table order. The constructor
 * lookup is cached in one field shared by every call on this adapter.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrgJsonAdapter(moshi: Moshi) : JsonAdapter<Org>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the branches 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shopId",
        "shopName",
        "useState",
        "userId",
        "userYxCouponId",
        "yxCoupon",
        "yxCouponId",
    )

    /**
     * One delegate serves all five Int fields, and a null it returns makes fromJson throw
     * unexpectedNull.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "shopId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shopName")

    private val couponAdapter: JsonAdapter<Coupon> = moshi.adapter(Coupon::class.java, emptySet(), "yxCoupon")

    @Volatile
    private var constructorRef: Constructor<Org>? = null

    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Org").append(')')
    }

    override fun fromJson(reader: JsonReader): Org? {
        var shopId: Int? = null
        var shopName: String? = null
        var useState: Int? = null
        var userId: Int? = null
        var userYxCouponId: Int? = null
        var yxCoupon: Coupon? = null
        var yxCouponId: Int? = null
        // Every bit starts set, which tells the default-argument constructor to use defaults.
        // Reading shopName clears bit 1, the only bit this adapter changes.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in the table are skipped along with their values. If a known name
                    // appears twice, the later value overwrites the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    shopId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shopId",
                        "shopId",
                        reader
                    )
                }

                1 -> {
                    shopName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shopName",
                        "shopName",
                        reader
                    )
                    // 0xfffffffd has only bit 1 clear. Example: -1 and 0xfffffffd gives -3, so the
                    // constructor uses the parsed shopName rather than Org's default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    useState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "useState",
                        "useState",
                        reader
                    )
                }

                3 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId",
                        "userId",
                        reader
                    )
                }

                4 -> {
                    userYxCouponId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userYxCouponId",
                        "userYxCouponId",
                        reader
                    )
                }

                5 -> {
                    yxCoupon = couponAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "yxCoupon",
                        "yxCoupon",
                        reader
                    )
                }

                6 -> {
                    yxCouponId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "yxCouponId",
                        "yxCouponId",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // The parameter types are seven properties, then the Int mask, then the marker class.
        // Reordering them without changing Org's constructor makes this lookup fail.
        val localConstructor: Constructor<Org> = constructorRef ?: Org::class.java.getDeclaredConstructor(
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
        // Each required property left unset throws missingProperty here. shopName alone may be
        // null, and the mask decides whether that null is replaced by the default. The trailing
        // null fills the marker parameter.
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

    override fun toJson(writer: JsonWriter, value: Org?) {
        // A null Org is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written each time, in the same order as the options table.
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
