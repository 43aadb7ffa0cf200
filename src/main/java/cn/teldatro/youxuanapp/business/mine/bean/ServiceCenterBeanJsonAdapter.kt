/*
 * Reads and writes ServiceCenterBean as a JSON object holding commonProblemList, with the list
 * elements handled by the CommonProblem adapter obtained from Moshi. fromJson accepts this key
 * among any others and skips the rest. It fails if the list is null or absent. toJson emits just
 * that one key.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceCenterBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceCenterBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("commonProblemList")

    /**
     * Built once from a parameterized List<CommonProblem> type, so that each element goes through
     * Moshi's adapter for CommonProblem.
     */
    private val commonProblemListAdapter: JsonAdapter<List<CommonProblem>> = moshi.adapter(Types.newParameterizedType(List::class.java, CommonProblem::class.java), emptySet(), "commonProblemList")

    override fun fromJson(reader: JsonReader): ServiceCenterBean {
        var commonProblemList: List<CommonProblem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->  {
                    commonProblemList = commonProblemListAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("commonProblemList", "commonProblemList",
                        reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so a missing key is detected only once the whole object
        // has been read.
        return ServiceCenterBean(
            commonProblemList = commonProblemList
            ?: throw Util.missingProperty("commonProblemList", "commonProblemList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceCenterBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commonProblemList")
        commonProblemListAdapter.toJson(writer, value.commonProblemList)

        writer.endObject()
    }

    /**
     * The capacity of 39 matches the length of the result: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ServiceCenterBean").append(')')
    }
}
