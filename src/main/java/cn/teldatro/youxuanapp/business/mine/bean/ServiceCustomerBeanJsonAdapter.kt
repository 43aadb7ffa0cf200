/*
 * Reads and writes ServiceCustomerBean as a JSON object with the single key supportStaffs. Its
 * elements go through the SupportStaff adapter obtained from Moshi at construction. fromJson scans
 * every key, keeps supportStaffs and skips the rest, then requires the list to have been present
 * and non-null.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceCustomerBeanJsonAdapter(moshi: Moshi): JsonAdapter<ServiceCustomerBean>(){
    private val options: JsonReader.Options = JsonReader.Options.of("supportStaffs")

    private val supportStaffsAdapter: JsonAdapter<List<SupportStaff>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SupportStaff::class.java),
        emptySet(), "supportStaffs")

    override fun fromJson(reader: JsonReader): ServiceCustomerBean {
        var supportStaffs: List<SupportStaff>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means an unrecognised name; both the name and its whole value, nested or not,
            // must be skipped to keep the reader aligned.
            when (reader.selectName(options)) {
                0 -> {
                    supportStaffs = supportStaffsAdapter.fromJson(reader)
                     ?: throw Util.unexpectedNull("supportStaffs", "supportStaffs",
                        reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceCustomerBean(
            supportStaffs =
                supportStaffs ?: throw Util.missingProperty("supportStaffs", "supportStaffs",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceCustomerBean?) {
        // Writing requires a non-null bean, and the output is always an object with one key.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("supportStaffs")
        supportStaffsAdapter.toJson(writer, value.supportStaffs)

        writer.endObject()
    }

    /**
     * 41 is the exact length of the result: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ServiceCustomerBean").append(')')
    }
}
