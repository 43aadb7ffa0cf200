/*
 * Moshi adapter that reads and writes ActDiscount as a JSON object with the keys actDiscountId,
 * discountRule and discountType. fromJson records which keys were present in a bit mask and passes
 * it to the data class's default-argument constructor, which is found by reflection and cached.
 * Absent keys therefore take the class defaults, while explicit nulls fail. toJson always writes
 * all three keys.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActDiscountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActDiscount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actDiscountId",
        "discountRule", "discountType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "actDiscountId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "discountRule")

    /**
     * Cached reflective constructor; concurrent first calls may each look it up, and any of the
     * equal results is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ActDiscount>? = null

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(ActDiscount)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ActDiscount").append(')')
    }

    override fun fromJson(reader: JsonReader): ActDiscount {
        var actDiscountId: Int? = 0
        var discountRule: String? = null
        var discountType: Int? = 0
        // All bits start set, and each key read clears its own bit: bit 0 for actDiscountId, bit 1
        // for discountRule and bit 2 for discountType. For example, input {"discountRule":"x"}
        // leaves mask 0xfffffffd, with bits 0 and 2 still set, so the constructor fills both ints
        // with their default 0.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a field with a default throws here instead of falling back
                    // to that default.
                    actDiscountId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actDiscountId", "actDiscountId", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    discountRule = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discountRule", "discountRule", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    discountType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discountType", "discountType", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor signature is the three fields plus the int mask and the marker; the
        // trailing null fills the marker slot.
        val localConstructor: Constructor<ActDiscount> = this.constructorRef ?:
        ActDiscount::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            actDiscountId,
            discountRule,
            discountType,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ActDiscount?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscountId")
        intAdapter.toJson(writer, Integer.valueOf(value.actDiscountId))
        writer.name("discountRule")
        stringAdapter.toJson(writer, value.discountRule)
        writer.name("discountType")
        intAdapter.toJson(writer, Integer.valueOf(value.discountType))
        writer.endObject()
    }
}
