/*
 * Converts Coupon objects to and from JSON objects with Moshi, matching 18 keys by name. fromJson
 * reads each known key into a local nullable variable and ignores unknown keys. It records in a
 * bit mask whether showType and limitDaily appeared. It then builds the Coupon through a
 * constructor that is looked up by reflection, cached, and takes that mask. One value adapter is
 * made per type from the Moshi instance and shared by the fields of that type, and toJson reuses
 * the same adapters to write every key in a fixed order.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Coupon>() {

    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson match on. It is also the position of the matching constructor parameter, so
     * inserting a key shifts every later index and every mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "couponName",
            "endTime", "expiryDate", "expiryDateType", "floorCount", "give", "hasReceived",
            "limitAmount", "limitType", "range", "rangeExt", "rangeExtInfo", "showType",
            "startTime", "typeExt", "yxCouponId", "limitDaily")

    /**
     * One adapter per type serves every field of that type; the name passed is only the first
     * field that asked for it.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "couponName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "endTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "expiryDate")

    /**
     * The boxed Boolean type makes this adapter accept JSON null and return it, so hasReceived
     * never throws on null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasReceived")

    private val rangeExtInfoAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "rangeExtInfo")

    /**
     * This is shared by showType and limitDaily; both are nullable Ints and neither throws on JSON
     * null.
     */
    private val showTypeAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "showType")

    // Cached constructor that takes the default-value mask and marker.
    @Volatile
    private var constructorRef: Constructor<Coupon>? = null

    /**
     * Required keys fail in two ways: JSON null throws at once from unexpectedNull, and an absent
     * key throws from missingProperty only after the whole object has been read. A repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Coupon {
        var amount: Double? = null
        var couponName: String? = null
        var endTime: Long? = null
        var expiryDate: Int? = null
        var expiryDateType: Int? = null
        var floorCount: Int? = null
        var give: Int? = null
        var hasReceived: Boolean? = null
        var limitAmount: Double? = null
        var limitType: Int? = null
        var range: Int? = null
        var rangeExt: String? = null
        var rangeExtInfo: String? = null
        var showType: Int? = null
        var startTime: Long? = null
        var typeExt: Int? = null
        var yxCouponId: Int? = null
        var limitDaily: Int? = null
        // A set bit means the parameter at that index takes its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the name in options, or -1 when the name is not among
            // them.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The elvis operator rejects an explicit null here; a key that is simply
                    // missing leaves amount null and is caught later at construction.
                    amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                }
                1 -> {
                    couponName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponName",
                            "couponName", reader)
                }
                2 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                            "endTime", reader)
                }
                3 -> {
                    expiryDate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDate",
                            "expiryDate", reader)
                }
                4 -> {
                    expiryDateType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDateType",
                            "expiryDateType", reader)
                }
                5 -> {
                    floorCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floorCount",
                            "floorCount", reader)
                }
                6 -> {
                    give = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("give", "give",
                            reader)
                }
                7 -> {
                    // No null check and no mask bit, so a missing key and an explicit null both
                    // reach the constructor as null.
                    hasReceived = booleanAdapter.fromJson(reader)
                }
                8 -> {
                    limitAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitAmount",
                            "limitAmount", reader)
                }
                9 -> {
                    limitType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limitType",
                            "limitType", reader)
                }
                10 -> {
                    range = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("range", "range",
                            reader)
                }
                11 -> {
                    rangeExt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rangeExt",
                            "rangeExt", reader)
                }
                12 -> {
                    // The value may be null and is passed through as is; a missing key also gives
                    // null.
                    rangeExtInfo = rangeExtInfoAdapter.fromJson(reader)
                }
                13 -> {
                    showType = showTypeAdapter.fromJson(reader)
                    // Clearing bit 13 (0x2000) marks showType as present, so the constructor uses
                    // the value read, even null. Example: mask0 -1 becomes 0xffffdfff. If the key
                    // never appears, the bit stays set and the Kotlin default constructor takes
                    // the property's default instead.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                            "startTime", reader)
                }
                15 -> {
                    typeExt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeExt",
                            "typeExt", reader)
                }
                16 -> {
                    yxCouponId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCouponId",
                            "yxCouponId", reader)
                }
                17 -> {
                    limitDaily = showTypeAdapter.fromJson(reader)
                    // Clearing bit 17 (0x20000) does the same for limitDaily. With both keys
                    // present, mask0 becomes 0xfffddfff.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list is the 18 properties in declaration order, with primitive classes for
        // non-null numbers and object classes for nullable ones, then an Int mask and the
        // default-constructor marker. It must match Coupon's synthetic default constructor exactly
        // or the lookup fails.
        val localConstructor: Constructor<Coupon> = this.constructorRef
                ?: Coupon::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                        String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Boolean::class.javaObjectType,
                        Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaObjectType, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the same order as the parameter types. Each required value is
        // checked here for absence, mask0 goes in the mask slot and null in the marker slot.
        return localConstructor.newInstance(
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                couponName ?: throw Util.missingProperty("couponName", "couponName", reader),
                endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader),
                expiryDateType ?: throw Util.missingProperty("expiryDateType",
                        "expiryDateType", reader),
                floorCount ?: throw Util.missingProperty("floorCount", "floorCount", reader),
                give ?: throw Util.missingProperty("give", "give", reader),
                hasReceived,
                limitAmount ?: throw Util.missingProperty("limitAmount", "limitAmount", reader),
                limitType ?: throw Util.missingProperty("limitType", "limitType", reader),
                range ?: throw Util.missingProperty("range", "range", reader),
                rangeExt ?: throw Util.missingProperty("rangeExt", "rangeExt", reader),
                rangeExtInfo,
                showType,
                startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                typeExt ?: throw Util.missingProperty("typeExt", "typeExt", reader),
                yxCouponId ?: throw Util.missingProperty("yxCouponId", "yxCouponId", reader),
                limitDaily,
                mask0,
                null
        )
    }

    /**
     * Only a non-null value is accepted here; nullSafe() wraps this adapter to allow null.
     */
    override fun toJson(writer: JsonWriter, value: Coupon?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in the same order, whatever order they arrived in.
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("couponName")
        stringAdapter.toJson(writer, value.couponName)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("expiryDate")
        intAdapter.toJson(writer, value.expiryDate)
        writer.name("expiryDateType")
        intAdapter.toJson(writer, value.expiryDateType)
        writer.name("floorCount")
        intAdapter.toJson(writer, value.floorCount)
        writer.name("give")
        intAdapter.toJson(writer, value.give)
        writer.name("hasReceived")
        // A null hasReceived goes to the writer as a JSON null; whether the key is kept then
        // depends on the writer's serializeNulls setting. The same holds for rangeExtInfo,
        // showType and limitDaily.
        booleanAdapter.toJson(writer, value.hasReceived)
        writer.name("limitAmount")
        doubleAdapter.toJson(writer, value.limitAmount)
        writer.name("limitType")
        intAdapter.toJson(writer, value.limitType)
        writer.name("range")
        intAdapter.toJson(writer, value.range)
        writer.name("rangeExt")
        stringAdapter.toJson(writer, value.rangeExt)
        writer.name("rangeExtInfo")
        rangeExtInfoAdapter.toJson(writer, value.rangeExtInfo)
        writer.name("showType")
        showTypeAdapter.toJson(writer, value.showType)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("typeExt")
        intAdapter.toJson(writer, value.typeExt)
        writer.name("yxCouponId")
        intAdapter.toJson(writer, value.yxCouponId)
        writer.name("limitDaily")
        showTypeAdapter.toJson(writer, value.limitDaily)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 28 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 6
        // for "Coupon" and 1 for ')'.
        return buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Coupon")
            append(')')
        }
    }
}
