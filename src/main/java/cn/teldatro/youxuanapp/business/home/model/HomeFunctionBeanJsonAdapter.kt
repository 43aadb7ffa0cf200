/*
 * Reads and writes a HomeFunctionBean as a JSON object with a single array,
 * functionalAreaArrayList, and passes each element to the FunctionalAreaArray adapter that Moshi
 * resolves. fromJson keeps the last value for that key, skips any other key, rejects a null value
 * at once, and rejects a missing key after the object closes.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomeFunctionBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeFunctionBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("functionalAreaArrayList")

    /**
     * Built once per instance; if decoding any one element throws, the whole list read fails and
     * so does this object.
     */
    private val functionalAreaArrayListAdapter: JsonAdapter<List<FunctionalAreaArray>> = moshi.adapter<List<FunctionalAreaArray>>(Types.newParameterizedType(MutableList::class.java,
            FunctionalAreaArray::class.java), emptySet(), "functionalAreaArrayList")

    /**
     * The capacity of 38 is 21 for the prefix, 16 for "HomeFunctionBean" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HomeFunctionBean").append(')') }

    override fun fromJson(reader: JsonReader): HomeFunctionBean {
        var functionalAreaArrayList: List<FunctionalAreaArray>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list; only a JSON null throws.
                0 -> functionalAreaArrayList =
                        functionalAreaArrayListAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("functionalAreaArrayList",
                        "functionalAreaArrayList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the unknown value so that the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so the missing-key error is raised once the whole object
        // has been read.
        return HomeFunctionBean(
                functionalAreaArrayList = functionalAreaArrayList ?: throw
                        Util.missingProperty("functionalAreaArrayList", "functionalAreaArrayList",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeFunctionBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("functionalAreaArrayList")
        functionalAreaArrayListAdapter.toJson(writer, value.functionalAreaArrayList)
        writer.endObject()
    }
}
