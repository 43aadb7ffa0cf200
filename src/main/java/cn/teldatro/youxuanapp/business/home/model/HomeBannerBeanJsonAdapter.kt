/*
 * Reads and writes a HomeBannerBean as a JSON object with one array field, actBannerList, and
 * hands the elements to the List<ActBanner> adapter that Moshi supplies. fromJson keeps the last
 * actBannerList it sees, skips any other key, and requires that key to be present and non-null.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomeBannerBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeBannerBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actBannerList")

    /**
     * MutableList::class.java is java.util.List, so Moshi resolves a List<ActBanner> adapter that
     * decodes each element with ActBanner's own adapter.
     */
    private val actBannerListAdapter: JsonAdapter<List<ActBanner>> =
            moshi.adapter<List<ActBanner>>(Types.newParameterizedType(MutableList::class.java,
            ActBanner::class.java), emptySet(), "actBannerList")

    /**
     * The capacity of 36 is 21 for the prefix, 14 for "HomeBannerBean" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HomeBannerBean").append(')') }

    override fun fromJson(reader: JsonReader): HomeBannerBean {
        var actBannerList: List<ActBanner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array passes and gives an empty list; only a JSON null is rejected
                // here.
                0 -> actBannerList = actBannerListAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("actBannerList", "actBannerList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The presence check runs only after the whole object is consumed, so an object with no
        // actBannerList key fails here with missingProperty.
        reader.endObject()
        return HomeBannerBean(
                actBannerList = actBannerList ?: throw Util.missingProperty("actBannerList",
                        "actBannerList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeBannerBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actBannerList")
        actBannerListAdapter.toJson(writer, value.actBannerList)
        writer.endObject()
    }
}
