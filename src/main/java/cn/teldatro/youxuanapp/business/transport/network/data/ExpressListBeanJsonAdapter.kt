/*
 * Reads and writes ExpressListBean as a JSON object with a count number and an expressList array
 * of Express items. Each array element goes through the adapter Moshi resolves for Express, so
 * that adapter decides how each item is read. Both keys are optional on read, and both are always
 * written, count first.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExpressListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpressListBean>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "expressList")

    private val countAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(),
            "count")

    private val expressListAdapter: JsonAdapter<List<Express>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Express::class.java),
            emptySet(), "expressList")

    override   fun fromJson(
        reader: JsonReader
    ): ExpressListBean {
        // count is taken as sent and never checked against the size of expressList;
        // {"count":5,"expressList":[]} yields count 5 with an empty list.
        var count: Int? = null
        var expressList: List<Express>? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> count = countAdapter.fromJson(reader) 
                    1 -> expressList = expressListAdapter.fromJson(reader) 
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        return ExpressListBean(
                count,
                expressList
            )
    }

    override  fun toJson(
        writer: JsonWriter,
        value: ExpressListBean?
    ) {
   // A null bean throws here; wrap the adapter with nullSafe() to accept null.
   if(value==null)throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value.count)

        writer.name("expressList")
        expressListAdapter.toJson(writer, value.expressList)

        writer.endObject()
    }

    /**
     * 37 matches the 21 + 15 + 1 characters of the result.
     */
    override  fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("ExpressListBean").append(')')
        }
}
