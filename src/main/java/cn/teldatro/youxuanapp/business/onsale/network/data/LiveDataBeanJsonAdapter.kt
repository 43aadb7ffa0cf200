/*
 * Moshi adapter that reads and writes LiveDataBean. fromJson reads each known key into a nullable
 * local, matching keys by their index in options. After the object closes, it builds the bean and
 * throws for any key that was never seen. toJson writes all six fields in a fixed order, and init
 * must have built the options and the three shared adapters before either method runs.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveDataBeanJsonAdapter(moshi: Moshi) : JsonAdapter<LiveDataBean>() {

    /**
     * The order of names here defines the indexes 0 to 5 that the branches in fromJson match on,
     * so reordering one without the other would assign values to the wrong fields.
     */
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val longAdapter: JsonAdapter<Long>
    private val stringAdapter: JsonAdapter<String>
    /**
     * A null local means the key has not been seen yet. An explicit JSON null throws
     * unexpectedNull at once. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): LiveDataBean {
        var actualEndTime: Int? = null
        var actualStartTime: Long? = null
        var coverImage: String? = null
        var livePLanId: Int? = null
        var livePLanName: String? = null
        var pullUrl: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's position in options; for example, "coverImage" gives 2
            // and an unlisted key gives -1.
            when (reader.selectName(options)) {
                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> actualEndTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "actualEndTime",
                    "actualEndTime", reader
                )
                1 -> actualStartTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "actualStartTime",
                    "actualStartTime", reader
                )
                2 -> coverImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "coverImage", "coverImage",
                    reader
                )
                3 -> livePLanId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "livePLanId", "livePLanId",
                    reader
                )
                4 -> livePLanName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "livePLanName",
                    "livePLanName", reader
                )
                5 -> pullUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pullUrl", "pullUrl",
                    reader
                )
            }
        }
        reader.endObject()
        // Absence is detected only here, after the whole object has been read, so the error names
        // the first missing field in constructor order.
        return LiveDataBean(
            actualEndTime = actualEndTime ?: throw Util.missingProperty(
                "actualEndTime",
                "actualEndTime", reader
            ),
            actualStartTime = actualStartTime ?: throw Util.missingProperty(
                "actualStartTime",
                "actualStartTime", reader
            ),
            coverImage = coverImage ?: throw Util.missingProperty("coverImage", "coverImage", reader),
            livePLanId = livePLanId ?: throw Util.missingProperty("livePLanId", "livePLanId", reader),
            livePLanName = livePLanName ?: throw Util.missingProperty("livePLanName", "livePLanName", reader),
            pullUrl = pullUrl ?: throw Util.missingProperty("pullUrl", "pullUrl", reader)
        )
    }

    /**
     * Keys are written in the same order as in options.
     */
    override fun toJson(writer: JsonWriter, value_: LiveDataBean?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actualEndTime")
        intAdapter.toJson(writer, value_.actualEndTime)
        writer.name("actualStartTime")
        longAdapter.toJson(writer, value_.actualStartTime)
        writer.name("coverImage")
        stringAdapter.toJson(writer, value_.coverImage)
        writer.name("livePLanId")
        intAdapter.toJson(writer, value_.livePLanId)
        writer.name("livePLanName")
        stringAdapter.toJson(writer, value_.livePLanName)
        writer.name("pullUrl")
        stringAdapter.toJson(writer, value_.pullUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveDataBean)"
    }

    /**
     * The vals declared above without initializers are assigned here, so both fromJson and toJson
     * depend on this block having run in the constructor.
     */
    init {
        options = JsonReader.Options.of(
            "actualEndTime",
            "actualStartTime",
            "coverImage",
            "livePLanId",
            "livePLanName",
            "pullUrl"
        )
        val emptySet = emptySet<Annotation>()
        // One adapter per type serves several fields: intAdapter is used for actualEndTime and
        // livePLanId, and stringAdapter for all three String fields. The field name passed to
        // Moshi is used in its error messages.
        intAdapter = moshi.adapter(Int::class.java, emptySet, "actualEndTime")
        val emptySet1 = emptySet<Annotation>()
        longAdapter = moshi.adapter(Long::class.java, emptySet1, "actualStartTime")
        val emptySet2 = emptySet<Annotation>()
        stringAdapter = moshi.adapter(String::class.java, emptySet2, "coverImage")
    }
}
