/*
 * Converts Uyclist to and from JSON objects through Moshi. fromJson accepts names in any order
 * through the options table and hands each value to a per-type adapter. An Int bit mask records
 * which properties were present. The class's default-argument constructor is then called through
 * reflection, so absent properties take their Kotlin defaults. That constructor handle is looked
 * up on first use and kept in a volatile field shared by later calls, and toJson writes all eleven
 * properties back under the same names.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UyclistJsonAdapter(moshi: Moshi) : JsonAdapter<Uyclist>() {
    /**
     * The position of each name is both the branch number selectName returns in fromJson and the
     * bit cleared in mask0, so changing the order here means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "shopName", "useState", "userId", "userYxCouponId", "yxCoupon", "yxCouponId", "selected", "isShowRoom", "isUnavailable", "isUsedByOther")

    /**
     * Shared by the four Int properties shopId, useState, userId and userYxCouponId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "shopId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shopName")

    /**
     * Nullable, so a JSON null for yxCoupon is stored rather than rejected.
     */
    private val nullableCouponAdapter: JsonAdapter<Coupon?> = moshi.adapter(Coupon::class.java, emptySet(), "yxCoupon")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "yxCouponId")

    /**
     * Shared by the four Boolean flags selected, isShowRoom, isUnavailable and isUsedByOther.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "selected")

    /**
     * Filled lazily on the first fromJson call. Volatile makes the stored reference visible to
     * other threads, and a concurrent first call merely repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Uyclist>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Uyclist").append(')')
    }

    /**
     * Locals start at placeholder values. Only those whose mask bit gets cleared are actually used
     * by the constructor; the rest are replaced by the class defaults.
     */
    override fun fromJson(reader: JsonReader): Uyclist {
        var shopId: Int = 0
        var shopName: String? = null
        var useState: Int = 0
        var userId: Int = 0
        var userYxCouponId: Int = 0
        var yxCoupon: Coupon? = null
        var yxCouponId: Int? = null
        var selected: Boolean = false
        var isShowRoom: Boolean = false
        var isUnavailable: Boolean = false
        var isUsedByOther: Boolean = false
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-null property throws here instead of silently falling back
                // to the default.
                0 -> {
                    shopId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shopId", "shopId", reader)

                    // Clears bit 0. For example, input with only shopId and yxCoupon leaves mask0
                    // as 0xFFFFFFDE, with bits 0 and 5 cleared and all others set.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shopName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shopName", "shopName", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    useState = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("useState", "useState", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "userId", reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    userYxCouponId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userYxCouponId", "userYxCouponId", reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // Unlike the non-null branches, an explicit null is accepted here and still
                    // clears bit 5, so null is passed as a real value.
                    yxCoupon = nullableCouponAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // Same rule as yxCoupon: a JSON null is kept and bit 6 is cleared.
                    yxCouponId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    selected = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selected", "selected", reader)

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    isShowRoom = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isShowRoom", "isShowRoom",
                            reader)

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isUnavailable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUnavailable", "isUnavailable",
                            reader)

                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    isUsedByOther = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUsedByOther", "isUsedByOther",
                            reader)

                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        var localConstructor = this.constructorRef
        // The first call resolves the constructor, and later calls reuse the cached handle without
        // reflection lookup.
        if (localConstructor == null) {
            // The default-argument constructor takes the eleven properties, then the Int mask,
            // then a marker parameter. Each set bit in the mask makes it ignore the matching
            // argument and use the default instead.
            localConstructor = Uyclist::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Coupon::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // If shopName was absent, null is passed here, but bit 1 is still set, so the constructor
        // substitutes its default empty string.
        return localConstructor.newInstance(
            shopId,
            shopName,
            useState,
            userId,
            userYxCouponId,
            yxCoupon,
            yxCouponId,
            selected,
            isShowRoom,
            isUnavailable,
            isUsedByOther,
            mask0,
            null
        )
    }

    /**
     * Writes every property under the names fromJson reads, so the output can be read back into an
     * equal-state object.
     */
    override fun toJson(writer: JsonWriter, value: Uyclist?) {
        // Refuses a null top-level value rather than writing a JSON null.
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
        // yxCoupon and yxCouponId go through the nullable adapters, since either may be null on
        // the instance.
        nullableCouponAdapter.toJson(writer, value.yxCoupon)
        writer.name("yxCouponId")
        nullableIntAdapter.toJson(writer, value.yxCouponId)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.name("isShowRoom")
        booleanAdapter.toJson(writer, value.isShowRoom)
        writer.name("isUnavailable")
        booleanAdapter.toJson(writer, value.isUnavailable)
        writer.name("isUsedByOther")
        booleanAdapter.toJson(writer, value.isUsedByOther)
        writer.endObject()
    }
}
