/*
 * Reads and writes ImageListBean as a one-key JSON object. The key imageList is matched through a
 * single-entry options table, and any other key is skipped. The list itself is handled by a Moshi
 * adapter for List<Image>, which Moshi builds by looking up an Image adapter.
 */
package cn.teldatro.youxuanapp.business.suggestion.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ImageListBeanJsonAdapter(
    moshi: Moshi): JsonAdapter<ImageListBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("imageList")

    /**
     * The parameterised List<Image> type asks the supplied Moshi for a list adapter, and that
     * adapter looks up an Image adapter for each element.
     */
    private val nullableListOfNullableImageAdapter: JsonAdapter<List<Image?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Image::class.java), emptySet(), "imageList")

    /**
     * If imageList is missing from the input, the bean is built with a null list; a repeated
     * imageList key keeps only the last list read.
     */
    override fun fromJson(reader: JsonReader): ImageListBean {
        var imageList: List<Image?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageList = nullableListOfNullableImageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ImageListBean(imageList)
    }

    override fun toJson(writer: JsonWriter, value: ImageListBean?) {
        // Rejects a null bean; use nullSafe() on this adapter when the value may be null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageList")
        // A null list is passed straight to the list adapter, and the writer's null setting
        // decides whether it appears in the output.
        nullableListOfNullableImageAdapter.toJson(writer, value.imageList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageListBean)"
}
