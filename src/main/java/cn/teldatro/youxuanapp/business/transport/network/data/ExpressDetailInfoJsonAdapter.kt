/*
 * Reads and writes ExpressDetailInfo as a JSON object with the keys context, time and itemType.
 * fromJson walks the object once, keeps the last value seen for each known key and skips any other
 * key. It then builds the result through the class's defaults constructor, so a missing itemType
 * falls back to the class default. That constructor is found by reflection on the first read and
 * kept in a shared field for later reads, and toJson always writes all three keys in a fixed
 * order.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExpressDetailInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpressDetailInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("context",
        "time", "itemType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "context")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "itemType")

    @Volatile
    private var constructorCache: Constructor<ExpressDetailInfo>? = null

    override  fun fromJson(
        reader: JsonReader
    ): ExpressDetailInfo {
        // -1 sets every bit, so every parameter would take its default, but only itemType has one,
        // so only its bit matters; {"context":"a"} therefore builds itemType 1, not the local 0.
        var mask = -1
        var context: String? = null
        var time: String? = null
        var itemType:Int = 0

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> context = stringAdapter.fromJson(reader) 
                    1 -> time = stringAdapter.fromJson(reader) 
                    2 -> {
					    // A JSON null here throws rather than falling back to the default.
					    itemType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemType", "itemType", reader)
					    // Clearing bit 2 tells the defaults constructor that itemType was present.
					    mask = mask and 0xfffffffb.toInt()
					          }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        // The signature is the two strings, the itemType int, the mask int and the marker;
        // volatile lets other threads see the cached constructor, and a race only repeats the
        // lookup.
        val localConstructor: Constructor<ExpressDetailInfo> = this.constructorCache ?:
            ExpressDetailInfo::class.java.getDeclaredConstructor(
			String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorCache = it }

        return localConstructor.newInstance(
            context, time, itemType, mask, null)
    }

    override  fun toJson(writer:JsonWriter, value: ExpressDetailInfo?) {
	    if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("context")
        stringAdapter.toJson(writer, value.context)

        writer.name("time")
        stringAdapter.toJson(writer, value.time)

        writer.name("itemType")
        intAdapter.toJson(writer, value.itemType)


        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("ExpressDetailInfo").append(')')
        }
}
