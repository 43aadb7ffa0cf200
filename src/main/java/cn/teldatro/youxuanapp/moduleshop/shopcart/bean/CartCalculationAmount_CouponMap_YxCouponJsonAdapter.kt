/*
 * Converts the YxCoupon cart bean, a 23-property coupon record, to and from JSON through Moshi.
 * fromJson reads each known key through one of four shared nullable adapters (double, string,
 * long, int) and clears that key's bit in a single Int mask. It then creates the bean by
 * reflection through a constructor that takes the mask, so properties whose keys were absent get
 * their declared defaults. toJson emits all 23 keys back in the same alphabetical order, each
 * through the same adapter used to read it. The cached constructor reference is the only state
 * that changes between calls.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartCalculationAmount_CouponMap_YxCouponJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartCalculationAmount.CouponMap.YxCoupon>() {
    /**
     * There are 23 names in alphabetical order. selectName returns indices 0 to 22, each index is
     * both the when branch and the mask bit position, and the highest bit, 22, still fits in one
     * Int.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "couponName",
        "endTime", "expiryDate", "expiryDateType", "floorCount", "give", "groupId", "limitAmount",
        "limitCount", "limitDaily", "limitType", "range", "rangeExt", "rangeExtInfo", "showType",
        "startTime", "status", "type", "typeExt", "usePermission", "userRank", "yxCouponId")

    /**
     * This adapter serves amount and limitAmount.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    /**
     * This adapter serves couponName, rangeExt and rangeExtInfo.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "couponName")

    /**
     * This adapter serves endTime and startTime. A number that fits an Int is still read here as a
     * Long.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "endTime")

    /**
     * This one adapter serves all 16 int-typed keys, from expiryDate through yxCouponId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "expiryDate")

    /**
     * It is null until the first fromJson call finds the constructor. It is then reused, sparing a
     * reflective lookup on each parse.
     */
    @Volatile
    private var constructorRef:
            Constructor<CartCalculationAmount.CouponMap.YxCoupon>? = null

    /**
     * 62 is the prefix (21), plus the 40-character nested class name, plus the closing
     * parenthesis.
     */
    override fun toString(): String =
        StringBuilder(62)
            .append("GeneratedJsonAdapter(").append("CartCalculationAmount.CouponMap.YxCoupon")
            .append(')').toString()

    override fun fromJson(reader: JsonReader):
            CartCalculationAmount.CouponMap.YxCoupon {
        // Every local starts as null. A local whose key never appears is still passed to the
        // constructor, but its set mask bit makes the constructor use the default instead.
        var amount: Double? = null
        var couponName: String? = null
        var endTime: Long? = null
        var expiryDate: Int? = null
        var expiryDateType: Int? = null
        var floorCount: Int? = null
        var give: Int? = null
        var groupId: Int? = null
        var limitAmount: Double? = null
        var limitCount: Int? = null
        var limitDaily: Int? = null
        var limitType: Int? = null
        var range: Int? = null
        var rangeExt: String? = null
        var rangeExtInfo: String? = null
        var showType: Int? = null
        var startTime: Long? = null
        var status: Int? = null
        var type: Int? = null
        var typeExt: Int? = null
        var usePermission: Int? = null
        var userRank: Int? = null
        var yxCouponId: Int? = null
        // A cleared bit marks a property read from JSON; set bits use the constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys that are not among the 23 options return -1 and are skipped together
                    // with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = this.nullableDoubleAdapter.fromJson(reader)
                    // For example, if only amount and yxCouponId appear, mask0 becomes -1 and not
                    // 1 and not 0x400000, which is -4194306.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    couponName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A non-numeric value or a malformed number makes the delegate adapter throw,
                    // and parsing stops without a bean.
                    endTime = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    expiryDate = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    expiryDateType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    floorCount = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    give = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    groupId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    limitAmount = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    limitCount = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    limitDaily = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    limitType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    range = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    rangeExt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    rangeExtInfo = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    showType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    startTime = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    status = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    type = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    typeExt = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    usePermission = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    userRank = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    yxCouponId = this.nullableIntAdapter.fromJson(reader)
                    // This is the last branch and clears bit 22, the highest bit used. If every
                    // key is present, bits 0 to 22 are all cleared, leaving -8388608.
                    mask0 = mask0 and 0x400000.inv()
                }
            }
        }
        reader.endObject()
        // There are 25 parameter types: the 23 property types in key order, the Int mask, and the
        // marker class. A mismatch in any position makes the lookup throw NoSuchMethodException.
        val localConstructor: Constructor<CartCalculationAmount.CouponMap.YxCoupon> =
            this.constructorRef ?:
            CartCalculationAmount.CouponMap.YxCoupon::class.java.getDeclaredConstructor(
                Double::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
                Long::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The cache is stored only after a successful lookup, so a failed lookup is
                    // retried on the next call.
                    this.constructorRef = it
        }
        // The arguments must match the lookup order position for position. The trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            amount,
            couponName,
            endTime,
            expiryDate,
            expiryDateType,
            floorCount,
            give,
            groupId,
            limitAmount,
            limitCount,
            limitDaily,
            limitType,
            range,
            rangeExt,
            rangeExtInfo,
            showType,
            startTime,
            status,
            type,
            typeExt,
            usePermission,
            userRank,
            yxCouponId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter ,
                        value: CartCalculationAmount.CouponMap.YxCoupon?) {
        // Null is rejected here. Callers that may pass null need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list. Null values are handed to the
        // writer, which omits them unless serializeNulls is on.
        writer.name("amount")
        this.nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("couponName")
        this.nullableStringAdapter.toJson(writer, value.couponName)
        writer.name("endTime")
        this.nullableLongAdapter.toJson(writer, value.endTime)
        writer.name("expiryDate")
        this.nullableIntAdapter.toJson(writer, value.expiryDate)
        writer.name("expiryDateType")
        this.nullableIntAdapter.toJson(writer, value.expiryDateType)
        writer.name("floorCount")
        this.nullableIntAdapter.toJson(writer, value.floorCount)
        writer.name("give")
        this.nullableIntAdapter.toJson(writer, value.give)
        writer.name("groupId")
        this.nullableIntAdapter.toJson(writer, value.groupId)
        writer.name("limitAmount")
        this.nullableDoubleAdapter.toJson(writer, value.limitAmount)
        writer.name("limitCount")
        this.nullableIntAdapter.toJson(writer, value.limitCount)
        writer.name("limitDaily")
        this.nullableIntAdapter.toJson(writer, value.limitDaily)
        writer.name("limitType")
        this.nullableIntAdapter.toJson(writer, value.limitType)
        writer.name("range")
        this.nullableIntAdapter.toJson(writer, value.range)
        writer.name("rangeExt")
        this.nullableStringAdapter.toJson(writer, value.rangeExt)
        writer.name("rangeExtInfo")
        this.nullableStringAdapter.toJson(writer, value.rangeExtInfo)
        writer.name("showType")
        this.nullableIntAdapter.toJson(writer, value.showType)
        writer.name("startTime")
        this.nullableLongAdapter.toJson(writer, value.startTime)
        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value.status)
        writer.name("type")
        this.nullableIntAdapter.toJson(writer, value.type)
        writer.name("typeExt")
        this.nullableIntAdapter.toJson(writer, value.typeExt)
        writer.name("usePermission")
        this.nullableIntAdapter.toJson(writer, value.usePermission)
        writer.name("userRank")
        this.nullableIntAdapter.toJson(writer, value.userRank)
        writer.name("yxCouponId")
        // This is the last key, after which the object is closed.
        this.nullableIntAdapter.toJson(writer, value.yxCouponId)
        writer.endObject()
    }
}
