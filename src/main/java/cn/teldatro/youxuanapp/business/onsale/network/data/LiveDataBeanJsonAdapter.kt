package cn.teldatro.youxuanapp.business.onsale.network.data

import h.j.b.f_2
import h.j.b.k_2
import h.j.b.r
import h.j.b.u
import h.j.b.x.c

class LiveDataBeanJsonAdapter(moshi: u) : f_2<LiveDataBean>() {

    private val options: k_2.a
    private val intAdapter: f_2<Int>
    private val longAdapter: f_2<Long>
    private val stringAdapter: f_2<String>
    /**
     * A local left null after the loop means its key never appeared.
     */
    override fun fromJson(reader: k_2): LiveDataBean {
        var actualEndTime: Int? = null
        var actualStartTime: Long? = null
        var coverImage: String? = null
        var livePLanId: Int? = null
        var livePLanName: String? = null
        var pullUrl: String? = null
        reader.c()

        while (reader.o()) {
            // The index is the key's position in options.
            when (reader.H(options)) {
                // Unknown key: skip its name and value
                -1 -> {
                    reader.U()
                    reader.W()
                }
                // A JSON null throws here at once. A repeated key overwrites the earlier value.
                0 -> actualEndTime = intAdapter.fromJson(reader) ?: throw c.t(
                    "actualEndTime",
                    "actualEndTime", reader
                )
                1 -> actualStartTime = longAdapter.fromJson(reader) ?: throw c.t(
                    "actualStartTime",
                    "actualStartTime", reader
                )
                2 -> coverImage = stringAdapter.fromJson(reader) ?: throw c.t(
                    "coverImage", "coverImage",
                    reader
                )
                3 -> livePLanId = intAdapter.fromJson(reader) ?: throw c.t(
                    "livePLanId", "livePLanId",
                    reader
                )
                4 -> livePLanName = stringAdapter.fromJson(reader) ?: throw c.t(
                    "livePLanName",
                    "livePLanName", reader
                )
                5 -> pullUrl = stringAdapter.fromJson(reader) ?: throw c.t(
                    "pullUrl", "pullUrl",
                    reader
                )
            }
        }
        reader.e()
        // Any of the six keys missing from the object throws here.
        return LiveDataBean(
            actualEndTime = actualEndTime ?: throw c.l(
                "actualEndTime",
                "actualEndTime", reader
            ),
            actualStartTime = actualStartTime ?: throw c.l(
                "actualStartTime",
                "actualStartTime", reader
            ),
            coverImage = coverImage ?: throw c.l("coverImage", "coverImage", reader),
            livePLanId = livePLanId ?: throw c.l("livePLanId", "livePLanId", reader),
            livePLanName = livePLanName ?: throw c.l("livePLanName", "livePLanName", reader),
            pullUrl = pullUrl ?: throw c.l("pullUrl", "pullUrl", reader)
        )
    }

    override fun toJson(writer: r, value_: LiveDataBean?) {
        // A null value is refused instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        // Keys are written in the same order as in options.
        writer.u("actualEndTime")
        intAdapter.toJson(writer, value_.actualEndTime)
        writer.u("actualStartTime")
        longAdapter.toJson(writer, value_.actualStartTime)
        writer.u("coverImage")
        stringAdapter.toJson(writer, value_.coverImage)
        writer.u("livePLanId")
        intAdapter.toJson(writer, value_.livePLanId)
        writer.u("livePLanName")
        stringAdapter.toJson(writer, value_.livePLanName)
        writer.u("pullUrl")
        stringAdapter.toJson(writer, value_.pullUrl)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LiveDataBean)"
    }

    init {
        // This order fixes indices 0–5 matched in fromJson. Reordering names without updating the
        // when branches maps values to the wrong fields.
        options = k_2.a.a(
            "actualEndTime",
            "actualStartTime",
            "coverImage",
            "livePLanId",
            "livePLanName",
            "pullUrl"
        )
        val emptySet = emptySet<Annotation>()
        // intAdapter serves both actualEndTime and livePLanId, and stringAdapter serves all three
        // string fields.
        intAdapter = moshi.f(Int::class.java, emptySet, "actualEndTime")
        val emptySet1 = emptySet<Annotation>()
        longAdapter = moshi.f(Long::class.java, emptySet1, "actualStartTime")
        val emptySet2 = emptySet<Annotation>()
        stringAdapter = moshi.f(String::class.java, emptySet2, "coverImage")
    }
}
