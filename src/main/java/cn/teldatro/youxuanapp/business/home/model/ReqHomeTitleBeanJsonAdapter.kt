/*
 * Converts ReqHomeTitleBean to and from JSON objects with Moshi. fromJson reads the five known
 * names through the shared int, string and long adapters and records in a bit mask which ones
 * appeared. It then builds the bean through a cached reflective constructor that takes the mask
 * and applies the Kotlin defaults for fields left out. toJson always writes all five names in a
 * fixed order.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqHomeTitleBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ReqHomeTitleBean>() {
    /**
     * The order of names here fixes the indices that selectName returns and that the when branches
     * below match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupId",
            "userId", "sortField", "versionCode", "timeStamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "groupId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "timeStamp")

    /**
     * Looked up on the first fromJson call and reused after that; volatile so a reference stored
     * by one thread is seen by others. Two threads racing may both look it up, which only repeats
     * the work.
     */
    @Volatile
    private var constructorRef: Constructor<ReqHomeTitleBean>? = null
    override fun fromJson(reader: JsonReader): ReqHomeTitleBean {
        var groupId: Int = 0
        var userId: String? = null
        var sortField: Int = 0
        var versionCode: Int = 0
        var timeStamp: Long = 0
        // All bits set means every parameter takes its default, and each field read clears its own
        // bit, from bit 0 for groupId up to bit 4 for timeStamp. Example: with only userId and
        // timeStamp present, -1 and ~2 and ~16 gives 0xffffffed, so groupId, sortField and
        // versionCode use their defaults.
        var maks = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only a
                    // missing name keeps the bit set.
                    groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                            "groupId", reader)
                    maks = maks and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                    maks = maks and 0xfffffffd.toInt()
                }
                2 -> {
                    sortField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortField",
                            "sortField", reader)
                    maks = maks and 0xfffffffb.toInt()
                }
                3 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "versionCode", "versionCode", reader)
                    maks = maks and 0xfffffff7.toInt()
                }
                4 -> {
                    timeStamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStamp",
                            "timeStamp", reader)
                    maks = maks and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var constructor = constructorRef
        if (constructor == null) {
            // The defaults constructor takes the five fields, then the mask Int, then a marker
            // parameter that is passed as null below.
            constructor = ReqHomeTitleBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
        }
        return constructor!!.newInstance(
                groupId,
                userId,
                sortField,
                versionCode,
                timeStamp,
                maks,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: ReqHomeTitleBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("sortField")
        intAdapter.toJson(writer, value.sortField)
        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("timeStamp")
        longAdapter.toJson(writer, value.timeStamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReqHomeTitleBean)"
}
