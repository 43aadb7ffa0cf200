/*
 * Maps HomeTitleSecondBean to and from a JSON object of nine known keys using Moshi. fromJson
 * reads each key into a nullable local through the adapter for its type and checks required values
 * once the object closes. It then passes them with a default mask to a constructor found by
 * reflection and cached in constructorRef. toJson emits the nine keys in option order. titleName
 * and subTitle share stringAdapter, and the four Int keys share intAdapter.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class HomeTitleSecondBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeTitleSecondBean>() {
    /**
     * Positions here are the case numbers in fromJson; moving a name changes which local it fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("homePageTitleOfAppletId",
        "titleName", "subTitle", "titleState", "gmtCreate", "gmtModified", "state", "groupId", "isSelect")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "homePageTitleOfAppletId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "titleName")

    /**
     * The boxed adapter lets gmtCreate be null, while gmtModified goes through the primitive
     * longAdapter and rejects null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "gmtCreate")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "gmtModified")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isSelect")

    /**
     * Set after the first lookup and reused. Volatile makes the stored reference visible to other
     * threads, and concurrent first calls only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HomeTitleSecondBean>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("HomeTitleSecondBean").append(')')
    }

    /**
     * A required key that is absent fails with missingProperty after endObject, and a required key
     * given as null fails with unexpectedNull while reading. Only gmtCreate may be absent or null,
     * and isSelect may be absent. Duplicate keys keep the last value.
     */
    override fun fromJson(reader: JsonReader): HomeTitleSecondBean {
        var homePageTitleOfAppletId: Int? = null
        var titleName: String? = null
        var subTitle: String? = null
        var titleState: Int? = null
        var gmtCreate: Long? = null
        var gmtModified: Long? = null
        var state: Int? = null
        var groupId: Int? = null
        var isSelect: Boolean? = null
        // A set bit tells the synthetic constructor to use the parameter's default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> homePageTitleOfAppletId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("homePageTitleOfAppletId", "homePageTitleOfAppletId", reader)
                1 -> titleName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("titleName", "titleName", reader)
                2 -> subTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subTitle", "subTitle", reader)
                3 -> titleState = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("titleState", "titleState", reader)
                4 -> gmtCreate = nullableLongAdapter.fromJson(reader)
                5 -> gmtModified = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gmtModified", "gmtModified", reader)
                6 -> state = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                7 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId",
                        "groupId", reader)
                8 -> {
                    isSelect = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isSelect", "isSelect", reader)
                    // Bit 8 matches isSelect, the ninth parameter; -1 and the inverse of 256 gives
                    // -257, which tells the constructor to use the value read here.
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor that takes the nine property types in order, then the Int mask
        // and the marker type; a mismatch with the bean's properties makes the lookup throw.
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<HomeTitleSecondBean> = constructorRef ?:
                HomeTitleSecondBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Long::class.javaObjectType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Arguments follow constructor order. isSelect ?: false is only a placeholder: with bit 8
        // still set, the constructor substitutes the property's default.
        return localConstructor.newInstance(
            homePageTitleOfAppletId ?: throw Util.missingProperty("homePageTitleOfAppletId",
                "homePageTitleOfAppletId", reader),
            titleName ?: throw Util.missingProperty("titleName", "titleName", reader),
            subTitle ?: throw Util.missingProperty("subTitle", "subTitle", reader),
            titleState ?: throw Util.missingProperty("titleState", "titleState", reader),
            gmtCreate,
            gmtModified ?: throw Util.missingProperty("gmtModified", "gmtModified", reader),
            state ?: throw Util.missingProperty("state", "state", reader),
            groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
            isSelect ?: false,
            mask0,
            /*DefaultConstructorMarker*/ null
        )
    }

    /**
     * Writes all nine names in option order with the same adapters fromJson uses, so fromJson can
     * read the result back.
     */
    override fun toJson(writer: JsonWriter, value: HomeTitleSecondBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("homePageTitleOfAppletId")
        intAdapter.toJson(writer, value.homePageTitleOfAppletId)
        writer.name("titleName")
        stringAdapter.toJson(writer, value.titleName)
        writer.name("subTitle")
        stringAdapter.toJson(writer, value.subTitle)
        writer.name("titleState")
        intAdapter.toJson(writer, value.titleState)
        writer.name("gmtCreate")
        nullableLongAdapter.toJson(writer, value.gmtCreate)
        writer.name("gmtModified")
        longAdapter.toJson(writer, value.gmtModified)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("isSelect")
        booleanAdapter.toJson(writer, value.isSelect)
        writer.endObject()
    }
}
