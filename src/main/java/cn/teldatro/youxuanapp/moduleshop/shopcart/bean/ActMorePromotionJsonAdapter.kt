/*
 * Converts ActMorePromotion to and from a JSON object with five Int properties. fromJson reads
 * each known key through a single shared nullable Int adapter and clears that property's bit in a
 * mask. It then builds the object by reflection through the default-argument constructor, so that
 * keys missing from the JSON keep their declared 0. toJson writes all five names back in the same
 * fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ActMorePromotionJsonAdapter(moshi: Moshi) : JsonAdapter<ActMorePromotion>() {
    /**
     * Option index n selects branch n in fromJson and clears bit n of the mask, so this order must
     * match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actMorePromotionId",
        "actRuleAmount",
        "actRuleCash",
        "endTime",
        "startTime"
    )
    /**
     * This one adapter covers every property; a JSON null becomes a null property rather than the
     * 0 default.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "actMorePromotionId")

    /**
     * The constructor is cached after the first lookup; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ActMorePromotion>? = null
    override fun toString(): String {
        // A capacity of 38 is 21 prefix characters, 16 for the class name and 1 for the
        // parenthesis.
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("ActMorePromotion").append(')')
            .toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ActMorePromotion {
        reader.beginObject()
        var actMorePromotionId: Int? = null
        var actRuleAmount: Int? = null
        var actRuleCash: Int? = null
        var endTime: Int? = null
        var startTime: Int? = null
        // Bits still set mark properties missing from the JSON; the default constructor fills them in
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped along with their values, so unrecognised
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    actMorePromotionId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }

                1 -> {
                    actRuleAmount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }

                2 -> {
                    actRuleCash = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }

                3 -> {
                    endTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }

                4 -> {
                    startTime = nullableIntAdapter.fromJson(reader)
                    // Example: JSON with actRuleAmount and startTime clears bits 1 and 4, leaving
                    // 0xffffffed, so the other three properties default to 0.
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Five Int properties, then the primitive mask and the marker type, form the signature
            // of the default-argument constructor.
            localConstructor =
                ActMorePromotion::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = localConstructor
        }
        // The marker argument stays null; only the mask tells the constructor which values to
        // replace with defaults.
        return localConstructor!!.newInstance(
            actMorePromotionId,
            actRuleAmount,
            actRuleCash,
            endTime,
            startTime,
            mask0,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ActMorePromotion?) {
        // Writing a null value fails here, so a caller that needs JSON null must use a null-safe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actMorePromotionId")
        nullableIntAdapter.toJson(writer, value.actMorePromotionId)
        writer.name("actRuleAmount")
        nullableIntAdapter.toJson(writer, value.actRuleAmount)
        writer.name("actRuleCash")
        nullableIntAdapter.toJson(writer, value.actRuleCash)
        writer.name("endTime")
        nullableIntAdapter.toJson(writer, value.endTime)
        writer.name("startTime")
        nullableIntAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }
}
