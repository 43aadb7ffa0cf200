/*
 * Converts a TodayTimeBean to and from a JSON object with the keys currentTime and timeTitleList,
 * using Moshi. Reading walks the object once, sends each key to the long or list adapter by its
 * index in options, and skips any other key. It builds the bean only after the object closes. Both
 * fields are required: an explicit null throws unexpectedNull at once, while a key that never
 * appears throws missingProperty after endObject.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TodayTimeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TodayTimeBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentTime","timeTitleList")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "currentTime")

    /**
     * Built from a parameterized List of TimeTitle, so each element is read and written through
     * whatever adapter the Moshi instance supplies for TimeTitle.
     */
    private val timeTitleListAdapter: JsonAdapter<List<TimeTitle>> = moshi.adapter<List<TimeTitle>>(Types.newParameterizedType(
        MutableList::class.java,
        TimeTitle::class.java), emptySet(), "timeTitleList")

    override fun fromJson(reader: JsonReader): TodayTimeBean {
        var currentTime: Long? = null
        var timeTitleList: List<TimeTitle>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices 0 and 1 follow the order of names in options, so reordering that list
            // means reordering these branches too.
            when (reader.selectName(options)) {
                0 -> currentTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentTime", "currentTime",
                        reader)
                1 -> timeTitleList = timeTitleListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTitleList",
                        "timeTitleList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TodayTimeBean(
                currentTime ?: throw Util.missingProperty("currentTime", "currentTime", reader),
                timeTitleList ?: throw Util.missingProperty("timeTitleList", "timeTitleList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TodayTimeBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentTime")
        longAdapter.toJson(writer, value.currentTime)
        writer.name("timeTitleList")
        timeTitleListAdapter.toJson(writer, value.timeTitleList)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("TodayTimeBean").append(')')
        }
    }
}
