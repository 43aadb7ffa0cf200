/*
 * Converts SendCouponBean to and from a JSON object with the keys couponId, shareCouponCount and
 * shareCouponIds. The per-field adapters are obtained from the Moshi instance once, at
 * construction. fromJson accepts the keys in any order, collects their values into locals and
 * builds the bean only after the object closes. toJson writes the three keys in a fixed order.
 * couponId may be absent or null, but the other two must be present and non-null.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendCouponBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendCouponBean>() {
    /**
     * Each key's position in this list is the index selectName returns, so the when branches 0, 1
     * and 2 in fromJson must keep this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("couponId", "shareCouponCount", "shareCouponIds")

    private val couponIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "couponId")

    private val shareCouponCountAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "shareCouponCount")

    private val shareCouponIdsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "shareCouponIds")

    override fun fromJson(reader: JsonReader): SendCouponBean {
        var couponId: Int? = null

        var shareCouponCount: Int? = null


        var shareCouponIds: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 ->  {
                    couponId = couponIdAdapter.fromJson(reader)
                }
                1 -> {
                    shareCouponCount = shareCouponCountAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("shareCouponCount", "shareCouponCount",
                        reader)
                }

                2 -> {
                    shareCouponIds = shareCouponIdsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shareCouponIds", "shareCouponIds",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent shareCouponCount or shareCouponIds throws through missingProperty, while an
        // absent couponId simply stays null.
        return SendCouponBean(
            couponId = couponId ,
            shareCouponCount = shareCouponCount
                ?: throw Util.missingProperty("shareCouponCount", "shareCouponCount", reader),
            shareCouponIds = shareCouponIds ?: throw Util.missingProperty("shareCouponIds", "shareCouponIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendCouponBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponId")
        couponIdAdapter.toJson(writer, value.couponId)

        writer.name("shareCouponCount")
        shareCouponCountAdapter.toJson(writer, value.shareCouponCount)

        writer.name("shareCouponIds")
        shareCouponIdsAdapter.toJson(writer, value.shareCouponIds)

        writer.endObject()
    }

    /**
     * The capacity of 36 is the exact length of the result: 21 characters for the prefix, 14 for
     * the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SendCouponBean").append(')')
    }
}
