/*
 * Reads and writes CartCalculationAmount.ActDiscountMap through Moshi. The parsing loop, mask and
 * cached constructor follow the same pattern as the ActAllowance adapter. The key names differ in
 * one place: the identifier is "actDiscountId" and it is read as a String. preferentialAmount is
 * read as a Double rather than an Int. Keys missing from the input fall back to the constructor
 * defaults, and unknown keys are skipped.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CartCalculationAmount_ActDiscountMapJsonAdapter(moshi: Moshi) : JsonAdapter<CartCalculationAmount.ActDiscountMap>() {

    /**
     * Name positions 0 to 4 match the branch numbers in fromJson and mask bits 0 to 4. Keep the
     * three in step when editing.
     */
    private final val options: JsonReader.Options =
        JsonReader.Options.of("actDiscountId", "actTips1", "actTips2", "isMakeUpTheBill", "preferentialAmount")
        
    
    private final val nullableStringAdapter: JsonAdapter<kotlin.String?>
    
    /**
     * Used only for isMakeUpTheBill, so that JSON value must be an integer within Int range, or
     * null.
     */
    private final val nullableIntAdapter: JsonAdapter<kotlin.Int?>
    
    /**
     * Used only for preferentialAmount. Here that value may carry a fraction, unlike the Int-typed
     * property of the same name in ActAllowance.
     */
    private final val nullableDoubleAdapter: JsonAdapter<kotlin.Double?>
    
    /**
     * Each adapter comes from Moshi once, when this adapter is created. The String adapter is
     * shared by actDiscountId, actTips1 and actTips2.
     */
    init {
        this.nullableStringAdapter = 
            moshi.adapter<kotlin.String?>(kotlin.String::class.java, kotlin.collections.emptySet(),
            "actDiscountId")
        this.nullableIntAdapter = 
            moshi.adapter<kotlin.Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(),
            "isMakeUpTheBill")
        this.nullableDoubleAdapter = 
            moshi.adapter<kotlin.Double?>(Double::class.javaObjectType, kotlin.collections.emptySet(),
            "preferentialAmount")
    }


    /**
     * Caches the constructor found by reflection. Volatile lets threads see a value stored by
     * another thread.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<CartCalculationAmount.ActDiscountMap>? = null

    public override fun toString(): kotlin.String = buildString(58) { append("GeneratedJsonAdapter(").append("CartCalculationAmount.ActDiscountMap").append(')') }

    /**
     * Collects up to five values from one JSON object, then builds the instance with a single
     * reflective call. A repeated key keeps its last value. Absent keys leave their bits set, so
     * the constructor substitutes defaults for them.
     */
    public override fun fromJson(reader: JsonReader): CartCalculationAmount.ActDiscountMap {
        var actDiscountId: kotlin.String? = null
        var actTips1: kotlin.String? = null
        var actTips2: kotlin.String? = null
        var isMakeUpTheBill: kotlin.Int? = null
        var preferentialAmount: kotlin.Double? = null
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, and that name and its value are
            // skipped. Numbers 0 to 4 pick the branches below.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actDiscountId = this.nullableStringAdapter.fromJson(reader)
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
                    // Worked example: with only actDiscountId and preferentialAmount present, bits
                    // 0 and 4 are cleared. That leaves the mask at 0xffffffee, and the three tip
                    // and flag properties keep their defaults.
                    preferentialAmount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Synthetic defaults constructor: the properties, the mask and a marker argument
        val localConstructor: java.lang.reflect.Constructor<CartCalculationAmount.ActDiscountMap> = this.constructorRef ?:
            CartCalculationAmount.ActDiscountMap::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The argument order must equal the getDeclaredConstructor list: String, String, String,
        // Int, Double, then the Int mask and a null marker. Otherwise the reflective call fails.
        return localConstructor.newInstance(actDiscountId, actTips1, actTips2, isMakeUpTheBill, preferentialAmount, mask0, null)
    }

    /**
     * Fails on null input unless the adapter is wrapped with nullSafe. It writes all five
     * properties in the order of options. Whether nulls appear in the output depends on the
     * writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: CartCalculationAmount.ActDiscountMap?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscountId")
        this.nullableStringAdapter.toJson(writer, value.actDiscountId)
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
