/*
 * Converts between JSON objects and OrganizationGoods values using Moshi. fromJson reads keys in
 * any order and matches each one by its position in the options table. It sends each value through
 * one of the per-type delegate adapters built once in the constructor. It then calls
 * OrganizationGoods's default-aware constructor, which it finds by reflection and caches, passing
 * a bitmask that records which defaulted parameters were actually read. toJson writes every
 * property back under the same names in one fixed order.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrganizationGoodsJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationGoods>() {
    /**
     * The index of each name here is the number matched in fromJson's when, so inserting or
     * reordering a name shifts every branch after it, and both places must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("afterSale", "brandId", "brandImageUrl",
            "brandParentName", "dailyPrice", "marketPrice", "goodsId", "goodsName", "goodsNumber",
            "goodsSpecId", "information", "isFreeShipping", "lowestPrice", "saleEndTime",
            "saleStartTime", "sales", "sellingPoint", "shelfState", "supplyPrice", "riseBatch",
            "totalStock", "brandName", "goodsGroupName")

    /**
     * Each delegate is fetched once per adapter instance and reused for every property of its
     * type, not only the property named in the call.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "afterSale")

    /**
     * This is built the same way as optionalStringAdapter; required keys differ only by the ?:
     * throw after each read in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "brandId")

    private val optionalStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "brandImageUrl")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "dailyPrice")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "marketPrice")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "saleEndTime")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "sales")

    @Volatile
    private var cachedConstructor: Constructor<OrganizationGoods>? = null

    /**
     * A required key that is present with JSON null throws unexpectedNull as soon as it is read,
     * while an absent required key throws missingProperty only at construction; a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): OrganizationGoods {
        var afterSale: Int? = null
        var brandId: String? = null
        var brandImageUrl: String? = null
        var brandParentName: String? = null
        // Starts at 0.0 rather than null so the primitive double slot always has a value; if the
        // key is absent, bit 4 of mask0 stays set, which asks the constructor for its default
        // instead.
        var dailyPrice: Double? = 0.0
        var marketPrice: Double? = null
        var goodsId: String? = null
        var goodsName: String? = null
        var goodsNumber: String? = null
        var goodsSpecId: String? = null
        var information: String? = null
        var isFreeShipping: Int? = null
        var lowestPrice: Double? = null
        var saleEndTime: Long? = null
        var saleStartTime: Long? = null
        var sales: Int? = null
        var sellingPoint: String? = null
        var shelfState: Int? = null
        var supplyPrice: Double? = null
        var riseBatch: Int? = null
        var totalStock: Int? = null
        var brandName: String? = null
        var goodsGroupName: String? = null
        // Every bit starts set, meaning "use the default" for that parameter, and bit i matches
        // constructor argument i counting from 0; reading dailyPrice (argument 4) and sales
        // (argument 15) leaves -1 with only bits 4 and 15 cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    afterSale = intAdapter.fromJson(reader)
                    if (afterSale == null) {
                        throw Util.unexpectedNull("afterSale", "afterSale", reader)
                    }
                }
                1 -> brandId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brandId", "brandId", reader)
                2 -> brandImageUrl = optionalStringAdapter.fromJson(reader)
                3 -> brandParentName = optionalStringAdapter.fromJson(reader)
                4 -> {
                    dailyPrice = doubleAdapter.fromJson(reader)
                    if (dailyPrice == null) {
                        throw Util.unexpectedNull("dailyPrice", "dailyPrice", reader)
                    }
                    // Clears bit 4 (0x10), the dailyPrice argument's position, so the parsed price
                    // is used.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    marketPrice = nullableDoubleAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // reaches the constructor instead of the default; sales, supplyPrice and
                    // totalStock work the same way.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> goodsId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                7 -> goodsName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsName", "goodsName", reader)
                8 -> goodsNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsNumber", "goodsNumber", reader)
                9 -> goodsSpecId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsSpecId", "goodsSpecId", reader)
                10 -> information = optionalStringAdapter.fromJson(reader)
                11 -> {
                    isFreeShipping = intAdapter.fromJson(reader)
                    if (isFreeShipping == null) {
                        throw Util.unexpectedNull("isFreeShipping", "isFreeShipping", reader)
                    }
                }
                // lowestPrice never clears a mask bit; whatever was read, or null, is passed as
                // is, like riseBatch and the optional strings.
                12 -> lowestPrice = nullableDoubleAdapter.fromJson(reader)
                13 -> saleEndTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("saleEndTime", "saleEndTime", reader)
                14 -> {
                    saleStartTime = longAdapter.fromJson(reader)
                    if (saleStartTime == null) {
                        throw Util.unexpectedNull("saleStartTime", "saleStartTime", reader)
                    }
                }
                15 -> {
                    sales = nullableIntAdapter.fromJson(reader)
                    // Bit 15 (0x8000) is the sales argument's position.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> sellingPoint = optionalStringAdapter.fromJson(reader)
                17 -> {
                    shelfState = intAdapter.fromJson(reader)
                    if (shelfState == null) {
                        throw Util.unexpectedNull("shelfState", "shelfState", reader)
                    }
                }
                18 -> {
                    supplyPrice = nullableDoubleAdapter.fromJson(reader)
                    // Bit 18 (0x40000) is the supplyPrice argument's position.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> riseBatch = nullableIntAdapter.fromJson(reader)
                20 -> {
                    totalStock = nullableIntAdapter.fromJson(reader)
                    // Bit 20 (0x100000) is the totalStock argument's position.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> brandName = optionalStringAdapter.fromJson(reader)
                22 -> goodsGroupName = optionalStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so a parent adapter finds the reader positioned after this
        // object.
        reader.endObject()
        // The parameter list must mirror OrganizationGoods's properties exactly: 23 types in
        // declaration order, then the Int mask and the DefaultConstructorMarker that Kotlin
        // appends to constructors with default arguments; any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OrganizationGoods> = this.cachedConstructor ?:
                OrganizationGoods::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                Double::class.javaPrimitiveType, Double::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Double::class.javaObjectType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // Required values are checked in argument order, so if several are absent the error names
        // the earliest one; mask0 fills the mask slot and null fills the marker slot.
        return localConstructor.newInstance(
                afterSale ?: throw Util.missingProperty("afterSale", "afterSale", reader),
                brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
                brandImageUrl,
                brandParentName,
                dailyPrice,
                marketPrice,
                goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
                goodsName ?: throw Util.missingProperty("goodsName", "goodsName", reader),
                goodsNumber ?: throw Util.missingProperty("goodsNumber", "goodsNumber", reader),
                goodsSpecId ?: throw Util.missingProperty("goodsSpecId", "goodsSpecId", reader),
                information,
                isFreeShipping ?: throw Util.missingProperty("isFreeShipping", "isFreeShipping", reader),
                lowestPrice,
                saleEndTime ?: throw Util.missingProperty("saleEndTime", "saleEndTime", reader),
                saleStartTime ?: throw Util.missingProperty("saleStartTime", "saleStartTime", reader),
                sales,
                sellingPoint,
                shelfState ?: throw Util.missingProperty("shelfState", "shelfState", reader),
                supplyPrice,
                riseBatch,
                totalStock,
                brandName,
                goodsGroupName,
                mask0,
                null)
    }

    /**
     * Keys are written in the same order as options on every call, so the output layout is stable.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: OrganizationGoods?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("afterSale")
        intAdapter.toJson(writer, value.afterSale)
        writer.name("brandId")
        stringAdapter.toJson(writer, value.brandId)
        writer.name("brandImageUrl")
        optionalStringAdapter.toJson(writer, value.brandImageUrl)
        writer.name("brandParentName")
        optionalStringAdapter.toJson(writer, value.brandParentName)
        writer.name("dailyPrice")
        doubleAdapter.toJson(writer, value.dailyPrice)
        writer.name("marketPrice")
        nullableDoubleAdapter.toJson(writer, value.marketPrice)
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("goodsName")
        stringAdapter.toJson(writer, value.goodsName)
        writer.name("goodsNumber")
        stringAdapter.toJson(writer, value.goodsNumber)
        writer.name("goodsSpecId")
        stringAdapter.toJson(writer, value.goodsSpecId)
        writer.name("information")
        optionalStringAdapter.toJson(writer, value.information)
        writer.name("isFreeShipping")
        intAdapter.toJson(writer, value.isFreeShipping)
        writer.name("lowestPrice")
        nullableDoubleAdapter.toJson(writer, value.lowestPrice)
        writer.name("saleEndTime")
        longAdapter.toJson(writer, value.saleEndTime)
        writer.name("saleStartTime")
        longAdapter.toJson(writer, value.saleStartTime)
        writer.name("sales")
        nullableIntAdapter.toJson(writer, value.sales)
        writer.name("sellingPoint")
        optionalStringAdapter.toJson(writer, value.sellingPoint)
        writer.name("shelfState")
        intAdapter.toJson(writer, value.shelfState)
        writer.name("supplyPrice")
        nullableDoubleAdapter.toJson(writer, value.supplyPrice)
        writer.name("riseBatch")
        nullableIntAdapter.toJson(writer, value.riseBatch)
        writer.name("totalStock")
        nullableIntAdapter.toJson(writer, value.totalStock)
        writer.name("brandName")
        optionalStringAdapter.toJson(writer, value.brandName)
        writer.name("goodsGroupName")
        optionalStringAdapter.toJson(writer, value.goodsGroupName)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact length of the result: 21 characters for the prefix, 17 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrganizationGoods").append(')') }
}
