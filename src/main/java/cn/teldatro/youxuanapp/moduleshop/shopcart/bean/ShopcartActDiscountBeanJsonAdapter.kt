/*
 * Converts a ShopcartActDiscountBean to and from a JSON object with seven keys, none of them
 * required. fromJson reads the object once. It matches each key against the options table and
 * passes the value to a String, Int or Long adapter, all built from Moshi at construction. toJson
 * writes the same keys back in table order. An empty object yields a bean whose properties are all
 * null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopcartActDiscountBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopcartActDiscountBean>() {
    /**
     * selectName returns a name's index in this list, so the branches 0 to 6 in fromJson must keep
     * the same order; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actDiscountId",
            "actGoodsGroupId", "actName", "discountRule", "discountType", "endTime",
            "startTime")

    /**
     * Each adapter is shared by every property of its type, and the name passed is the first of
     * them; for example, four string properties read through this one.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "actDiscountId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "discountType")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "endTime")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ShopcartActDiscountBean")
                .append(')')
    }

    /**
     * Each local starts null and is overwritten every time its key appears, so with a duplicate
     * key the last value wins: {"actName":"A","actName":"B"} gives actName "B".
     */
    override fun fromJson(reader: JsonReader): ShopcartActDiscountBean {
        var actDiscountId: String? = null
        var actGoodsGroupId: String? = null
        var actName: String? = null
        var discountRule: String? = null
        var discountType: Int? = null
        var endTime: Long? = null
        var startTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actDiscountId = nullableStringAdapter.fromJson(reader)
                1 -> actGoodsGroupId = nullableStringAdapter.fromJson(reader)
                2 -> actName = nullableStringAdapter.fromJson(reader)
                3 -> discountRule = nullableStringAdapter.fromJson(reader)
                4 -> discountType = nullableIntAdapter.fromJson(reader)
                5 -> endTime = nullableLongAdapter.fromJson(reader)
                6 -> startTime = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit JSON null both arrive here as null, so the bean cannot
        // tell them apart.
        return ShopcartActDiscountBean(
                actDiscountId = actDiscountId,
                actGoodsGroupId = actGoodsGroupId,
                actName = actName,
                discountRule = discountRule,
                discountType = discountType,
                endTime = endTime,
                startTime = startTime
        )
    }

    /**
     * All seven names are written even when a value is null; whether those null pairs appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ShopcartActDiscountBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscountId")
        nullableStringAdapter.toJson(writer, value.actDiscountId)
        writer.name("actGoodsGroupId")
        nullableStringAdapter.toJson(writer, value.actGoodsGroupId)
        writer.name("actName")
        nullableStringAdapter.toJson(writer, value.actName)
        writer.name("discountRule")
        nullableStringAdapter.toJson(writer, value.discountRule)
        writer.name("discountType")
        nullableIntAdapter.toJson(writer, value.discountType)
        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value.endTime)
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }
}
