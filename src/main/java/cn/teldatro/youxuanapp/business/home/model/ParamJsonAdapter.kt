/*
 * Reads and writes Param as JSON and lets an absent skipType fall back to its data class default.
 * fromJson collects the four keys into locals and records in an int mask which defaulted
 * parameters were supplied. It then calls Param's Kotlin defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson writes the four keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParamJsonAdapter(moshi: Moshi) : JsonAdapter<Param>() {
    private val options: JsonReader.Options = JsonReader.Options.of("skipDesc", "skipType", "skipUrl", "url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "skipDesc")

    /**
     * This is kept apart from stringAdapter because skipType is non-null in Param; a null read
     * through it is rejected in fromJson.
     */
    private val skipTypeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "skipType")

    /**
     * This is filled on the first fromJson call; if two first calls run at once, each may do the
     * lookup, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<Param>? = null

    override fun fromJson(reader: JsonReader): Param {
        // Each set bit tells the constructor to use that parameter's default; starting at -1 marks
        // every parameter as not supplied.
        var _mask0 = -1
        reader.beginObject()
        var skipDesc: String? = null
        var skipType: String? = null
        var skipUrl: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> skipDesc = stringAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for skipType throws the exception built by
                    // Util.unexpectedNull instead of storing null.
                    skipType = skipTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipType", "skipType",
                            reader)
                    // As an Int this constant is -3, which clears bit 1, the bit for skipType as
                    // the second parameter: -1 becomes ...11111101, so the value read is used. If
                    // the key never appears, the bit stays set and Param gets "1".
                    _mask0 = _mask0 and 4294967293L.toInt()
                }
                2 -> skipUrl = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature is the four String parameters, then the int mask, then the
        // DefaultConstructorMarker type; the marker argument is passed as null.
        val localConstructor: Constructor<Param> = this.constructorRef ?:
                Param::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
                skipDesc,
                skipType,
                skipUrl,
                url,
                _mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: Param?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("skipDesc")
        stringAdapter.toJson(writer, value.skipDesc)
        writer.name("skipType")
        skipTypeAdapter.toJson(writer, value.skipType)
        writer.name("skipUrl")
        stringAdapter.toJson(writer, value.skipUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        // 27 is the exact length of the result: 21 for the prefix, 5 for Param and 1 for the
        // parenthesis.
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Param").append(')').toString()
    }
}
