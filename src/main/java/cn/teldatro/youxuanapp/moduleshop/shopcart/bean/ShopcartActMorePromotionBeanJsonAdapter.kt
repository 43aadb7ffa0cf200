/*
 * Converts ShopcartActMorePromotionBean to and from a JSON object with eleven keys. fromJson reads
 * the keys in any order into nullable locals, using the options table to pick a branch and one of
 * six type-specific adapters built once from Moshi. Only after endObject does it build the bean
 * and check the three required properties. A required property can fail in two ways: an explicit
 * JSON null throws while reading, and an absent key throws at construction. toJson writes every
 * key in table order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShopcartActMorePromotionBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopcartActMorePromotionBean>() {
    /**
     * selectName returns a name's position in this list, so the indices 0 to 10 in fromJson depend
     * on this order; a name not in the list gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actMorePromotionId",
            "actName", "actRuleAmount", "actRuleCash", "actSort", "addTime", "clerkId", "endTime",
            "startTime", "state", "userId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "actMorePromotionId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "actName")

    /**
     * Int::class.java is the primitive type, unlike the Int::class.javaObjectType used below, so
     * this adapter serves only the non-null actRuleAmount, while nullableIntAdapter serves
     * actSort, state and userId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "actRuleAmount")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "actRuleCash")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "actSort")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "endTime")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ShopcartActMorePromotionBean")
                .append(')')
    }

    /**
     * The locals are nullable even for required properties so that a missing key can be detected
     * after the loop; a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ShopcartActMorePromotionBean {
        var actMorePromotionId: String? = null
        var actName: String? = null
        var actRuleAmount: Int? = null
        var actRuleCash: Double? = null
        var actSort: Int? = null
        var addTime: String? = null
        var clerkId: String? = null
        var endTime: Long? = null
        var startTime: Long? = null
        var state: Int? = null
        var userId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If actMorePromotionId is present but null, this throws at once with the reader's
                // path in the message, instead of waiting for the missing-property check after the
                // loop.
                0 -> actMorePromotionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actMorePromotionId", "actMorePromotionId", reader)
                1 -> actName = nullableStringAdapter.fromJson(reader)
                2 -> actRuleAmount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actRuleAmount", "actRuleAmount", reader)
                3 -> actRuleCash = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actRuleCash", "actRuleCash", reader)
                4 -> actSort = nullableIntAdapter.fromJson(reader)
                5 -> addTime = nullableStringAdapter.fromJson(reader)
                6 -> clerkId = nullableStringAdapter.fromJson(reader)
                7 -> endTime = nullableLongAdapter.fromJson(reader)
                8 -> startTime = nullableLongAdapter.fromJson(reader)
                9 -> state = nullableIntAdapter.fromJson(reader)
                10 -> userId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required value that is still null here was never seen. For example,
        // {"actMorePromotionId":"p1","actRuleAmount":3} reaches this point with actRuleCash null
        // and throws a missing-property error, while every optional field simply stays null.
        return ShopcartActMorePromotionBean(
                actMorePromotionId = actMorePromotionId ?: throw Util.missingProperty("actMorePromotionId",
                        "actMorePromotionId", reader),
                actName = actName,
                actRuleAmount = actRuleAmount ?: throw Util.missingProperty("actRuleAmount", "actRuleAmount", reader),
                actRuleCash = actRuleCash ?: throw Util.missingProperty("actRuleCash", "actRuleCash", reader),
                actSort = actSort,
                addTime = addTime,
                clerkId = clerkId,
                endTime = endTime,
                startTime = startTime,
                state = state,
                userId = userId
        )
    }

    /**
     * Passing null throws at once, so callers that want to write null must wrap the adapter with
     * nullSafe(). Non-null properties go through the non-null adapters, and nullable ones may
     * write a JSON null, subject to the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: ShopcartActMorePromotionBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actMorePromotionId")
        stringAdapter.toJson(writer, value.actMorePromotionId)
        writer.name("actName")
        nullableStringAdapter.toJson(writer, value.actName)
        writer.name("actRuleAmount")
        intAdapter.toJson(writer, value.actRuleAmount)
        writer.name("actRuleCash")
        doubleAdapter.toJson(writer, value.actRuleCash)
        writer.name("actSort")
        nullableIntAdapter.toJson(writer, value.actSort)
        writer.name("addTime")
        nullableStringAdapter.toJson(writer, value.addTime)
        writer.name("clerkId")
        nullableStringAdapter.toJson(writer, value.clerkId)
        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value.endTime)
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value.startTime)
        writer.name("state")
        nullableIntAdapter.toJson(writer, value.state)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, value.userId)
        writer.endObject()
    }
}
