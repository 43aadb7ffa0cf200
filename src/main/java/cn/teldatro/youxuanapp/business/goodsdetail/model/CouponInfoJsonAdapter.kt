/*
 * Moshi adapter for CouponInfo. Both ids share one boxed Int adapter, so a missing key and an
 * explicit JSON null both produce null instead of an error. Unknown keys are skipped, and the
 * object is built with the plain constructor because neither field has a default.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userYxCouponId", "yxCouponId")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "userYxCouponId")

    /**
     * Capacity 32 matches "GeneratedJsonAdapter(CouponInfo)": 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CouponInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): CouponInfo {
        var userYxCouponId: Int? = null
        var yxCouponId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value wins.
                0 -> userYxCouponId = integerAdapter.fromJson(reader)
                1 -> yxCouponId = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CouponInfo(
            userYxCouponId = userYxCouponId,
            yxCouponId = yxCouponId
        )
    }

    /**
     * Writing a null CouponInfo throws; fields are written in declaration order, userYxCouponId
     * then yxCouponId.
     */
    override fun toJson(writer: JsonWriter, value: CouponInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userYxCouponId")
        integerAdapter.toJson(writer, value.userYxCouponId)
        writer.name("yxCouponId")
        integerAdapter.toJson(writer, value.yxCouponId)
        writer.endObject()
    }
}
