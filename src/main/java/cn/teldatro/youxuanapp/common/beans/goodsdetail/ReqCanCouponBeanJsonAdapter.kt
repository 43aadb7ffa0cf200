/*
 * Converts ReqCanCouponBean to and from Moshi JSON. fromJson matches each key to an index in
 * options and reads the value with a per-type adapter. It records which properties appeared by
 * clearing bits in mask0. The values and the mask then go to the bean's default-arguments
 * constructor, so absent properties take their declared defaults. That constructor is looked up
 * reflectively once and cached. toJson always writes all five keys in a fixed order.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqCanCouponBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReqCanCouponBean>() {
    /**
     * Positions 0 to 4 in this list are the indices matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buyCount", "goodsGroupId",
            "goodsSpecPrice", "shopId", "userRank")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "buyCount")

    /**
     * Shared by goodsGroupId and goodsSpecPrice, whose branches keep a null result as is, unlike
     * shopId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "goodsGroupId")

    private val shopIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "shopId")

    /**
     * Volatile makes the cached constructor visible across threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReqCanCouponBean>? = null

    override fun fromJson(reader: JsonReader): ReqCanCouponBean {
        // Initial values are placeholders; the constructor ignores any argument whose mask bit is
        // still set.
        var buyCount: Int? = 0
        var goodsGroupId: String? = null
        var goodsSpecPrice: String? = null
        var shopId: String? = null
        var userRank: Int? = 0
        // All bits set means every property starts out treated as absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, as for shopId and userRank.
                    buyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyCount",
                            "buyCount", reader)
                    // Clears bit 0 to mark buyCount as present; the later branches clear bits 1 to
                    // 4 in turn.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    goodsGroupId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    goodsSpecPrice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    shopId = shopIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shopId", "shopId", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    userRank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userRank",
                            "userRank", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Unset fields fall back to the defaults through the synthetic default-args constructor
        val localConstructor: Constructor<ReqCanCouponBean> =
                this.constructorRef ?: ReqCanCouponBean::class.java.getDeclaredConstructor(Int::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // For example, JSON with only buyCount and shopId leaves bits 1, 2 and 4 set, so
        // goodsGroupId, goodsSpecPrice and userRank get "", "" and 2.
        return localConstructor.newInstance(
                buyCount,
                goodsGroupId,
                goodsSpecPrice,
                shopId,
                userRank,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReqCanCouponBean?) {
        if (value_ == null) {
            // This adapter does not accept a null bean; callers wrap it with nullSafe() to allow
            // one.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buyCount")
        intAdapter.toJson(writer, value_.buyCount)
        writer.name("goodsGroupId")
        // Null values are still written under their key.
        stringAdapter.toJson(writer, value_.goodsGroupId)
        writer.name("goodsSpecPrice")
        stringAdapter.toJson(writer, value_.goodsSpecPrice)
        writer.name("shopId")
        shopIdAdapter.toJson(writer, value_.shopId)
        writer.name("userRank")
        intAdapter.toJson(writer, value_.userRank)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length of the built string: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReqCanCouponBean").append(')')
    }
}
