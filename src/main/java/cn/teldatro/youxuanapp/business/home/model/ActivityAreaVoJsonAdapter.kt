/*
 * Converts between JSON objects and ActivityAreaVo with Moshi. The constructor fetches one
 * delegate adapter per value type from the given Moshi instance, and both directions share those
 * delegates. fromJson streams the object's keys, matches each to an index in options and stores
 * the decoded value in a nullable local, then builds the class only once every property was seen
 * with a non-null value. toJson writes all ten properties in a fixed order.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityAreaVoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityAreaVo>() {
    /**
     * selectName returns the position of a key in this list, or -1 for any other key, so the order
     * here must match the numbered branches in fromJson.
     */
    private val options: Options = Options.of("activityAreaId", "details", "endTime",
            "floorName", "floorStyle", "gap", "id", "sort", "startTime", "syncState")

    /**
     * This one Int adapter serves all six Int properties: activityAreaId, floorStyle, gap, id,
     * sort and syncState.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "activityAreaId")

    private val detailsAdapter: JsonAdapter<List<Detail>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Detail::class.java), emptySet(), "details")

    /**
     * This Long adapter is shared by endTime and startTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "endTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "floorName")

    /**
     * Every local starts as null so that a key absent from the JSON can be told apart after the
     * loop. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ActivityAreaVo {
        var activityAreaId: Int? = null
        var details: List<Detail>? = null
        var endTime: Long? = null
        var floorName: String? = null
        var floorStyle: Int? = null
        var gap: Int? = null
        var id: Int? = null
        var sort: Int? = null
        var startTime: Long? = null
        var syncState: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a known key throws unexpectedNull at once, because every
            // property of ActivityAreaVo is non-nullable.
            when (reader.selectName(options)) {
                0 -> activityAreaId =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityAreaId",
                            "activityAreaId", reader)
                1 -> details =
                    detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
                            "details", reader)
                2 -> endTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("endTime",
                                "endTime", reader)
                3 -> floorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorName",
                        "floorName", reader)
                4 -> floorStyle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorStyle",
                        "floorStyle", reader)
                5 -> gap = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gap", "gap",
                        reader)
                6 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                7 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
                        reader)
                8 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                        "startTime", reader)
                9 -> syncState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncState",
                        "syncState", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array, not just one token, so an
                    // unknown key with a complex value is also skipped.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the missing-property checks, so a short object such as
        // {"id":1,"extra":2} is read to its end. It then fails on activityAreaId, the first
        // property checked.
        reader.endObject()
        return ActivityAreaVo(
                activityAreaId = activityAreaId ?: throw Util.missingProperty("activityAreaId", "activityAreaId", reader),
                details = details ?: throw Util.missingProperty("details", "details", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                floorName = floorName ?: throw Util.missingProperty("floorName", "floorName", reader),
                floorStyle = floorStyle ?: throw Util.missingProperty("floorStyle", "floorStyle", reader),
                gap = gap ?: throw Util.missingProperty("gap", "gap", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                syncState = syncState ?: throw Util.missingProperty("syncState", "syncState", reader)
        )
    }

    /**
     * A null value throws instead of writing a JSON null, so callers need nullSafe() for optional
     * values.
     */
    override fun toJson(writer: JsonWriter, value: ActivityAreaVo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityAreaId")
        intAdapter.toJson(writer, value.activityAreaId)
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("floorName")
        stringAdapter.toJson(writer, value.floorName)
        writer.name("floorStyle")
        intAdapter.toJson(writer, value.floorStyle)
        writer.name("gap")
        intAdapter.toJson(writer, value.gap)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("syncState")
        intAdapter.toJson(writer, value.syncState)
        writer.endObject()
    }

    /**
     * The capacity 36 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 14 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ActivityAreaVo").append(')')
    }
}
