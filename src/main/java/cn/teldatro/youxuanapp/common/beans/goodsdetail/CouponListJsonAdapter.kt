/*
 * Converts CouponList to and from a JSON object with a single key, receiveCouponList. Both
 * directions go through one list adapter that Moshi builds for List<Coupon>, and that adapter uses
 * whatever adapter the Moshi instance has for Coupon. Unknown keys are skipped on read.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CouponListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("receiveCouponList")

    /**
     * The parameterized type asks Moshi for a list adapter whose elements are read and written by
     * the Coupon adapter.
     */
    private val receiveCouponListAdapter: JsonAdapter<List<Coupon>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(),
            "receiveCouponList")

    override fun fromJson(reader: JsonReader): CouponList {
        var receiveCouponList: List<Coupon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No null check: JSON null or a missing key gives a null list, and an empty
                    // array gives an empty list.
                    receiveCouponList = receiveCouponListAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CouponList(
                receiveCouponList = receiveCouponList
        )
    }

    override fun toJson(writer: JsonWriter, value: CouponList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiveCouponList")
        // A null list is handed to the writer as a JSON null.
        receiveCouponListAdapter.toJson(writer, value.receiveCouponList)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 32 is the exact length of "GeneratedJsonAdapter(CouponList)": 21 + 10 +
        // 1.
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("CouponList")
            append(')')
        }
    }
}
