/*
 * Reads and writes ExpressInfoBean as a JSON object whose single key, expressDetailInfo, holds an
 * array of entries. The array goes to a list adapter that Moshi builds for
 * List<ExpressDetailInfo>, which reads each element with the adapter Moshi finds for
 * ExpressDetailInfo. A missing key leaves the list null, and any other key is skipped.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ExpressInfoBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpressInfoBean>() {
    private val options: JsonReader.Options = 
        JsonReader.Options.of("expressDetailInfo")
      
    private val listAdapter: JsonAdapter<List<ExpressDetailInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ExpressDetailInfo::class.java),
            emptySet(), "expressDetailInfo")

    override  fun fromJson(
      reader: JsonReader
    ): ExpressInfoBean {
		    var expressDetailInfo:List<ExpressDetailInfo>? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    // If the key appears twice, the later list replaces the earlier one.
                    0 -> expressDetailInfo = listAdapter.fromJson(reader) 
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        return ExpressInfoBean(
                expressDetailInfo
            )
    }

    /**
     * Throws on a null bean, so callers that may pass null need the nullSafe wrapper named in the
     * message.
     */
    override  fun toJson(writer:JsonWriter, value: ExpressInfoBean?) {
	    if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expressDetailInfo")
        listAdapter.toJson(writer, value.expressDetailInfo)

        writer.endObject()
    }

    /**
     * 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for the class name
     * and 1 for ")".
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("ExpressInfoBean").append(')')
        }
}
