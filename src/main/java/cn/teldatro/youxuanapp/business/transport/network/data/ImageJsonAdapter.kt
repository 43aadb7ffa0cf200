/*
 * Reads and writes Image as a JSON object holding just imageUrl; on read any other key is skipped,
 * and on write imageUrl is always written.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    override  fun fromJson(
      reader: JsonReader
    ): Image {
	    // Stays null when the object has no imageUrl key, so {} yields Image(imageUrl=null); a
	    // repeated key keeps the last value.
	    var imageUrl:String? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> imageUrl = stringAdapter.fromJson(reader) 
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        return Image(
                imageUrl
            )
    }

    override  fun toJson(writer:JsonWriter, value: Image?) {
	    // Throws on a null Image; callers must wrap the adapter in nullSafe() to handle nullable
	    // values.
	    if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.endObject()
    }

    /**
     * 27 = 21 + 5 + 1, the exact length of the built name.
     */
    override fun toString(): String =
        buildString(27) {
            append("GeneratedJsonAdapter(").append("Image").append(')')
        }
}
