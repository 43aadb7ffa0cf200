/*
 * Converts the ActMorePromotionMap cart bean to and from a five-key JSON object through Moshi.
 * fromJson reads each known key with a delegate adapter for its type, records present keys in a
 * bit mask, and builds the bean through a cached reflective constructor that fills absent
 * properties with defaults. toJson writes the same five keys in the same order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartCalculationAmount_ActMorePromotionMapJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartCalculationAmount.ActMorePromotionMap>() {
    /**
     * Names are in alphabetical order, and selectName returns a match's index, so this order must
     * line up with the when branches and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actMorePromotionId",
        "actTips1", "actTips2", "isMakeUpTheBill", "preferentialAmount")

    /**
     * One string adapter is shared by the three string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "actMorePromotionId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "isMakeUpTheBill")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "preferentialAmount")

    /**
     * Set on the first fromJson call. Two threads making that first call at once may each look the
     * constructor up and store it.
     */
    @Volatile
    private var constructorRef:
            Constructor<CartCalculationAmount.ActMorePromotionMap>? = null

    /**
     * The capacity of 63 is the 21-character prefix plus the 41-character class name plus one
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilder(63)
            .append("GeneratedJsonAdapter(").append("CartCalculationAmount.ActMorePromotionMap")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): CartCalculationAmount.ActMorePromotionMap {
        var actMorePromotionId: String? = null
        var actTips1: String? = null
        var actTips2: String? = null
        var isMakeUpTheBill: Int? = null
        var preferentialAmount: Double? = null
        // A cleared bit marks a property read from JSON; set bits use the constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key returns -1, and both its name and its value are skipped so
                    // the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actMorePromotionId = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so null overrides the
                    // default. A key that is missing leaves its bit set.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    actTips1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    actTips2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isMakeUpTheBill = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    preferentialAmount = this.nullableDoubleAdapter.fromJson(reader)
                    // If only actTips1 and preferentialAmount appear, mask0 becomes -1 and not 2
                    // and not 0x10, which is -19.
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // The parameter types are the five property types, then the Int mask, then the marker
        // class. If the bean has no constructor with exactly this list, getDeclaredConstructor
        // throws NoSuchMethodException.
        val localConstructor = this.constructorRef ?:
        CartCalculationAmount.ActMorePromotionMap::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaObjectType, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
        }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            actMorePromotionId,
            actTips1,
            actTips2,
            isMakeUpTheBill,
            preferentialAmount,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter , value: CartCalculationAmount.ActMorePromotionMap?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys holding null are still named; whether they reach the output depends on the writer's
        // serializeNulls setting.
        writer.name("actMorePromotionId")
        this.nullableStringAdapter.toJson(writer, value.actMorePromotionId)
        writer.name("actTips1")
        this.nullableStringAdapter.toJson(writer, value.actTips1)
        writer.name("actTips2")
        this.nullableStringAdapter.toJson(writer, value.actTips2)
        writer.name("isMakeUpTheBill")
        this.nullableIntAdapter.toJson(writer, value.isMakeUpTheBill)
        writer.name("preferentialAmount")
        this.nullableDoubleAdapter.toJson(writer, value.preferentialAmount)
        writer.endObject()
    }
}
