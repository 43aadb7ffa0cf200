/*
 * Reads and writes BrandIntro JSON while keeping the data class's defaults for keys the payload
 * omits. fromJson scans the object once, storing each known value and clearing that key's bit in a
 * mask. It then uses reflection to call the constructor Kotlin generates for default arguments,
 * which puts a default in place of each parameter whose bit is still set. toJson writes all
 * fifteen keys in a fixed order. Three shared adapters cover the Long, Int and String fields.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrandIntroJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandIntro>() {
    /**
     * The key order here fixes the index selectName returns and the mask bit each field owns.
     * Index n clears bit n, so addTime is bit 0 and updateTime is bit 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addTime", "brandCategoryId",
      "brandCategoryName", "brandParentId", "brandParentName", "classifyInfo", "evaluation",
      "evaluationReason", "groupId", "introduce", "proposal", "sort", "state", "tag", "updateTime")

    /**
     * Uses the boxed Long type so a JSON null can be read as null. This one instance serves both
     * addTime and updateTime.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "addTime")

    /**
     * One shared instance reads and writes all five Int fields.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "brandCategoryId")

    /**
     * One shared instance reads and writes all eight String fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "brandCategoryName")

    @Volatile
    private var constructorRef: Constructor<BrandIntro>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BrandIntro)"

    override fun fromJson(reader: JsonReader): BrandIntro {
        var addTime: Long? = null
        var brandCategoryId: Int? = null
        var brandCategoryName: String? = null
        var brandParentId: Int? = null
        var brandParentName: String? = null
        var classifyInfo: String? = null
        var evaluation: String? = null
        var evaluationReason: String? = null
        var groupId: Int? = null
        var introduce: String? = null
        var proposal: String? = null
        var sort: Int? = null
        var state: Int? = null
        var tag: String? = null
        var updateTime: Long? = null
        // With every bit set, every parameter takes its default, and each key that is read clears
        // its bit. For example, a payload with only addTime and sort ends with bits 0 and 11
        // cleared. Those two values are passed through, and the other thirteen become 0 or an
        // empty string.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the field ends up null rather
                    // than at its default. If a key repeats, the last value wins.
                    addTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    brandCategoryId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    brandCategoryName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    brandParentId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    brandParentName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    classifyInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    evaluation = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    evaluationReason = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    groupId = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    introduce = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    proposal = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    sort = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    state = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    tag = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    updateTime = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup signature is the fifteen property types, followed by an int for the mask and
        // the marker type. The marker is what tells the default-argument constructor apart from
        // the public one.
        val localConstructor: Constructor<BrandIntro> = this.constructorRef ?:
                BrandIntro::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                   Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The trailing null fills the marker slot. Any argument whose mask bit is still set is
        // ignored and replaced by the declared default.
        return localConstructor.newInstance(addTime, brandCategoryId, brandCategoryName, brandParentId,
                brandParentName, classifyInfo, evaluation, evaluationReason, groupId, introduce, proposal, sort, state, tag,
                                            updateTime, mask0, null
        )
    }

    /**
     * Writes every key in the same order as options, each through the shared adapter for its type.
     * No key is left out because it holds a default value.
     */
    override fun toJson(writer: JsonWriter, value_: BrandIntro?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addTime")
        longAdapter.toJson(writer, value_.addTime)
        writer.name("brandCategoryId")
        intAdapter.toJson(writer, value_.brandCategoryId)
        writer.name("brandCategoryName")
        stringAdapter.toJson(writer, value_.brandCategoryName)
        writer.name("brandParentId")
        intAdapter.toJson(writer, value_.brandParentId)
        writer.name("brandParentName")
        stringAdapter.toJson(writer, value_.brandParentName)
        writer.name("classifyInfo")
        stringAdapter.toJson(writer, value_.classifyInfo)
        writer.name("evaluation")
        stringAdapter.toJson(writer, value_.evaluation)
        writer.name("evaluationReason")
        stringAdapter.toJson(writer, value_.evaluationReason)
        writer.name("groupId")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("introduce")
        stringAdapter.toJson(writer, value_.introduce)
        writer.name("proposal")
        stringAdapter.toJson(writer, value_.proposal)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("state")
        intAdapter.toJson(writer, value_.state)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
