/*
 * Reads and writes DataTwo objects as JSON objects with the keys activeTotal, imageAreas and
 * imageLists, handing each value to an adapter obtained from Moshi. fromJson collects the values
 * in locals and records in a bit mask whether activeTotal was present. It then builds the object
 * through a reflective constructor that is looked up once and cached. toJson always writes all
 * three keys in the same order.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataTwoJsonAdapter(moshi: Moshi): JsonAdapter<DataTwo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activeTotal", "imageAreas", "imageLists")
    private val activeTotalAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "activeTotal")
    private val imageAreasAdapter: JsonAdapter<List<ImageArea>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageArea::class.java), emptySet(),
      "imageAreas")
    private val imageListsAdapter: JsonAdapter<List<imageUrl>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, imageUrl::class.java), emptySet(),
      "imageLists")

    /**
     * Holds the cached reflective constructor. It is volatile so that a constructor stored by one
     * thread is seen by others, and concurrent first calls may each look it up before one of them
     * stores it.
     */
    @Volatile
    private var constructorRef: Constructor<DataTwo>? = null

    override fun fromJson(reader: JsonReader): DataTwo {
        // This 0 is only a placeholder: if the key is absent, bit 0 of mask0 stays set and the
        // constructor uses the parameter's default instead of this value.
        var activeTotal: Int? = 0
        reader.beginObject()
        var imageAreas: List<ImageArea>? = null
        var imageLists: List<imageUrl>? = null
        // Bits left set tell the synthetic constructor to use the parameter's default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    activeTotal = activeTotalAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("activeTotal", "activeTotal", reader)
                    // Clearing bit 0 marks activeTotal as supplied: -1 and 0xfffffffe gives -2, so
                    // the constructor uses the value that was read.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // Unlike activeTotal, a JSON null here is kept and no mask bit is cleared; an
                // absent key also leaves null.
                1 -> imageAreas = imageAreasAdapter.fromJson(reader)
                2 -> imageLists = imageListsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<DataTwo> = this.constructorRef
            ?: DataTwo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(
            activeTotal,
            imageAreas,
            imageLists,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DataTwo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeTotal")
        activeTotalAdapter.toJson(writer, value.activeTotal)
        writer.name("imageAreas")
        imageAreasAdapter.toJson(writer, value.imageAreas)
        writer.name("imageLists")
        imageListsAdapter.toJson(writer, value.imageLists)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("DataTwo").append(')')
    }
}
