/*
 * Reads and writes FullDiscountTopBean as a flat JSON object with fifteen keys, sharing one
 * adapter per value type: nullable Int, String and Long, DiscountRuleMap, and a primitive Long for
 * the two required times. fromJson scans the keys into nullable local variables, then builds the
 * bean, and fails if endTime or startTime is null or absent. The JSON key "copywriting" maps to
 * the shareContent property in both directions, and toJson writes all fifteen keys in declaration
 * order.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FullDiscountTopBeanJsonAdapter(moshi: Moshi) : JsonAdapter<FullDiscountTopBean>() {

    /**
     * The position of each name is the index matched in fromJson's when; for example,
     * "copywriting" is index 10 and fills shareContent.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actDiscountId", "actName", "addTime", "discountRule",
        "discountRuleMap", "discountType", "endTime", "groupId", "imageUrl", "shareImageUrl",
        "copywriting", "openType", "sortOrder", "startTime", "state")

    /**
     * This one instance serves all five Int? properties, not only actDiscountId; the String and
     * Long adapters below are shared the same way.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "actDiscountId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "actName")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "addTime")

    private val discountRuleMapAdapter: JsonAdapter<DiscountRuleMap?> = moshi.adapter(DiscountRuleMap::class.java,
        emptySet(), "discountRuleMap")

    /**
     * Used only for endTime and startTime, which the bean declares as non-null Long.
     */
    private val primitiveLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "endTime")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FullDiscountTopBean").append(')')
    }

    override fun fromJson(reader: JsonReader): FullDiscountTopBean {
        var actDiscountId: Int? = null
        var actName: String? = null
        var addTime: Long? = null
        var discountRule: String? = null
        var discountRuleMap: DiscountRuleMap? = null
        var discountType: Int? = null
        // endTime and startTime are nullable here only so that an absent key can be detected after
        // the loop.
        var endTime: Long? = null
        var groupId: Int? = null
        var imageUrl: String? = null
        var shareImageUrl: String? = null
        var shareContent: String? = null
        var openType: Int? = null
        var sortOrder: Int? = null
        var startTime: Long? = null
        var state: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actDiscountId = intAdapter.fromJson(reader)
                1 -> actName = stringAdapter.fromJson(reader)
                2 -> addTime = longAdapter.fromJson(reader)
                3 -> discountRule = stringAdapter.fromJson(reader)
                4 -> discountRuleMap = discountRuleMapAdapter.fromJson(reader)
                5 -> discountType = intAdapter.fromJson(reader)
                // A JSON null here is reported through unexpectedNull, which is a different error
                // from the key being absent altogether.
                6 -> endTime = primitiveLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                7 -> groupId = intAdapter.fromJson(reader)
                8 -> imageUrl = stringAdapter.fromJson(reader)
                9 -> shareImageUrl = stringAdapter.fromJson(reader)
                10 -> shareContent = stringAdapter.fromJson(reader)
                11 -> openType = intAdapter.fromJson(reader)
                12 -> sortOrder = intAdapter.fromJson(reader)
                13 -> startTime = primitiveLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                14 -> state = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties whose keys never appeared stay null, except endTime and startTime, whose
        // absence throws missingProperty with the reader's path. endTime is checked first, so
        // {"startTime":1} fails on endTime.
        return FullDiscountTopBean(
            actDiscountId = actDiscountId,
            actName = actName,
            addTime = addTime,
            discountRule = discountRule,
            discountRuleMap = discountRuleMap,
            discountType = discountType,
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            groupId = groupId,
            imageUrl = imageUrl,
            shareImageUrl = shareImageUrl,
            shareContent = shareContent,
            openType = openType,
            sortOrder = sortOrder,
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            state = state
        )
    }

    override fun toJson(writer: JsonWriter, value: FullDiscountTopBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscountId")
        intAdapter.toJson(writer, value.actDiscountId)
        writer.name("actName")
        stringAdapter.toJson(writer, value.actName)
        writer.name("addTime")
        longAdapter.toJson(writer, value.addTime)
        writer.name("discountRule")
        stringAdapter.toJson(writer, value.discountRule)
        writer.name("discountRuleMap")
        discountRuleMapAdapter.toJson(writer, value.discountRuleMap)
        writer.name("discountType")
        intAdapter.toJson(writer, value.discountType)
        writer.name("endTime")
        primitiveLongAdapter.toJson(writer, value.endTime)
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("shareImageUrl")
        stringAdapter.toJson(writer, value.shareImageUrl)
        // Writes shareContent under "copywriting", matching option index 10, so a value written
        // here is read back into the same property.
        writer.name("copywriting")
        stringAdapter.toJson(writer, value.shareContent)
        writer.name("openType")
        intAdapter.toJson(writer, value.openType)
        writer.name("sortOrder")
        intAdapter.toJson(writer, value.sortOrder)
        writer.name("startTime")
        primitiveLongAdapter.toJson(writer, value.startTime)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
