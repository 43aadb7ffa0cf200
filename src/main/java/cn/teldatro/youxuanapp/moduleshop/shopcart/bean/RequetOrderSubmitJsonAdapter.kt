/*
 * Reads and writes RequetOrderSubmit as a JSON object with five keys: three strings share one
 * String adapter, and the two lists each have their own adapter. Because the two list parameters
 * have default values, parsing records in a bit mask which of them appeared. It then builds the
 * result through the class's defaults constructor, which is found by reflection once and cached.
 * Unknown keys are skipped, and writing emits all five names in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequetOrderSubmitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequetOrderSubmit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("addressId", "equityList",
            "goodsSimpleList", "realAmount", "shopId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addressId")

    private val nullableMutableListOfNewEquityAdapter: JsonAdapter<MutableList<NewEquity>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, NewEquity::class.java),
            emptySet(), "equityList")

    private val nullableMutableListOfNewGoodsSimpleAdapter: JsonAdapter<MutableList<NewGoodsSimple>?>
            =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, NewGoodsSimple::class.java),
            emptySet(), "goodsSimpleList")

    @Volatile
    private var constructorRef: Constructor<RequetOrderSubmit>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RequetOrderSubmit").append(')')
    }

    override fun fromJson(reader: JsonReader): RequetOrderSubmit {
        // A set bit tells the defaults constructor to use the default value of that parameter.
        var mask0 = -1
        var addressId: String? = null
        var equityList: MutableList<NewEquity>? = null
        var goodsSimpleList: MutableList<NewGoodsSimple>? = null
        var realAmount: String? = null
        var shopId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> addressId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    equityList = nullableMutableListOfNewEquityAdapter.fromJson(reader)
                    // Clears bit 1 for equityList, turning -1 into -3; even an explicit JSON null
                    // clears it and is passed as given.
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    goodsSimpleList = nullableMutableListOfNewGoodsSimpleAdapter.fromJson(reader)
                    // Clears bit 2 for goodsSimpleList; if both lists were read, the mask ends as
                    // -7, so neither default is used.
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> realAmount = nullableStringAdapter.fromJson(reader)
                4 -> shopId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up only when none is cached; two threads may both look it up,
        // which only repeats the same lookup. MutableList parameters appear as List in the
        // signature, and the trailing Int and marker types are the mask and the
        // defaults-constructor marker.
        val localConstructor: Constructor<RequetOrderSubmit> = this.constructorRef ?:
            RequetOrderSubmit::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bits 0, 3 and 4 stay set, but those parameters have no default, so only bits 1 and 2
        // decide anything; the marker argument is passed as null.
        return localConstructor.newInstance(
            addressId,
            equityList,
            goodsSimpleList,
            realAmount,
            shopId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RequetOrderSubmit?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressId")
        nullableStringAdapter.toJson(writer, value.addressId)
        writer.name("equityList")
        nullableMutableListOfNewEquityAdapter.toJson(writer, value.equityList)
        writer.name("goodsSimpleList")
        nullableMutableListOfNewGoodsSimpleAdapter.toJson(writer, value.goodsSimpleList)
        writer.name("realAmount")
        nullableStringAdapter.toJson(writer, value.realAmount)
        writer.name("shopId")
        nullableStringAdapter.toJson(writer, value.shopId)
        writer.endObject()
    }
}
