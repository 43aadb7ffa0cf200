/*
 * Converts AfterSalesCount to and from a JSON object of six integer counters, all read and written
 * through one shared Int adapter taken from Moshi. fromJson starts every counter at 0 and
 * overwrites only the counters whose names appear in the input. It then passes all six to the
 * constructor, so the data class defaults are not what supplies missing values here. toJson writes
 * the six keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.Objects

class AfterSalesCountJsonAdapter(moshi: Moshi) : JsonAdapter<AfterSalesCount>() {
    /**
     * Positions 0 to 5 here match the when branches in fromJson; changing the order means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "applyingCount",
        "closedCount",
        "givingOutCount",
        "refundedCount",
        "refundingCount",
        "totalCount"
    )

    /**
     * One boxed Int adapter serves all six counters, even though it is requested under the
     * applyingCount name. The boxed type lets a JSON null be read as a Kotlin null.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet<Annotation>(), "applyingCount")

    override fun toString(): String {
        // 37 matches the text length: 21 for the prefix, 15 for the class name and 1 for the
        // closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("AfterSalesCount").append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AfterSalesCount {
        reader.beginObject()
        // Example: the input {"closedCount":3,"totalCount":null} gives closedCount 3, totalCount
        // null and 0 for the other four. Only keys present in the input overwrite these starting
        // values, and an explicit null replaces the 0.
        var applyingCount: Int? = 0
        var closedCount: Int? = 0
        var givingOutCount: Int? = 0
        var refundedCount: Int? = 0
        var refundingCount: Int? = 0
        var totalCount: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> applyingCount = this.intAdapter.fromJson(reader)
                1 -> closedCount = this.intAdapter.fromJson(reader)
                2 -> givingOutCount = this.intAdapter.fromJson(reader)
                3 -> refundedCount = this.intAdapter.fromJson(reader)
                4 -> refundingCount = this.intAdapter.fromJson(reader)
                5 -> totalCount = this.intAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AfterSalesCount(
            applyingCount,
            closedCount,
            givingOutCount,
            refundedCount,
            refundingCount,
            totalCount
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AfterSalesCount?) {
        // Throws NullPointerException for a null value, so the value!! below is only reached with
        // a non-null bean.
        Objects.requireNonNull<AfterSalesCount?>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("applyingCount")
        this.intAdapter.toJson(writer, value!!.applyingCount)
        writer.name("closedCount")
        this.intAdapter.toJson(writer, value.closedCount)
        writer.name("givingOutCount")
        this.intAdapter.toJson(writer, value.givingOutCount)
        writer.name("refundedCount")
        this.intAdapter.toJson(writer, value.refundedCount)
        writer.name("refundingCount")
        this.intAdapter.toJson(writer, value.refundingCount)
        writer.name("totalCount")
        this.intAdapter.toJson(writer, value.totalCount)
        writer.endObject()
    }
}
