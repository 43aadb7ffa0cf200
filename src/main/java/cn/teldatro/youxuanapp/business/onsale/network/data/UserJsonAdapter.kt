/*
 * Converts User to and from a JSON object with organizationState and portraitUrl keys, and hands
 * each value to a Moshi adapter for its type. fromJson collects the values in locals and builds
 * User only once the object ends, so a missing key yields null. toJson always writes both names,
 * and the property adapters decide how a null value is written.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("organizationState", "portraitUrl")
    /**
     * javaObjectType asks Moshi for the boxed Integer adapter rather than the primitive int one,
     * which matches the nullable Int? property.
     */
    private val organizationStateAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "organizationState")
    private val portraitUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "portraitUrl")

    override fun fromJson(reader: JsonReader): User {
        var organizationState: Int? = null
        var portraitUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order of names in options: 0 is organizationState and 1 is
            // portraitUrl. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> organizationState = organizationStateAdapter.fromJson(reader)
                1 -> portraitUrl = portraitUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return User(
            organizationState = organizationState,
            portraitUrl = portraitUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("organizationState")
        organizationStateAdapter.toJson(writer, value.organizationState)
        writer.name("portraitUrl")
        portraitUrlAdapter.toJson(writer, value.portraitUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(User)"
}
