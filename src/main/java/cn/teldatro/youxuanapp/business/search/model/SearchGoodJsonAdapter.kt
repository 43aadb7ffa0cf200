/*
 * Reads and writes SearchGood as a JSON object with fourteen named fields, none of them required.
 * fromJson matches each key to an index in the options list and decodes its value with one of four
 * shared nullable adapters. Unknown keys are skipped. It then builds the object through Kotlin's
 * synthetic default-argument constructor, which is found by reflection once and cached. A bit mask
 * passed to that constructor marks which parameters take their declared defaults, and toJson
 * writes every field back in a fixed order.
 */
package cn.teldatro.youxuanapp.business.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchGoodJsonAdapter(moshi: Moshi) : JsonAdapter<SearchGood>() {
    /**
     * Filled on the first fromJson call. Volatile makes a reference stored by one thread visible
     * to others, and a race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchGood>? = null

    /**
     * The order of these names fixes the indices selectName returns, and the when branches in
     * fromJson depend on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goodsId", "goodsSpecId", "goodsName", "goodsNumber", "supplyPrice", "dailyPrice", "lowestPrice", "marketPrice", "sales", "discount", "goodsGroupId", "shelvesTime", "shelfState", "goodsImageUrl")

    /**
     * This adapter serves every Long? field: goodsId, goodsSpecId, sales and shelvesTime. The name
     * passed only labels the lookup.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "goodsId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "goodsName")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "supplyPrice")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "goodsGroupId")

    override fun fromJson(reader: JsonReader): SearchGood {
        reader.beginObject()
        // All bits start set, one per constructor parameter, so each parameter is marked to take
        // its default. Only bit 13, for goodsImageUrl, is ever cleared here: -1 and 0xffffdfff
        // leaves every bit set except 0x2000.
        var mask0 = -1
        var goodsId: Long? = null
        var goodsSpecId: Long? = null
        var goodsName: String? = null
        var goodsNumber: String? = null
        var supplyPrice: Double? = null
        var dailyPrice: Double? = null
        var lowestPrice: Double? = null
        var marketPrice: Double? = null
        var sales: Long? = null
        var discount: Double? = null
        var goodsGroupId: Int? = null
        var shelvesTime: Long? = null
        var shelfState: Int? = null
        var goodsImageUrl: String? = null
        // A key absent from the input leaves its variable null, and a key that appears twice keeps
        // its last value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> goodsId = this.longAdapter.fromJson(reader)
                1 -> goodsSpecId = this.longAdapter.fromJson(reader)
                2 -> goodsName = this.stringAdapter.fromJson(reader)
                3 -> goodsNumber = this.stringAdapter.fromJson(reader)
                4 -> supplyPrice = this.doubleAdapter.fromJson(reader)
                5 -> dailyPrice = this.doubleAdapter.fromJson(reader)
                6 -> lowestPrice = this.doubleAdapter.fromJson(reader)
                7 -> marketPrice = this.doubleAdapter.fromJson(reader)
                8 -> sales = this.longAdapter.fromJson(reader)
                9 -> discount = this.doubleAdapter.fromJson(reader)
                10 -> goodsGroupId = this.integerAdapter.fromJson(reader)
                11 -> shelvesTime = this.longAdapter.fromJson(reader)
                12 -> shelfState = this.integerAdapter.fromJson(reader)
                13 -> {
                    goodsImageUrl = this.stringAdapter.fromJson(reader)
                    // Clear bit 13 so the constructor takes the read value instead of its default
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // A -1 from selectName does not consume the name, so both the name and its
                    // value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These types must match the synthetic constructor exactly: the fourteen boxed field
        // types, then a primitive int for the mask, then the default-constructor marker.
        val localConstructor: Constructor<SearchGood> = this.constructorRef
                ?: SearchGood::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                        Double::class.javaObjectType, Double::class.javaObjectType, Long::class.javaObjectType,
                        Double::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot. It only serves to tell this signature apart
        // from the primary constructor.
        val result = localConstructor.newInstance(
                goodsId,
                goodsSpecId,
                goodsName,
                goodsNumber,
                supplyPrice,
                dailyPrice,
                lowestPrice,
                marketPrice,
                sales,
                discount,
                goodsGroupId,
                shelvesTime,
                shelfState,
                goodsImageUrl,
                mask0,
                null)
        return result
    }

    override fun toJson(writer: JsonWriter, value: SearchGood?) {
        // Null is rejected rather than written. A nullSafe wrapper handles null before this method
        // is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, null or not. Whether a null field appears in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("goodsId")
        this.longAdapter.toJson(writer, value.goodsId)
        writer.name("goodsSpecId")
        this.longAdapter.toJson(writer, value.goodsSpecId)
        writer.name("goodsName")
        this.stringAdapter.toJson(writer, value.goodsName)
        writer.name("goodsNumber")
        this.stringAdapter.toJson(writer, value.goodsNumber)
        writer.name("supplyPrice")
        this.doubleAdapter.toJson(writer, value.supplyPrice)
        writer.name("dailyPrice")
        this.doubleAdapter.toJson(writer, value.dailyPrice)
        writer.name("lowestPrice")
        this.doubleAdapter.toJson(writer, value.lowestPrice)
        writer.name("marketPrice")
        this.doubleAdapter.toJson(writer, value.marketPrice)
        writer.name("sales")
        this.longAdapter.toJson(writer, value.sales)
        writer.name("discount")
        this.doubleAdapter.toJson(writer, value.discount)
        writer.name("goodsGroupId")
        this.integerAdapter.toJson(writer, value.goodsGroupId)
        writer.name("shelvesTime")
        this.longAdapter.toJson(writer, value.shelvesTime)
        writer.name("shelfState")
        this.integerAdapter.toJson(writer, value.shelfState)
        writer.name("goodsImageUrl")
        this.stringAdapter.toJson(writer, value.goodsImageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 32 equals the length of GeneratedJsonAdapter(SearchGood).
        return buildString(32) { append("GeneratedJsonAdapter(").append("SearchGood").append(')') }
    }
}
