/*
 * Reads and writes Promotion as a JSON object with Moshi, field by field. fromJson matches each
 * key against options by index and stores the value in a local. It builds Promotion only after the
 * closing brace, so required fields are checked once the whole object has been seen. Adapters are
 * fetched from the Moshi instance once, in the constructor, and both directions reuse them; the
 * boxed Int and Long adapters are each shared by several fields. toJson writes all nine keys in
 * the same order as options.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {

    /**
     * The position of a name in this list is the value selectName returns, so this order must stay
     * in step with the when branches in fromJson; a key that is not listed yields -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actMorePromotionId", "actName", "actRuleAmount", "actRuleCash", "actSort", "addTime", "endTime", "startTime", "state")

    private val actMorePromotionIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actMorePromotionId")

    private val actNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "actName")

    private val actRuleAmountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "actRuleAmount")

    private val actRuleCashAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "actRuleCash")

    /**
     * Boxed Int adapter shared by actSort and state, so a JSON null for either is kept as null
     * instead of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "actSort")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "addTime")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Promotion)"
    }

    override fun fromJson(reader: JsonReader): Promotion {
        reader.beginObject()
        var actMorePromotionId: String? = null
        var actName: String? = null
        var actRuleAmount: Int? = null
        var actRuleCash: Double? = null
        var actSort: Int? = null
        var addTime: Long? = null
        var endTime: Long? = null
        var startTime: Long? = null
        var state: Int? = null
        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field throws here, while an absent required
                // field is reported only after the loop, by missingProperty.
                0 -> actMorePromotionId = actMorePromotionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actMorePromotionId", "actMorePromotionId", reader)
                1 -> actName = actNameAdapter.fromJson(reader)
                2 -> actRuleAmount = actRuleAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actRuleAmount", "actRuleAmount", reader)
                3 -> actRuleCash = actRuleCashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actRuleCash", "actRuleCash", reader)
                4 -> actSort = integerAdapter.fromJson(reader)
                5 -> addTime = longAdapter.fromJson(reader)
                6 -> endTime = longAdapter.fromJson(reader)
                7 -> startTime = longAdapter.fromJson(reader)
                8 -> state = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked left to right, so an object holding only actName fails on
        // actMorePromotionId before actRuleAmount is looked at.
        return Promotion(actMorePromotionId ?: throw Util.missingProperty("actMorePromotionId", "actMorePromotionId", reader), actName,
                actRuleAmount ?: throw Util.missingProperty("actRuleAmount", "actRuleAmount", reader),
                actRuleCash ?: throw Util.missingProperty("actRuleCash", "actRuleCash", reader), actSort, addTime, endTime, startTime, state)
    }

    override fun toJson(writer: JsonWriter, value: Promotion?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actMorePromotionId")
        actMorePromotionIdAdapter.toJson(writer, value.actMorePromotionId)
        writer.name("actName")
        actNameAdapter.toJson(writer, value.actName)
        writer.name("actRuleAmount")
        actRuleAmountAdapter.toJson(writer, value.actRuleAmount)
        writer.name("actRuleCash")
        actRuleCashAdapter.toJson(writer, value.actRuleCash)
        writer.name("actSort")
        integerAdapter.toJson(writer, value.actSort)
        writer.name("addTime")
        longAdapter.toJson(writer, value.addTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("state")
        integerAdapter.toJson(writer, value.state)
        writer.endObject()
    }
}
