/*
 * Converts GoodsGroup objects to and from JSON objects using Moshi's streaming JsonReader and
 * JsonWriter. The constructor gets one delegate adapter per value type from the given Moshi, and
 * both directions reuse these. fromJson accepts the object's keys in any order and matches each
 * one against a fixed name table. It collects the values in locals and builds the result only
 * after endObject, while toJson writes all thirteen fields back in table order. Five fields are
 * required and make reading fail when they are absent or null; the rest may be null.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodsGroup>() {
    /**
     * selectName returns a name's index in this list, so the when branches in fromJson depend on
     * this exact order. Inserting or moving a name shifts every later branch; for example, the key
     * "goodsCount" gives 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "goodsGroupId",
            "groupName",
            "actDiscount",
            "brandCategoryId",
            "brandImgUrl",
            "brandParentId",
            "brandParentName",
            "classifyInfo",
            "goodsCount",
            "isIdentity",
            "isSelfPurchase",
            "sourceType",
            "suspensionNotice")

    /**
     * Used only for the required goodsGroupId. fromJson still checks for a null result and turns
     * it into an unexpected-null error.
     */
    private val goodsGroupIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "goodsGroupId")

    /**
     * One nullable String adapter is shared by groupName, brandImgUrl, brandParentName,
     * classifyInfo and suspensionNotice.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "groupName")

    private val actDiscountAdapter: JsonAdapter<ActDiscount?> =
            moshi.adapter(ActDiscount::class.java, emptySet(), "actDiscount")

    /**
     * javaObjectType asks for the boxed Integer, so brandCategoryId and brandParentId can hold
     * null.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "brandCategoryId")

    /**
     * A primitive int adapter shared by the four required number fields: goodsCount, isIdentity,
     * isSelfPurchase and sourceType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "goodsCount")

    override fun fromJson(reader: JsonReader): GoodsGroup {
        reader.beginObject()
        // Each local starts as null, and a null after the loop means the key never appeared. A
        // repeated key simply overwrites the earlier value.
        var goodsGroupId: String? = null
        var groupName: String? = null
        var actDiscount: ActDiscount? = null
        var brandCategoryId: Int? = null
        var brandImgUrl: String? = null
        var brandParentId: Int? = null
        var brandParentName: String? = null
        var classifyInfo: String? = null
        var goodsCount: Int? = null
        var isIdentity: Int? = null
        var isSelfPurchase: Int? = null
        var sourceType: Int? = null
        var suspensionNotice: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull.
                    // An absent key fails later, after the loop.
                    goodsGroupId = goodsGroupIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsGroupId",
                            "goodsGroupId", reader)
                }
                1 -> groupName = stringAdapter.fromJson(reader)
                2 -> actDiscount = actDiscountAdapter.fromJson(reader)
                3 -> brandCategoryId = nullableIntegerAdapter.fromJson(reader)
                4 -> brandImgUrl = stringAdapter.fromJson(reader)
                5 -> brandParentId = nullableIntegerAdapter.fromJson(reader)
                6 -> brandParentName = stringAdapter.fromJson(reader)
                7 -> classifyInfo = stringAdapter.fromJson(reader)
                8 -> goodsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "goodsCount",
                    "goodsCount", reader)
                9 -> isIdentity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isIdentity",
                    "isIdentity", reader)
                10 -> isSelfPurchase = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isSelfPurchase", "isSelfPurchase", reader)
                11 -> sourceType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceType",
                    "sourceType", reader)
                12 -> suspensionNotice = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. skipName drops the key, and skipValue drops its whole
                    // value, even a nested object or array, leaving the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null here was missing from the input and raises
        // missingProperty. For example, an object with only goodsGroupId "a" and goodsCount 2
        // fails on isIdentity. Adding isIdentity, isSelfPurchase and sourceType lets it build,
        // with every optional field null.
        return GoodsGroup(
                goodsGroupId = goodsGroupId ?: throw Util.missingProperty("goodsGroupId",
                        "goodsGroupId", reader),
                groupName = groupName,
                actDiscount = actDiscount,
                brandCategoryId = brandCategoryId,
                brandImgUrl = brandImgUrl,
                brandParentId = brandParentId,
                brandParentName = brandParentName,
                classifyInfo = classifyInfo,
                goodsCount = goodsCount ?: throw Util.missingProperty("goodsCount", "goodsCount",
                        reader),
                isIdentity = isIdentity ?: throw Util.missingProperty("isIdentity", "isIdentity",
                        reader),
                isSelfPurchase = isSelfPurchase ?: throw Util.missingProperty("isSelfPurchase",
                        "isSelfPurchase", reader),
                sourceType = sourceType ?: throw Util.missingProperty("sourceType", "sourceType",
                        reader),
                suspensionNotice = suspensionNotice
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsGroup?) {
        // A null value is rejected rather than written as JSON null; callers that need null output
        // must use nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including null optional ones, in the same order as the options
        // table, so the output key order is fixed.
        writer.beginObject()
        writer.name("goodsGroupId")
        goodsGroupIdAdapter.toJson(writer, value.goodsGroupId)
        writer.name("groupName")
        stringAdapter.toJson(writer, value.groupName)
        writer.name("actDiscount")
        actDiscountAdapter.toJson(writer, value.actDiscount)
        writer.name("brandCategoryId")
        nullableIntegerAdapter.toJson(writer, value.brandCategoryId)
        writer.name("brandImgUrl")
        stringAdapter.toJson(writer, value.brandImgUrl)
        writer.name("brandParentId")
        nullableIntegerAdapter.toJson(writer, value.brandParentId)
        writer.name("brandParentName")
        stringAdapter.toJson(writer, value.brandParentName)
        writer.name("classifyInfo")
        stringAdapter.toJson(writer, value.classifyInfo)
        writer.name("goodsCount")
        intAdapter.toJson(writer, value.goodsCount)
        writer.name("isIdentity")
        intAdapter.toJson(writer, value.isIdentity)
        writer.name("isSelfPurchase")
        intAdapter.toJson(writer, value.isSelfPurchase)
        writer.name("sourceType")
        intAdapter.toJson(writer, value.sourceType)
        writer.name("suspensionNotice")
        stringAdapter.toJson(writer, value.suspensionNotice)
        writer.endObject()
    }

    /**
     * Capacity 32 fits the result exactly: 21 characters for the prefix with its parenthesis, 10
     * for GoodsGroup and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GoodsGroup").append(')')
    }
}
