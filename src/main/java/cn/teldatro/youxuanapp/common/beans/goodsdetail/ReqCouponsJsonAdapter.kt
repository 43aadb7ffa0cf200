/*
 * Converts ReqCoupons to and from JSON with Moshi. fromJson reads the object's entries by matching
 * each name against the options table, and records in a bitmask which defaulted properties it has
 * read. It then calls a constructor, found by reflection, that takes this mask, so any property
 * left absent gets the class's default. toJson writes all four properties back in a fixed order.
 * The constructor is looked up on the first decode and kept in constructorRef for later decodes.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqCouponsJsonAdapter(moshi: Moshi) : JsonAdapter<ReqCoupons>() {
    /**
     * Each name's index here is the number selectName returns in fromJson, so reordering these
     * names means reordering the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("shopId", "goodsGroupId", "length", "userRank")
    private val shopIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "shopId")
    private val goodsGroupIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "goodsGroupId")
    /**
     * This adapter is built for the primitive int type; it is also used for userRank in both
     * directions.
     */
    private val lengthAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "length")

    // Cached synthetic constructor that fills in the defaults of absent properties
    @Volatile
    private var constructorRef: Constructor<ReqCoupons>? = null

    override fun fromJson(reader: JsonReader): ReqCoupons {
        reader.beginObject()
        var shopId: String? = null
        var goodsGroupId: String? = null
        var length = 0
        var userRank = 0
        // A bit stays set while its property is absent, so the constructor uses its default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent shopId stays null and only
                // fails when the object is constructed.
                0 -> shopId = shopIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shopId",
                    "shopId",
                    reader
                )
                1 -> goodsGroupId = goodsGroupIdAdapter.fromJson(reader)
                2 -> {
                    length = lengthAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "length",
                        "length",
                        reader
                    )
                    // This clears bit 2, the length slot, so the value read replaces the default;
                    // for example, -1 becomes 0xfffffffb.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userRank = lengthAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userRank",
                        "userRank",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ReqCoupons> = constructorRef
            ?: ReqCoupons::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Any parameter whose bit is still set takes its default. For example, if only length was
        // read, bit 3 stays set and userRank gets its default.
        return localConstructor.newInstance(
            shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
            goodsGroupId,
            length,
            userRank,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ReqCoupons?) {
        // This throws instead of writing null; a caller that needs null output must wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopId")
        shopIdAdapter.toJson(writer, value.shopId)
        writer.name("goodsGroupId")
        goodsGroupIdAdapter.toJson(writer, value.goodsGroupId)
        writer.name("length")
        lengthAdapter.toJson(writer, value.length)
        writer.name("userRank")
        lengthAdapter.toJson(writer, value.userRank)
        writer.endObject()
    }

    /**
     * The capacity of 32 is the exact length: 21 characters of prefix, 10 for the name and 1 for
     * the closing bracket.
     */
    override fun toString(): String =
        StringBuilder(32).append("GeneratedJsonAdapter(").append("ReqCoupons").append(')')
            .toString()
}
