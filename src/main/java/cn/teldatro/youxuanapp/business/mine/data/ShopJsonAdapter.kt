/*
 * Reads and writes Shop as a JSON object with a single levelType field. fromJson records in a bit
 * mask which fields appeared. It then builds Shop through its default-arguments constructor, which
 * is found once by reflection and cached.
 */
package cn.teldatro.youxuanapp.business.mine.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShopJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Shop>() {
    private val options: JsonReader.Options = JsonReader.Options.of("levelType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "levelType")

    @Volatile
    private var constructorRef: Constructor<Shop>? = null

    /**
     * Capacity 26 is the exact length of the result, GeneratedJsonAdapter(Shop).
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Shop").append(')') }

    override fun fromJson(reader: JsonReader): Shop {
        var levelType: Int? = 0
        // All bits set means every parameter takes its default. Only bit 0, for levelType, is ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for levelType throws, while a missing key keeps the
                    // default.
                    levelType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelType",
                    "levelType", reader)
                    // Clearing bit 0 makes the constructor take the parsed value instead of the default
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up on first use. Two threads may both look it up, but they store the same
        // constructor.
        val localConstructor: Constructor<Shop> = this.constructorRef ?: Shop::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The arguments are levelType, the mask and a null marker. With bit 0 still set, the
        // passed 0 is ignored and the default applies.
        return localConstructor.newInstance(
            levelType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Shop?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("levelType")
        intAdapter.toJson(writer, value.levelType)
        writer.endObject()
    }
}
