/*
 * Converts CouponInfo to and from a JSON object with the keys userYxCouponId and yxCouponId. Both
 * fields share one nullable String adapter.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponInfo>() {
    /**
     * The positions in this list are the indices that selectName returns in fromJson, so 0 means
     * userYxCouponId and 1 means yxCouponId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userYxCouponId", "yxCouponId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userYxCouponId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CouponInfo" + ")"
    }

    override fun fromJson(reader: JsonReader): CouponInfo {
        reader.beginObject()
        var userYxCouponId: String? = null
        var yxCouponId: String? = null
        // A missing key leaves its field null, and an unknown key is skipped together with its
        // value. A key that appears twice keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userYxCouponId = nullableStringAdapter.fromJson(reader)
                1 -> yxCouponId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponInfo(userYxCouponId, yxCouponId)
    }

    override fun toJson(writer: JsonWriter, value: CouponInfo?) {
        // A null value is rejected here, so callers that need to write null must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userYxCouponId")
        nullableStringAdapter.toJson(writer, value.userYxCouponId)
        writer.name("yxCouponId")
        nullableStringAdapter.toJson(writer, value.yxCouponId)
        writer.endObject()
    }
}
