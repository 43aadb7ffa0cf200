/*
 * Converts CustomService to and from a JSON object with the keys isTurnOn, remainingTimes and
 * totalTimes. fromJson collects each value into a nullable local while scanning keys and skips
 * unknown ones. Only after endObject does it check that both counts were seen, and then it builds
 * the instance. toJson writes the three keys in that fixed order through the same two Moshi
 * adapters.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomServiceJsonAdapter(moshi: Moshi) : JsonAdapter<CustomService>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isTurnOn", "remainingTimes",
            "totalTimes")

    /**
     * The boxed Boolean type lets a JSON null or an absent isTurnOn become null instead of
     * failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isTurnOn")

    /**
     * One Int adapter serves both counts, so a value that is not a whole number fitting in Int,
     * such as 2.5, fails while reading either count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "remainingTimes")

    override fun fromJson(reader: JsonReader): CustomService {
        var isTurnOn: Boolean? = null
        var remainingTimes: Int? = null
        var totalTimes: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the counts, isTurnOn has no null check, so a JSON null here is kept as
                // null.
                0 -> isTurnOn = booleanAdapter.fromJson(reader)
                1 -> {
                    remainingTimes = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("remainingTimes", "remainingTimes", reader)
                }
                2 -> {
                    totalTimes = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("totalTimes", "totalTimes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"totalTimes": 5} fails here as missing remainingTimes, while
        // {"remainingTimes": 1, "totalTimes": 5} yields isTurnOn = null with counts 1 and 5.
        return CustomService(
                isTurnOn = isTurnOn,
                remainingTimes = remainingTimes ?: throw Util.missingProperty("remainingTimes",
                        "remainingTimes", reader),
                totalTimes = totalTimes ?: throw Util.missingProperty("totalTimes", "totalTimes",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomService?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isTurnOn")
        booleanAdapter.toJson(writer, value.isTurnOn)
        writer.name("remainingTimes")
        intAdapter.toJson(writer, value.remainingTimes)
        writer.name("totalTimes")
        intAdapter.toJson(writer, value.totalTimes)
        writer.endObject()
    }

    /**
     * 35 = 21 prefix characters + 13 for CustomService + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CustomService").append(')')
    }
}
