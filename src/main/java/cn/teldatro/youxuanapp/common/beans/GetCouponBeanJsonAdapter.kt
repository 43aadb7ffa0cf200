/*
 * Converts GetCouponBean to and from a JSON object with one "receiveCouponList" key. The property
 * has no default, so fromJson needs no mask or reflection: a missing key leaves the local null,
 * and the class is built with its normal constructor.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class GetCouponBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetCouponBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("receiveCouponList")

    /**
     * The parameterized List<ReceiveCoupon> type makes Moshi decode each element through the
     * adapter it resolves for ReceiveCoupon.
     */
    private val nullableListOfReceiveCouponAdapter:
            JsonAdapter<List<ReceiveCoupon>?> =
            moshi.adapter<List<ReceiveCoupon>?>(Types.newParameterizedType(List::class.java,
            ReceiveCoupon::class.java), emptySet(), "receiveCouponList")

    override fun fromJson(reader: JsonReader): GetCouponBean {
        var receiveCouponList: List<ReceiveCoupon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The adapter's type allows null, so both an explicit JSON null and a missing key
                // give a null list.
                0 -> receiveCouponList = nullableListOfReceiveCouponAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GetCouponBean(
            receiveCouponList = receiveCouponList
        )
    }

    override fun toJson(writer: JsonWriter, value: GetCouponBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiveCouponList")
        nullableListOfReceiveCouponAdapter.toJson(writer, value.receiveCouponList)
        writer.endObject()
    }

    /**
     * 35 is the length of "GeneratedJsonAdapter(GetCouponBean)", 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GetCouponBean").append(')')
        }
}
