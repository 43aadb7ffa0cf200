/*
 * Reads and writes OrgGoodsGroup as JSON through Moshi. fromJson matches each field name to its
 * index in options and decodes the value with a per-type adapter taken once from the Moshi
 * instance. It then builds the object through Kotlin's synthetic defaults constructor, which it
 * finds by reflection and caches. A bitmask passed to that constructor tells it which defaulted
 * fields were present in the JSON. toJson writes all twelve fields in one fixed order.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * generate JsonAdapter by moshi
 */
class OrgGoodsGroupJsonAdapter(moshi: Moshi) : JsonAdapter<OrgGoodsGroup>() {
    /**
     * The position of each name is the number that selectName returns, so this order must match
     * the when branches in fromJson. Reordering it shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addTime",
        "brandImgUrl",
        "brandLogoUrl",
        "goodsCount",
        "goodsGroupId",
        "goodsSimples",
        "groupName",
        "saleEndTime",
        "saleStartTime",
        "tag",
        "isLive",
        "discountType")
    /**
     * The boxed Long type lets JSON null decode to null for addTime and both sale times.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "addTime")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brandImgUrl")
    /**
     * Shared by goodsCount and isLive; fromJson treats a null from it as an error for both.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "goodsCount")
    private val goodsSimplesAdapter: JsonAdapter<List<GoodsSimple>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, GoodsSimple::class.java),
            emptySet(),
            "goodsSimples")
    /**
     * Also used for tag, so tag is non-null in the same way as groupName.
     */
    private val groupNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "groupName")
    /**
     * The boxed type lets discountType decode to null.
     */
    private val discountTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "discountType")

    /**
     * The volatile write makes a constructor cached by one thread visible to others. Threads
     * calling at the same time may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<OrgGoodsGroup>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OrgGoodsGroup)"
    override fun fromJson(reader: JsonReader): OrgGoodsGroup {
        reader.beginObject()
        var addTime: Long? = null
        var brandImgUrl: String? = null
        var brandLogoUrl: String? = null
        var goodsCount: Int? = null
        var goodsGroupId: String? = null
        var goodsSimples: List<GoodsSimple>? = null
        var groupName: String? = null
        var saleEndTime: Long? = null
        var saleStartTime: Long? = null
        var tag: String? = null
        // The 0 is never used when isLive is absent, because bit 10 of the mask stays set and the
        // constructor then substitutes its own default.
        var live: Int? = 0
        var discountType: Int? = null
        // Starting with every bit set means every defaulted parameter takes its default. Clearing
        // bit n marks parameter n as supplied. For example, brandLogoUrl is parameter 2, so
        // 0xFFFFFFFB clears bit 2; if the name never appears, that bit stays set and the
        // constructor uses "".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> addTime = longAdapter.fromJson(reader)
                1 -> brandImgUrl = stringAdapter.fromJson(reader)
                2 -> {
                    brandLogoUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                // An explicit JSON null for a required field fails here with unexpectedNull. A
                // field that is absent fails later with missingProperty.
                3 -> goodsCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsCount",
                        "goodsCount",
                        reader)
                4 -> goodsGroupId = stringAdapter.fromJson(reader)
                5 -> goodsSimples = goodsSimplesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsSimples",
                        "goodsSimples",
                        reader)
                6 -> groupName = groupNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("groupName",
                        "groupName",
                        reader)
                7 -> saleEndTime = longAdapter.fromJson(reader)
                8 -> saleStartTime = longAdapter.fromJson(reader)
                9 -> tag = groupNameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tag",
                        "tag",
                        reader)
                10 -> {
                    live = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLive",
                            "isLive",
                            reader)
                    // 0xFFFFFBFF clears bit 10, the index of isLive, so the decoded value is used
                    // instead of the default 0.
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> discountType = discountTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OrgGoodsGroup> = this.constructorRef
            ?: OrgGoodsGroup::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                MutableList::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
                // Caching spares the reflective lookup on later calls.
                this.constructorRef = it
            }
        // Arguments follow the parameter types looked up above: the twelve fields, then the int
        // mask, then null for the marker. Missing required fields throw before the constructor
        // runs.
        return localConstructor.newInstance(addTime,
            brandImgUrl,
            brandLogoUrl,
            goodsCount ?: throw Util.missingProperty("goodsCount", "goodsCount", reader),
            goodsGroupId,
            goodsSimples ?: throw Util.missingProperty("goodsSimples", "goodsSimples", reader),
            groupName ?: throw Util.missingProperty("groupName", "groupName", reader),
            saleEndTime,
            saleStartTime,
            tag ?: throw Util.missingProperty("tag", "tag", reader),
            live,
            discountType,
            mask0,
            null)
    }

    /**
     * A null value is rejected here; callers that need to write nulls must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: OrgGoodsGroup?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in declaration order whether or not it is null. Nullable values
        // pass through their adapters unchanged.
        writer.beginObject()
        writer.name("addTime")
        longAdapter.toJson(writer, value.addTime)
        writer.name("brandImgUrl")
        stringAdapter.toJson(writer, value.brandImgUrl)
        writer.name("brandLogoUrl")
        stringAdapter.toJson(writer, value.brandLogoUrl)
        writer.name("goodsCount")
        intAdapter.toJson(writer, value.goodsCount)
        writer.name("goodsGroupId")
        stringAdapter.toJson(writer, value.goodsGroupId)
        writer.name("goodsSimples")
        goodsSimplesAdapter.toJson(writer, value.goodsSimples)
        writer.name("groupName")
        groupNameAdapter.toJson(writer, value.groupName)
        writer.name("saleEndTime")
        longAdapter.toJson(writer, value.saleEndTime)
        writer.name("saleStartTime")
        longAdapter.toJson(writer, value.saleStartTime)
        writer.name("tag")
        groupNameAdapter.toJson(writer, value.tag)
        writer.name("isLive")
        // isLive is always non-null on the object, so the shared intAdapter writes it as a number.
        intAdapter.toJson(writer, value.isLive)
        writer.name("discountType")
        discountTypeAdapter.toJson(writer, value.discountType)
        writer.endObject()
    }
}
