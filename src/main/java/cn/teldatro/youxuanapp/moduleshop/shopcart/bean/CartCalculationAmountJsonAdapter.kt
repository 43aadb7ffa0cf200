/*
 * Turns a cart-calculation JSON object into a CartCalculationAmount and writes one back out, using
 * Moshi. Each JSON key is matched by position against a fixed name table, then decoded by a
 * per-type child adapter that the constructor obtains from Moshi. Keys that appear in the input
 * are recorded in a bit mask. Once the object is consumed, the mask and the collected values go to
 * a constructor looked up by reflection and cached after first use, so that properties absent from
 * the JSON keep their Kotlin defaults. Writing walks the same thirteen properties in a fixed
 * order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CartCalculationAmountJsonAdapter(moshi: Moshi) : JsonAdapter<CartCalculationAmount>() {

    /**
     * The position of each name here is the number that selectName returns, and the branches in
     * fromJson rely on it: "actAllowance" is 0 and "yxCouponAmount" is 12. Reordering or inserting
     * a name without renumbering those branches and their mask bits would store values in the
     * wrong property.
     */
    private final val options: JsonReader.Options =
        JsonReader.Options.of("actAllowance", "actDiscountAmount", "actDiscountMap", "actMorePromotionAmount", "actMorePromotionMap", "amount", "couponMap", "goodsMap", "notAllowedBuyTips", "orgBrandMap", "totalGoodsOriginalPrice", "totalPreferentialAmount", "yxCouponAmount")
        
    
    private final val nullableMapOfStringActAllowanceAdapter: JsonAdapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.ActAllowance>?>
    
    /**
     * One Double adapter serves six properties: actDiscountAmount, actMorePromotionAmount, amount,
     * totalGoodsOriginalPrice, totalPreferentialAmount and yxCouponAmount. The JSON name passed
     * for it in init is only the first of those.
     */
    private final val nullableDoubleAdapter: JsonAdapter<kotlin.Double?>
    
    private final val nullableMapOfStringActDiscountMapAdapter: JsonAdapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.ActDiscountMap>?>
    
    private final val nullableMapOfStringActMorePromotionMapAdapter: JsonAdapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.ActMorePromotionMap>?>
    
    private final val nullableMapOfStringCouponMapAdapter: JsonAdapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.CouponMap>?>
    
    private final val nullableMapOfStringGoodsMapAdapter: JsonAdapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.GoodsMap>?>
    
    private final val nullableStringAdapter: JsonAdapter<kotlin.String?>
    
    private final val nullableMapOfStringOrgBrandMapAdapter: JsonAdapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.OrgBrandMap>?>
    
    /**
     * Each child adapter is requested from Moshi once per instance of this adapter and then reused
     * for every read and write. Map types are built with Types.newParameterizedType, so Moshi can
     * find the adapter for the nested value class. The trailing string is the property name Moshi
     * uses when it reports an error.
     */
    init {
        this.nullableMapOfStringActAllowanceAdapter = 
            moshi.adapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.ActAllowance>?>(Types.newParameterizedType(MutableMap::class.java, kotlin.String::class.java, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.ActAllowance::class.java), kotlin.collections.emptySet(),
            "actAllowance")
        this.nullableDoubleAdapter = 
            moshi.adapter<kotlin.Double?>(Double::class.javaObjectType, kotlin.collections.emptySet(),
            "actDiscountAmount")
        this.nullableMapOfStringActDiscountMapAdapter = 
            moshi.adapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.ActDiscountMap>?>(Types.newParameterizedType(MutableMap::class.java, kotlin.String::class.java, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.ActDiscountMap::class.java), kotlin.collections.emptySet(),
            "actDiscountMap")
        this.nullableMapOfStringActMorePromotionMapAdapter = 
            moshi.adapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.ActMorePromotionMap>?>(Types.newParameterizedType(MutableMap::class.java, kotlin.String::class.java, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.ActMorePromotionMap::class.java), kotlin.collections.emptySet(),
            "actMorePromotionMap")
        this.nullableMapOfStringCouponMapAdapter = 
            moshi.adapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.CouponMap>?>(Types.newParameterizedType(MutableMap::class.java, kotlin.String::class.java, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.CouponMap::class.java), kotlin.collections.emptySet(),
            "couponMap")
        this.nullableMapOfStringGoodsMapAdapter = 
            moshi.adapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.GoodsMap>?>(Types.newParameterizedType(MutableMap::class.java, kotlin.String::class.java, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.GoodsMap::class.java), kotlin.collections.emptySet(),
            "goodsMap")
        this.nullableStringAdapter = 
            moshi.adapter<kotlin.String?>(kotlin.String::class.java, kotlin.collections.emptySet(),
            "notAllowedBuyTips")
        this.nullableMapOfStringOrgBrandMapAdapter = 
            moshi.adapter<Map<kotlin.String, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.OrgBrandMap>?>(Types.newParameterizedType(MutableMap::class.java, kotlin.String::class.java, cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount.OrgBrandMap::class.java), kotlin.collections.emptySet(),
            "orgBrandMap")
    }


    /**
     * Holds the reflective constructor after the first fromJson call. Volatile makes a value
     * stored by one thread visible to others. Two threads racing on a cold cache each look it up
     * and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<CartCalculationAmount>? = null

    public override fun toString(): kotlin.String = buildString(43) { append("GeneratedJsonAdapter(").append("CartCalculationAmount").append(')') }

    /**
     * Starts every property at null and the mask at all ones, which means nothing has been read
     * yet. It consumes one JSON object and then builds the result with a single reflective
     * constructor call. An explicit JSON null still clears its bit, so the property ends up null
     * rather than at its default.
     */
    public override fun fromJson(reader: JsonReader): CartCalculationAmount {
        var actAllowance: Map<String, CartCalculationAmount.ActAllowance>? = null
        var actDiscountAmount: kotlin.Double? = null
        var actDiscountMap: Map<String, CartCalculationAmount.ActDiscountMap>? = null
        var actMorePromotionAmount: kotlin.Double? = null
        var actMorePromotionMap: Map<String, CartCalculationAmount.ActMorePromotionMap>? = null
        var amount: kotlin.Double? = null
        var couponMap: Map<String, CartCalculationAmount.CouponMap>? = null
        var goodsMap: Map<String, CartCalculationAmount.GoodsMap>? = null
        var notAllowedBuyTips: kotlin.String? = null
        var orgBrandMap: Map<String, CartCalculationAmount.OrgBrandMap>? = null
        var totalGoodsOriginalPrice: kotlin.Double? = null
        var totalPreferentialAmount: kotlin.Double? = null
        var yxCouponAmount: kotlin.Double? = null
        // A cleared bit marks a property read from JSON; set bits make the constructor use its default
        var mask0: Int = -1
        // Fails unless the next token opens an object. A JSON null at the top level is not
        // accepted here unless the adapter is wrapped with nullSafe.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the next name in options, or -1 when the name is not in the
            // table. If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped. skipValue consumes a whole nested object or array,
                    // so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actAllowance = this.nullableMapOfStringActAllowanceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    actDiscountAmount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    actDiscountMap = this.nullableMapOfStringActDiscountMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    actMorePromotionAmount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    actMorePromotionMap = this.nullableMapOfStringActMorePromotionMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    amount = this.nullableDoubleAdapter.fromJson(reader)
                    // Worked example: if the input holds only "amount", only this branch runs, and
                    // the mask goes from -1 to 0xffffffdf, with just bit 5 cleared. The
                    // constructor then uses defaults for the other twelve properties.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    couponMap = this.nullableMapOfStringCouponMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    goodsMap = this.nullableMapOfStringGoodsMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    notAllowedBuyTips = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    orgBrandMap = this.nullableMapOfStringOrgBrandMapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    totalGoodsOriginalPrice = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    totalPreferentialAmount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    yxCouponAmount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace. Any unexpected token left here makes the read fail before an
        // object is built.
        reader.endObject()
        // Synthetic defaults constructor: the properties, the mask and a marker argument
        val localConstructor: java.lang.reflect.Constructor<CartCalculationAmount> = this.constructorRef ?:
            CartCalculationAmount::class.java.getDeclaredConstructor(Map::class.java, Double::class.javaObjectType, Map::class.java, Double::class.javaObjectType, Map::class.java, Double::class.javaObjectType, Map::class.java, Map::class.java, String::class.java, Map::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments must follow the parameter order given to getDeclaredConstructor: the
        // thirteen properties, then the mask, then null for the marker slot. Any exception thrown
        // inside the constructor surfaces wrapped by Java reflection.
        return localConstructor.newInstance(actAllowance, actDiscountAmount, actDiscountMap, actMorePromotionAmount, actMorePromotionMap, amount, couponMap, goodsMap, notAllowedBuyTips, orgBrandMap, totalGoodsOriginalPrice, totalPreferentialAmount, yxCouponAmount, mask0, null)
    }

    /**
     * Rejects a null value outright. The caller has to wrap the adapter with nullSafe to write
     * JSON null.
     */
    public override fun toJson(writer: JsonWriter, value: CartCalculationAmount?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes all thirteen properties in the same order as options, whether or not they were
        // present when the object was read. Whether a null property shows up as "name": null or is
        // left out depends on the writer's serializeNulls setting.
        writer.name("actAllowance")
        this.nullableMapOfStringActAllowanceAdapter.toJson(writer, value.actAllowance)
        writer.name("actDiscountAmount")
        this.nullableDoubleAdapter.toJson(writer, value.actDiscountAmount)
        writer.name("actDiscountMap")
        this.nullableMapOfStringActDiscountMapAdapter.toJson(writer, value.actDiscountMap)
        writer.name("actMorePromotionAmount")
        this.nullableDoubleAdapter.toJson(writer, value.actMorePromotionAmount)
        writer.name("actMorePromotionMap")
        this.nullableMapOfStringActMorePromotionMapAdapter.toJson(writer, value.actMorePromotionMap)
        writer.name("amount")
        this.nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("couponMap")
        this.nullableMapOfStringCouponMapAdapter.toJson(writer, value.couponMap)
        writer.name("goodsMap")
        this.nullableMapOfStringGoodsMapAdapter.toJson(writer, value.goodsMap)
        writer.name("notAllowedBuyTips")
        this.nullableStringAdapter.toJson(writer, value.notAllowedBuyTips)
        writer.name("orgBrandMap")
        this.nullableMapOfStringOrgBrandMapAdapter.toJson(writer, value.orgBrandMap)
        writer.name("totalGoodsOriginalPrice")
        this.nullableDoubleAdapter.toJson(writer, value.totalGoodsOriginalPrice)
        writer.name("totalPreferentialAmount")
        this.nullableDoubleAdapter.toJson(writer, value.totalPreferentialAmount)
        writer.name("yxCouponAmount")
        this.nullableDoubleAdapter.toJson(writer, value.yxCouponAmount)
        writer.endObject()
    }
}
