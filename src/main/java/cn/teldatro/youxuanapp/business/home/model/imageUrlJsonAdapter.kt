/*
 * Reads and writes imageUrl through Moshi, keeping the Kotlin defaults for width and height when
 * the JSON leaves them out. fromJson records which keys it saw in a bit mask. It then calls the
 * class's defaults constructor, found once by reflection and cached, passing the values, the mask
 * and a null marker.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class imageUrlJsonAdapter(moshi: Moshi) : JsonAdapter<imageUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url","width","height")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(kotlin.String::class.java, emptySet(), "url")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "width")

    /**
     * Volatile so that a constructor looked up on one thread is visible to later reads on other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<imageUrl>? = null

    override fun fromJson(reader: JsonReader): imageUrl {
        var url: String? = null
        var width: Double? = 0.0
        var height: Double? = 0.0
        // A set bit tells the defaults constructor to use that parameter's declared default; width
        // is bit 1 and height is bit 2. For example, JSON with only width gives -1 and ~2 = -3, so
        // height falls back to 0.0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike width and height, an explicit null url is accepted and stored as null.
                0 -> url = stringAdapter.fromJson(reader) 
                1 -> {
                    width = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    height = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<imageUrl> = constructorRef ?:
            imageUrl::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter that ends the defaults
        // constructor's signature.
        return localConstructor.newInstance(
            url,
            width,
            height,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: imageUrl?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        doubleAdapter.toJson(writer, value.width)
        writer.name("height")
        doubleAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    override fun toString(): kotlin.String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("imageUrl").append(')')
        }
    }
}
