/*
 * Reads and writes Express as a JSON object with five keys: expressCode and expressName as
 * strings, and expressId, sortOrder and state as boxed integers. fromJson collects each known key
 * into a nullable local and skips unknown keys. It then passes the five locals to the Express
 * constructor by position, and toJson writes the same five keys back in that order.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExpressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Express>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expressCode",
        "expressId", "expressName", "sortOrder", "state")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "expressCode")

    /**
     * Built for the boxed Int type, so this one adapter is shared by all three number fields,
     * expressId, sortOrder and state.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "expressId")

    override  fun fromJson(
        reader: JsonReader
    ): Express {
        // Every local starts null, so any key absent from the JSON reaches Express as null; no key
        // is required.
        var expressCode: String? = null
        var expressId: Int? = null
        var expressName: String? = null
        var sortOrder: Int? = null
        var state: Int? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> expressCode = stringAdapter.fromJson(reader) 
                    1 -> expressId = integerAdapter.fromJson(reader) 
                    2 -> expressName = stringAdapter.fromJson(reader) 
                    3 -> sortOrder = integerAdapter.fromJson(reader) 
                    4 -> state = integerAdapter.fromJson(reader) 
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        // Arguments follow constructor order: code, id, name, sortOrder, state. Swapping two of
        // the same type would still compile, so this list must stay matched to Express.
        return Express(
                expressCode,
                expressId,
                expressName,
                sortOrder,
                state
            )
    }

    override  fun toJson(writer:JsonWriter, value: Express?) {
	    if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expressCode")
        stringAdapter.toJson(writer, value.expressCode)

        writer.name("expressId")
        integerAdapter.toJson(writer, value.expressId)

        writer.name("expressName")
        stringAdapter.toJson(writer, value.expressName)

        writer.name("sortOrder")
        integerAdapter.toJson(writer, value.sortOrder)

        writer.name("state")
        integerAdapter.toJson(writer, value.state)

        writer.endObject()
    }

    /**
     * 29 = 21 for "GeneratedJsonAdapter(" + 7 for "Express" + 1 for ")".
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("Express").append(')')
        }
}
