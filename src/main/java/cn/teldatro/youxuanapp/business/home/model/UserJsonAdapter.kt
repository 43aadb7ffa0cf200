/*
 * Reads and writes User as a JSON object with portraitUrl and state, using Moshi's String and Int
 * adapters. Keys may come in any order and unknown ones are skipped. portraitUrl may be null or
 * absent, but state must be present and non-null.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    private val options: JsonReader.Options = JsonReader.Options.of("portraitUrl", "state")

    private val portraitUrlAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "portraitUrl")

    private val stateAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): User {

        reader.beginObject()
        var portraitUrl: String? = null
        // Kept nullable, unlike the Int property, so that a null after the loop means the key
        // never appeared.
        var state: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> portraitUrl = portraitUrlAdapter.fromJson(reader)
                // An explicit JSON null for state fails at once, and the error names both the
                // property and the JSON key.
                1 -> state =
                    stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "state",
                        "state",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return User(
            portraitUrl,
            state ?: throw Util.missingProperty("state", "state", reader)
        )

    }

    /**
     * Writes both keys every time, so a null portraitUrl goes through its adapter instead of being
     * left out.
     */
    override fun toJson(writer: JsonWriter, value: User?) {
        val _value = value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("portraitUrl")
        portraitUrlAdapter.toJson(writer, _value.portraitUrl)
        writer.name("state")
        stateAdapter.toJson(writer, _value.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"User"})"
}
