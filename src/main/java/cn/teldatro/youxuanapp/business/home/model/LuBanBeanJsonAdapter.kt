/*
 * Converts LuBanBean to and from a six-key JSON object through Moshi. All string keys share one
 * nullable String adapter, and the layout key uses a List<Layout> adapter; both come from the
 * Moshi instance passed to the constructor. Reading stores each key in a local and builds the bean
 * once the object ends. Writing emits all six keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LuBanBeanJsonAdapter(moshi: Moshi) : JsonAdapter<LuBanBean>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson; for example, "layout" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "backgroundImage", "endTime", "layout", "startTime", "title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "backgroundColor")

    private val layoutAdapter: JsonAdapter<List<Layout>> = moshi.adapter<List<Layout>>(Types.newParameterizedType(List::class.java, Layout::class.java), emptySet(), "layout")

    override fun fromJson(reader: JsonReader): LuBanBean {
        reader.beginObject()
        var backgroundColor: String? = null
        var backgroundImage: String? = null
        var endTime: String? = null
        var layout: List<Layout>? = null
        var startTime: String? = null
        var title: String? = null
        // A key missing from the JSON leaves its local null, and if a key appears twice, the last
        // value read is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> backgroundColor = stringAdapter.fromJson(reader)
                1 -> backgroundImage = stringAdapter.fromJson(reader)
                2 -> endTime = stringAdapter.fromJson(reader)
                3 -> layout = layoutAdapter.fromJson(reader)
                4 -> startTime = stringAdapter.fromJson(reader)
                5 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unknown key and skipValue drops
                    // its whole value, including a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LuBanBean(
                backgroundColor = backgroundColor,
                backgroundImage = backgroundImage,
                endTime = endTime,
                layout = layout,
                startTime = startTime,
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: LuBanBean?) {
        if (value == null) {
            // A null bean is refused here, so callers that must write null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("backgroundImage")
        stringAdapter.toJson(writer, value.backgroundImage)
        writer.name("endTime")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("layout")
        layoutAdapter.toJson(writer, value.layout)
        writer.name("startTime")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 31 is the exact length of the result: 21 characters for the prefix, 9 for
        // the name and 1 for the closing parenthesis.
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("LuBanBean").append(')').toString()
    }
}
