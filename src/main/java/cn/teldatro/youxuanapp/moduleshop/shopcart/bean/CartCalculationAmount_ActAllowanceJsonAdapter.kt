/*
 * Reads and writes CartCalculationAmount.ActAllowance through Moshi with the same approach as the
 * parent adapter. Five keys are matched by position against a name table, and each key found
 * clears one bit of a mask. The mask and the values go to a constructor found by reflection and
 * cached, so that missing keys keep their defaults. Writing emits the five properties in table
 * order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CartCalculationAmount_ActAllowanceJsonAdapter(moshi: Moshi) : JsonAdapter<CartCalculationAmount.ActAllowance>() {

    /**
     * Indices 0 to 4 from selectName map to these names in order. They must stay aligned with the
     * when branches and with the mask bits 0 to 4.
     */
    private final val options: JsonReader.Options =
        JsonReader.Options.of("actAllowanceId", "actTips1", "actTips2", "isMakeUpTheBill", "preferentialAmount")
        
    
    /**
     * Shared by actAllowanceId, isMakeUpTheBill and preferentialAmount. Each of those JSON values
     * must therefore be an integer that fits in an Int, or null.
     */
    private final val nullableIntAdapter: JsonAdapter<kotlin.Int?>
    
    private final val nullableStringAdapter: JsonAdapter<kotlin.String?>
    
    /**
     * The names passed here label errors only. The Int adapter is also used for the other two Int
     * properties, and the String adapter for actTips2 as well.
     */
    init {
        this.nullableIntAdapter = 
            moshi.adapter<kotlin.Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(),
            "actAllowanceId")
        this.nullableStringAdapter = 
            moshi.adapter<kotlin.String?>(kotlin.String::class.java, kotlin.collections.emptySet(),
            "actTips1")
    }


    /**
     * Caches the reflective constructor across calls. Volatile makes a lookup stored by one thread
     * visible to the others.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<CartCalculationAmount.ActAllowance>? = null

    public override fun toString(): kotlin.String = buildString(56) { append("GeneratedJsonAdapter(").append("CartCalculationAmount.ActAllowance").append(')') }

    /**
     * Every property starts at null and every mask bit starts set. A key that appears with a JSON
     * null clears its bit, so the property is constructed as null instead of taking its default.
     */
    public override fun fromJson(reader: JsonReader): CartCalculationAmount.ActAllowance {
        var actAllowanceId: kotlin.Int? = null
        var actTips1: kotlin.String? = null
        var actTips2: kotlin.String? = null
        var isMakeUpTheBill: kotlin.Int? = null
        var preferentialAmount: kotlin.Int? = null
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not found in options gives -1. That name and its whole value are then
            // skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actAllowanceId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    actTips1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    actTips2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isMakeUpTheBill = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // Worked example: an input holding only actTips1 and preferentialAmount clears
                    // bits 1 and 4. That leaves the mask at 0xffffffed, so defaults apply to
                    // actAllowanceId, actTips2 and isMakeUpTheBill.
                    preferentialAmount = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: the properties, the mask and a marker argument
        val localConstructor: java.lang.reflect.Constructor<CartCalculationAmount.ActAllowance> = this.constructorRef ?:
            CartCalculationAmount.ActAllowance::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments match the lookup order above: the five properties, then the mask, then
        // null in the marker slot.
        return localConstructor.newInstance(actAllowanceId, actTips1, actTips2, isMakeUpTheBill, preferentialAmount, mask0, null)
    }

    /**
     * Throws on a null value unless the adapter is wrapped with nullSafe. Otherwise it writes
     * every property in the order of options.
     */
    public override fun toJson(writer: JsonWriter, value: CartCalculationAmount.ActAllowance?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actAllowanceId")
        this.nullableIntAdapter.toJson(writer, value.actAllowanceId)
        writer.name("actTips1")
        this.nullableStringAdapter.toJson(writer, value.actTips1)
        writer.name("actTips2")
        this.nullableStringAdapter.toJson(writer, value.actTips2)
        writer.name("isMakeUpTheBill")
        this.nullableIntAdapter.toJson(writer, value.isMakeUpTheBill)
        writer.name("preferentialAmount")
        this.nullableIntAdapter.toJson(writer, value.preferentialAmount)
        writer.endObject()
    }
}
