/*
 * Converts TimeTitle to and from JSON with Moshi. fromJson requires hourTitle, time and twoTitle
 * and throws when any of them is absent or null. isSelect is optional, and whether it was present
 * is recorded in a mask. The object is then built through a cached reflective constructor that
 * fills in the default for isSelect when the JSON left it out. toJson writes all four fields,
 * including isSelect.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TimeTitleJsonAdapter(moshi: Moshi) : JsonAdapter<TimeTitle>() {

    private val options: JsonReader.Options = JsonReader.Options.of("hourTitle", "time",
            "twoTitle", "isSelect")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "hourTitle")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isSelect")

    /**
     * Set on first use and reused after that; volatile so a reference stored by one thread is seen
     * by others.
     */
    @Volatile
    private var constructorRef: Constructor<TimeTitle>? = null
    override fun fromJson(reader: JsonReader): TimeTitle {
        var hourTitle: String? = null
        // Boxed and nullable so that a missing time can be told apart from zero when the
        // constructor is called.
        var time: Long? = null
        var twoTitle: String? = null
        var isSelect: Boolean = false
        // Only bit 3, for the fourth parameter isSelect, is ever cleared. Without isSelect in the
        // JSON the mask stays -1 and the constructor uses the declared default. With it, the mask
        // becomes 0xfffffff7 and the value that was read is used.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> hourTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hourTitle", "hourTitle", reader)
                1 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                        "time", reader)
                2 -> twoTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("twoTitle",
                        "twoTitle", reader)
                3 -> {
                    isSelect = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSelect", "isSelect", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        var constructor = constructorRef
        if (constructor == null) {
            constructor = TimeTitle::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
        }
        // A required field that is still null here was never present in the JSON, so
        // missingProperty throws for the first absent one in parameter order.
        return constructor!!.newInstance(
                hourTitle ?: throw Util.missingProperty("hourTitle", "hourTitle", reader),
                time ?: throw Util.missingProperty("time", "time", reader),
                twoTitle ?: throw Util.missingProperty("twoTitle", "twoTitle", reader),
                isSelect,
                mask,
                null
        )

    }

    override fun toJson(writer: JsonWriter, value: TimeTitle?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hourTitle")
        stringAdapter.toJson(writer, value.hourTitle)
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.name("twoTitle")
        stringAdapter.toJson(writer, value.twoTitle)
        writer.name("isSelect")
        booleanAdapter.toJson(writer, value.isSelect)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimeTitle)"
}
