/*
 * Reads and writes HomeTitleFirstBean as a JSON object with eight known keys through Moshi.
 * fromJson walks the object once, matches each key against options and decodes it with the adapter
 * for its type into a local. It then builds the bean through a reflective constructor that also
 * takes a default mask. toJson writes the same keys with the same adapters. The only shared state
 * is constructorRef, filled on the first fromJson call and reused afterwards.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class HomeTitleFirstBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeTitleFirstBean>() {
    /**
     * The index of each name here is its case number in fromJson, so reordering names means
     * renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "groupId", "transitionState",
        "editTime", "imageUrl", "state", "firstClassify", "isSelect")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Boxed-Int adapter for transitionState, the only Int field that accepts a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "transitionState")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "editTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "imageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstClassify")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isSelect")

    /**
     * Volatile so a constructor stored by one thread is seen by others; if two first calls race,
     * both just repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HomeTitleFirstBean>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HomeTitleFirstBean").append(')')
    }

    /**
     * A required key that is absent fails with missingProperty after the object closes, while a
     * key given as null fails with unexpectedNull as soon as it is read. transitionState and
     * imageUrl accept both cases, and isSelect may be absent. If a key appears twice, the later
     * value wins because each case only reassigns its local.
     */
    override fun fromJson(reader: JsonReader): HomeTitleFirstBean {
        var id: Int? = null
        var groupId: Int? = null
        var transitionState: Int? = null
        var editTime: Long? = null
        var imageUrl: String? = null
        var state: Int? = null
        var firstClassify: String? = null
        var isSelect: Boolean? = null
        // A set bit tells the synthetic constructor to use the parameter's default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, or -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> groupId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("groupId", "groupId", reader)
                2 -> transitionState = nullableIntAdapter.fromJson(reader)
                3 -> editTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("editTime", "editTime", reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                6 -> firstClassify = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("firstClassify", "firstClassify", reader)
                7 -> {
                    isSelect = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isSelect", "isSelect", reader)
                    // Bit 7 matches isSelect, the eighth constructor parameter; clearing it turns
                    // mask0 from -1 into -129, so the constructor keeps the value read here.
                    mask0 = mask0 and (1 shl 7).inv()
                }
            }
        }
        reader.endObject()
        // The parameter types mirror the bean's properties in order, followed by the Int mask and
        // the marker type; getDeclaredConstructor throws if they drift apart.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<HomeTitleFirstBean> = constructorRef ?:
                HomeTitleFirstBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaObjectType,
                    Long::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // isSelect ?: false only fills the slot; when the key was absent, bit 7 is still set and
        // the constructor uses the property's default instead.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
            transitionState,
            editTime ?: throw Util.missingProperty("editTime", "editTime", reader),
            imageUrl,
            state ?: throw Util.missingProperty("state", "state", reader),
            firstClassify ?: throw Util.missingProperty("firstClassify", "firstClassify", reader),
            isSelect ?: false,
            mask0,
            /*DefaultConstructorMarker*/ null
        )
    }

    /**
     * Keys are written in the same order as options, each with the adapter fromJson uses for it,
     * so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value: HomeTitleFirstBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("transitionState")
        nullableIntAdapter.toJson(writer, value.transitionState)
        writer.name("editTime")
        longAdapter.toJson(writer, value.editTime)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("firstClassify")
        stringAdapter.toJson(writer, value.firstClassify)
        writer.name("isSelect")
        booleanAdapter.toJson(writer, value.isSelect)
        writer.endObject()
    }
}
