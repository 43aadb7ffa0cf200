/*
 * Converts ActDiscount to and from a JSON object with the keys discountRule, discountType and
 * actDiscountId. fromJson walks the object's names, maps each known one to its field through
 * options, and skips the rest; a key that is absent or null leaves its field null, and a repeated
 * key keeps the last value. toJson always writes all three keys, nulls included.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActDiscountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActDiscount>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("discountRule", "discountType", "actDiscountId")

    private val discountRuleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "discountRule")

    private val discountTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "discountType")

    public override fun fromJson(reader: JsonReader): ActDiscount {
        reader.beginObject()
        var discountRule: String? = null
        var discountType: Int? = null
        var actDiscountId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> discountRule = discountRuleAdapter.fromJson(reader)
                1 -> discountType = discountTypeAdapter.fromJson(reader)
                // actDiscountId is also an Int?, so the discountType adapter serves it as well.
                2 -> actDiscountId = discountTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActDiscount(
                discountRule = discountRule,
                discountType = discountType,
                actDiscountId = actDiscountId
        )
    }

    public override fun toJson(writer: JsonWriter, value: ActDiscount?) {
            // Nullable values must go through nullSafe(); a bare null here throws.
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
        writer.beginObject()
        writer.name("discountRule")
        discountRuleAdapter.toJson(writer, value.discountRule)
        writer.name("discountType")
        discountTypeAdapter.toJson(writer, value.discountType)
        writer.name("actDiscountId")
        discountTypeAdapter.toJson(writer, value.actDiscountId)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the result: 21 characters of prefix, 11 of the class name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ActDiscount").append(')')
    }
}
