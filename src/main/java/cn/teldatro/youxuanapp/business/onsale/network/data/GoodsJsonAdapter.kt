/*
 * Converts between JSON objects and Goods with Moshi, enforcing that the price fields, goodsId,
 * isLimitMarkup and sales are present and not null. All other fields may be absent or null.
 * fromJson fills nullable locals from the reader and then calls the Goods constructor directly
 * with named arguments, so there is no reflection and no default mask. Required values are checked
 * twice: an explicit JSON null fails while it is being read, and a missing key fails after the
 * object ends. toJson writes all fourteen keys in the order of the options list.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoodsJsonAdapter(moshi: Moshi): JsonAdapter<Goods>() {
    /**
     * The position of each name here is the number that selectName returns and that the when
     * branches in fromJson match, from dailyPrice at 0 to totalStock at 13.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dailyPrice", "discount", "goodsDefaultImage", "goodsId",
            "goodsName", "goodsNumber", "goodsSpecId", "isLimitMarkup", "lowestPrice", "marketPrice",
            "sales", "specInfo", "supplyPrice", "totalStock")

    /**
     * This adapter is typed as non-null Double, yet fromJson still gets null back for an explicit
     * JSON null, which the elvis checks turn into errors naming the field.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "dailyPrice")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "goodsDefaultImage")

    /**
     * This is the primitive Int adapter, shared by goodsId, isLimitMarkup and sales. All three
     * reject JSON null, whereas totalStock uses the boxed adapter below.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "goodsId")

    /**
     * goodsSpecId is read as a List of boxed Integer. A JSON null or a missing key leaves the
     * field null.
     */
    private val intListAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "goodsSpecId")

    /**
     * totalStock is the only Int field that accepts JSON null, so it is read through the boxed
     * Integer adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalStock")

    /**
     * The capacity 27 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 5 for
     * Goods and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Goods").append(')') }

    /**
     * All locals start as null, so a required local that is still null after the loop shows that
     * its key never appeared. A repeated key keeps its last value, and unknown keys are skipped
     * along with their values.
     */
    override fun fromJson(reader: JsonReader): Goods {
        var dailyPrice: Double? = null
        var discount: Double? = null
        var goodsDefaultImage: String? = null
        var goodsId: Int? = null
        var goodsName: String? = null
        var goodsNumber: String? = null
        var goodsSpecId: List<Int>? = null
        var isLimitMarkup: Int? = null
        var lowestPrice: Double? = null
        var marketPrice: Double? = null
        var sales: Int? = null
        var specInfo: String? = null
        var supplyPrice: Double? = null
        var totalStock: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for dailyPrice throws at once through unexpectedNull,
                // which reports the reader's path. The other required fields follow the same
                // pattern.
                0 -> dailyPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dailyPrice", "dailyPrice", reader)
                1 -> discount = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("discount", "discount", reader)
                2 -> goodsDefaultImage = stringAdapter.fromJson(reader)
                3 -> goodsId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                4 -> goodsName = stringAdapter.fromJson(reader)
                5 -> goodsNumber = stringAdapter.fromJson(reader)
                6 -> goodsSpecId = intListAdapter.fromJson(reader)
                7 -> isLimitMarkup = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLimitMarkup", "isLimitMarkup", reader)
                8 -> lowestPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lowestPrice", "lowestPrice", reader)
                9 -> marketPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("marketPrice", "marketPrice", reader)
                10 -> sales = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sales", "sales", reader)
                11 -> specInfo = stringAdapter.fromJson(reader)
                12 -> supplyPrice = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("supplyPrice", "supplyPrice", reader)
                13 -> totalStock = nullableIntAdapter.fromJson(reader)
            }
        }
        // endObject runs before the required-field checks, so a missing field is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // Each required field that is still null throws missingProperty. For example, a body with
        // only discount and goodsId fails on dailyPrice, the first check in this argument list.
        return Goods(
            dailyPrice = dailyPrice ?: throw Util.missingProperty("dailyPrice", "dailyPrice", reader),
            discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
            goodsDefaultImage = goodsDefaultImage,
            goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
            goodsName = goodsName,
            goodsNumber = goodsNumber,
            goodsSpecId = goodsSpecId,
            isLimitMarkup = isLimitMarkup ?: throw Util.missingProperty("isLimitMarkup", "isLimitMarkup", reader),
            lowestPrice = lowestPrice ?: throw Util.missingProperty("lowestPrice", "lowestPrice", reader),
            marketPrice = marketPrice ?: throw Util.missingProperty("marketPrice", "marketPrice", reader),
            sales = sales ?: throw Util.missingProperty("sales", "sales", reader),
            specInfo = specInfo,
            supplyPrice = supplyPrice ?: throw Util.missingProperty("supplyPrice", "supplyPrice", reader),
            totalStock = totalStock
        )
    }

    /**
     * A null value throws rather than writing JSON null. Every field is written in the same order
     * as the options list, and the nullable ones are passed to their delegates even when null.
     */
    override fun toJson(writer: JsonWriter, value_: Goods?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("dailyPrice")
        doubleAdapter.toJson(writer, value_.dailyPrice)
        name("discount")
        doubleAdapter.toJson(writer, value_.discount)
        name("goodsDefaultImage")
        stringAdapter.toJson(writer, value_.goodsDefaultImage)
        name("goodsId")
        intAdapter.toJson(writer, value_.goodsId)
        name("goodsName")
        stringAdapter.toJson(writer, value_.goodsName)
        name("goodsNumber")
        stringAdapter.toJson(writer, value_.goodsNumber)
        name("goodsSpecId")
        intListAdapter.toJson(writer, value_.goodsSpecId)
        name("isLimitMarkup")
        intAdapter.toJson(writer, value_.isLimitMarkup)
        name("lowestPrice")
        doubleAdapter.toJson(writer, value_.lowestPrice)
        name("marketPrice")
        doubleAdapter.toJson(writer, value_.marketPrice)
        name("sales")
        intAdapter.toJson(writer, value_.sales)
        name("specInfo")
        stringAdapter.toJson(writer, value_.specInfo)
        name("supplyPrice")
        doubleAdapter.toJson(writer, value_.supplyPrice)
        name("totalStock")
        nullableIntAdapter.toJson(writer, value_.totalStock)
        endObject()
    }
}
