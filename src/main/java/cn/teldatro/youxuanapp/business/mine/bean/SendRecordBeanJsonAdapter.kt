/*
 * Reads and writes SendRecordBean as a JSON object whose only recognised key is giveCouponList,
 * handing each list element to the GiveCoupon adapter that Moshi supplies. Unknown keys are
 * skipped. An explicit null raises unexpectedNull and an absent key raises missingProperty, so a
 * parsed bean always holds a list.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendRecordBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendRecordBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("giveCouponList")

    private val giveCouponListAdapter: JsonAdapter<List<GiveCoupon>> = moshi.adapter(Types.newParameterizedType(List::class.java, GiveCoupon::class.java), emptySet(), "giveCouponList")

    override fun fromJson(reader: JsonReader): SendRecordBean {
        var giveCouponList: List<GiveCoupon>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for giveCouponList and -1 for any other name; if the key is
            // repeated, its last value is kept.
            when (reader.selectName(options)) {
                0 -> {
                    giveCouponList = giveCouponListAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("giveCouponList", "giveCouponList",
                        reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendRecordBean(
            giveCouponList =
                giveCouponList ?: throw Util.missingProperty("giveCouponList",
                    "giveCouponList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendRecordBean?) {
        // A null bean is rejected rather than written as JSON null; an adapter wrapped with
        // nullSafe() accepts null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("giveCouponList")
        giveCouponListAdapter.toJson(writer, value.giveCouponList)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SendRecordBean").append(')')
    }
}
