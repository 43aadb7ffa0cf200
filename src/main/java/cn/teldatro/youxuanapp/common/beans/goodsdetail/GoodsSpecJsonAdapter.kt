/*
 * Converts GoodsSpec objects to and from JSON objects for Moshi, using eleven named keys. The
 * constructor asks the given Moshi instance for one delegate adapter per value type, and toJson
 * and fromJson pass each field through these delegates. Reading gathers keys in any order into
 * local holders and skips unknown keys. It then builds a GoodsSpec and applies isValid last,
 * because isValid is set on the result rather than passed to the constructor.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class GoodsSpecJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsSpec>() {
    /**
     * Key order matters: selectName returns the position of the matched key in this list, and the
     * when branches in fromJson depend on those positions; for example "goodsId" gives 1 and
     * "isValid" gives 10.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dailyPrice", "goodsId", "goodsSpecId", "marketPrice", "specOne",
            "specTwo", "supplyPrice", "lowestPrice", "totalStock", "selectNum", "isValid")

    /**
     * Looked up by the primitive type for fields that must hold a value; the same delegate also
     * serves marketPrice and supplyPrice, and the last argument only names a field for Moshi's
     * error messages.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "dailyPrice")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "goodsId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "goodsSpecId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "specOne")

    /**
     * Looked up by the boxed type, so a JSON null can come back as Kotlin null, which lowestPrice
     * accepts.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lowestPrice")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "selectNum")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isValid")

    override fun toString(): String = "GeneratedJsonAdapter(GoodsSpec)"

    /**
     * Writes all eleven keys in a fixed order. Whether a null in specOne, specTwo, lowestPrice or
     * selectNum appears as a JSON null or is dropped depends on the writer's serializeNulls
     * setting. A null GoodsSpec is refused outright.
     */
    override fun toJson(writer: JsonWriter, value: GoodsSpec?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dailyPrice")
        doubleAdapter.toJson(writer, value.dailyPrice)
        writer.name("goodsId")
        intAdapter.toJson(writer, value.goodsId)
        writer.name("goodsSpecId")
        stringAdapter.toJson(writer, value.goodsSpecId)
        writer.name("marketPrice")
        doubleAdapter.toJson(writer, value.marketPrice)
        writer.name("specOne")
        nullableStringAdapter.toJson(writer, value.specOne)
        writer.name("specTwo")
        nullableStringAdapter.toJson(writer, value.specTwo)
        writer.name("supplyPrice")
        doubleAdapter.toJson(writer, value.supplyPrice)
        writer.name("lowestPrice")
        nullableDoubleAdapter.toJson(writer, value.lowestPrice)
        writer.name("totalStock")
        intAdapter.toJson(writer, value.totalStock)
        writer.name("selectNum")
        nullableIntAdapter.toJson(writer, value.selectNum)
        writer.name("isValid")
        booleanAdapter.toJson(writer, value.isValid)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GoodsSpec {
        reader.beginObject()
        // Each holder stays null until its key is read, so a key repeated in the input just
        // overwrites the earlier value.
        var dailyPriceDouble: Double? = null
        var goodsIntId: Int? = null
        var goodsSpecIdString: String? = null
        var marketPriceDouble: Double? = null
        var specOneString: String? = null
        var specTwoString: String? = null
        var supplyPriceDouble: Double? = null
        var lowestPriceDouble: Double? = null
        var totalStockInt: Int? = null
        var selectNumInt: Int? = null
        var isValidBoolean: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options gives -1, and both its name and its value are discarded
                    // so the loop can go on to the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required field fails here, at once, with the
                // reader's current path.
                0 -> dailyPriceDouble = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dailyPrice", "dailyPrice", reader)
                1 -> goodsIntId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                2 -> goodsSpecIdString = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsSpecId", "goodsSpecId", reader)
                3 -> marketPriceDouble = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("marketPrice", "marketPrice", reader)
                // specOne, specTwo, lowestPrice and selectNum accept null and stay null when their
                // keys are absent.
                4 -> specOneString = nullableStringAdapter.fromJson(reader)
                5 -> specTwoString = nullableStringAdapter.fromJson(reader)
                6 -> supplyPriceDouble = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("supplyPrice", "supplyPrice", reader)
                7 -> lowestPriceDouble = nullableDoubleAdapter.fromJson(reader)
                8 -> totalStockInt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalStock", "totalStock", reader)
                9 -> selectNumInt = nullableIntAdapter.fromJson(reader)
                10 -> isValidBoolean = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isValid", "isValid", reader)
            }
        }
        reader.endObject()
        // A required key that never appeared fails here, after the whole object has been read; for
        // example, input lacking "totalStock" throws even if every other key is present. Arguments
        // are passed by position, and isValid is not among them.
        val result = GoodsSpec(
            dailyPriceDouble
                ?: throw Util.missingProperty("dailyPrice", "dailyPrice", reader),
            goodsIntId?: throw Util.missingProperty("goodsId", "goodsId", reader),
            goodsSpecIdString?: throw Util.missingProperty("goodsSpecId", "goodsSpecId", reader),
            marketPriceDouble?: throw Util.missingProperty("marketPrice", "marketPrice", reader),
            specOneString, specTwoString,
            supplyPriceDouble?: throw Util.missingProperty("supplyPrice", "supplyPrice", reader),
            lowestPriceDouble, totalStockInt?: throw Util.missingProperty("totalStock", "totalStock", reader),
            selectNumInt
        )
        // When "isValid" is absent, the value the constructor set is kept.
        result.isValid = isValidBoolean ?: result.isValid
        return result
    }
}
