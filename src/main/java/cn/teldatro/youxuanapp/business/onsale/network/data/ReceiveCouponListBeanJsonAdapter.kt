/*
 * Reads and writes ReceiveCouponListBean as a JSON object with a single receiveCouponList key, and
 * hands the array itself to a Moshi list adapter built in init.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReceiveCouponListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiveCouponListBean>() {
    /**
     * selectName returns 0 for receiveCouponList and -1 for any other name, and the when below
     * switches on that result.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receiveCouponList")
    private val receiveCouponListAdapter: JsonAdapter<List<ReceiveCoupon>?>
    /**
     * A missing key leaves receiveCouponList null. If the key repeats, the last value wins because
     * each match overwrites the variable.
     */
    override fun fromJson(reader: JsonReader): ReceiveCouponListBean {
        var receiveCouponList: List<ReceiveCoupon>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> receiveCouponList = receiveCouponListAdapter.fromJson(reader)
                -1 -> { 
                    // Unknown keys are consumed name first, then value, so the reader moves past
                    // them and the loop reaches the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReceiveCouponListBean(
            receiveCouponList = receiveCouponList
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceiveCouponListBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiveCouponList")
        receiveCouponListAdapter.toJson(writer, value.receiveCouponList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReceiveCouponListBean)"

    init {
        // Builds the List<ReceiveCoupon> type so Moshi returns a list adapter that reads each
        // element with the ReceiveCoupon adapter. The init block runs after options is set, so the
        // adapter exists before any call can use it.
        val type = Types.newParameterizedType(List::class.java, ReceiveCoupon::class.java)
        receiveCouponListAdapter = moshi.adapter(type, emptySet(), "receiveCouponList")
    }
}
