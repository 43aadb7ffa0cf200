/*
 * Reads and writes AreaListBean as a JSON object with the keys areaList and areaIndex. Each value
 * is handed to a Moshi adapter built once in the constructor. fromJson matches names by their
 * position in options, skips unknown keys, and records in a bit mask which defaulted parameters
 * were actually read. It then builds the bean through the Kotlin synthetic defaults constructor,
 * found by reflection on first use and cached in constructorRef for later calls.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AreaListBeanJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<AreaListBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("areaList", "areaIndex")

    private val areaListAdapter: JsonAdapter<List<Area>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Area::class.java), emptySet(), "areaList")

    private val areaIndexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "areaIndex")

    @Volatile
    private var constructorRef: Constructor<AreaListBean>? = null

    override fun fromJson(reader: JsonReader): AreaListBean {
        var areaList: List<Area>? = null
        var areaIndex = 0

        // Bits that stay set tell the constructor to use the default; clearing bit 1 (value 2)
        // marks areaIndex as read. With no areaIndex key the mask stays -1 and the bean gets -1,
        // not this local 0. With areaIndex 3 the mask becomes -3 and 3 is kept.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    areaList = areaListAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null for areaIndex throws, while a null areaList is accepted as is.
                    areaIndex = areaIndexAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "areaIndex", "areaIndex", reader
                    )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef ?: AreaListBean::class.java
            .getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { constructorRef = it }
        return localConstructor.newInstance(areaList, areaIndex, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AreaListBean?) {
        // Top-level nulls are only written when this adapter is wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("areaList")
        areaListAdapter.toJson(writer, value.areaList)
        writer.name("areaIndex")
        areaIndexAdapter.toJson(writer, value.areaIndex)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AreaListBean").append(')')
    }
}
