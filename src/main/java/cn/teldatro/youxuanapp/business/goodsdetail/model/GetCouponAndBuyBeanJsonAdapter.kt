/*
 * Moshi adapter for GetCouponAndBuyBean. The single couponInfoList key is parsed by a
 * List<CouponInfo> adapter that Moshi resolves from the parameterized type, and that adapter uses
 * CouponInfo's own adapter for each element. Any other key is skipped.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetCouponAndBuyBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCouponAndBuyBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("couponInfoList")

    /**
     * Built from Types.newParameterizedType so that Moshi sees the element type CouponInfo rather
     * than a raw List.
     */
    private val couponInfoListAdapter: JsonAdapter<List<CouponInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CouponInfo::class.java), emptySet(), "couponInfoList")

    /**
     * Capacity 41 is the length of "GeneratedJsonAdapter(GetCouponAndBuyBean)": 21 + 19 + 1
     * characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetCouponAndBuyBean").append(')')
    }

    override fun fromJson(reader: JsonReader): GetCouponAndBuyBean {
        // Stays null when the key is absent, so the bean's list is null rather than empty.
        var couponInfoList: List<CouponInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> couponInfoList = couponInfoListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GetCouponAndBuyBean(
            couponInfoList = couponInfoList
        )
    }

    override fun toJson(writer: JsonWriter, value: GetCouponAndBuyBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponInfoList")
        couponInfoListAdapter.toJson(writer, value.couponInfoList)
        writer.endObject()
    }
}
