/*
 * Converts CarCountBean to and from a JSON object with one "count" key. fromJson reads the key if
 * present and records that in a bit mask. It then calls the class's cached defaults constructor,
 * so a missing key yields the declared default.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class CarCountBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarCountBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * The primitive Int adapter cannot return null for a valid number, which is why an explicit
     * null is rejected below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<CarCountBean>? = null

    override fun fromJson(reader: JsonReader): CarCountBean {
        var count: Int = 0
        // A cleared bit marks the parameter as read from JSON; a set bit makes the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for count fails with an error that names the field and path; a
                    // missing key is allowed.
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The signature is the count parameter, then the Int mask, then the default-constructor
        // marker, matching the synthetic constructor Kotlin emits for CarCountBean.
        val localConstructor: Constructor<CarCountBean> = this.constructorRef ?: CarCountBean::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // If "count" was absent, mask0 stays -1, so bit 0 is set and the constructor uses the
        // default 0 instead of the local value.
        val localInstance = localConstructor.newInstance(count, mask0, null)
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value: CarCountBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    /**
     * 34 is the length of "GeneratedJsonAdapter(CarCountBean)", 21 + 12 + 1 characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CarCountBean").append(')') }
}
