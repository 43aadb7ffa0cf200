/*
 * Converts RequestOrder to and from JSON. fromJson matches keys against eight options and reads
 * each value with a nullable adapter chosen by type. It clears one mask bit for each key it sees.
 * The values and the mask then go to RequestOrder's default-arguments constructor, which is looked
 * up by reflection once and cached. toJson writes all eight fields in declaration order under the
 * same key strings.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestOrderJsonAdapter(moshi: Moshi) : JsonAdapter<RequestOrder>() {
    /**
     * Option index n must match branch n in fromJson and mask bit 1 shl n; reordering one without
     * the others puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goodsGroupId",
            "actMorePromotionFlag",
            "addressId",
            "equityList",
            "goodsSimpleList",
            "realAmount",
            "shopId",
            "timeStamp")

    /**
     * Shared by goodsGroupId, addressId, realAmount and shopId; unlike the Double adapter in
     * PriceBeanJsonAdapter, it accepts JSON nulls.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "goodsGroupId")

    /**
     * The boxed Integer type lets a JSON null be read and passed on as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "actMorePromotionFlag")

    private val nullableMutableListOfEquityAdapter: JsonAdapter<MutableList<Equity>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Equity::class.java),
                    emptySet(), "equityList")

    private val nullableMutableListOfGoodsSimpleAdapter:
            JsonAdapter<MutableList<GoodsSimple>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java, GoodsSimple::class.java),
                    emptySet(), "goodsSimpleList")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "timeStamp")

    @Volatile
    private var constructorRef: Constructor<RequestOrder>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RequestOrder").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestOrder {
        // All bits set means every parameter takes its default. Only keys that are present clear a
        // bit, and an explicit null still counts as present: {"addressId": null} clears bit 4
        // (mask 0xfffffffb), so addressId becomes null instead of the default empty string.
        var mask0 = -1
        var goodsGroupId: String? = null
        var actMorePromotionFlag: Int? = null
        var addressId: String? = null
        var equityList: MutableList<Equity>? = null
        var goodsSimpleList: MutableList<GoodsSimple>? = null
        var realAmount: String? = null
        var shopId: String? = null
        var timeStamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their whole value, including nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    goodsGroupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    actMorePromotionFlag = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    addressId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    equityList = nullableMutableListOfEquityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    goodsSimpleList = nullableMutableListOfGoodsSimpleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    realAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    shopId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // Bit 0x80 belongs to index 7; a duplicated key overwrites the earlier value
                    // and clears the same bit again.
                    timeStamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors RequestOrder's constructor in order, followed by the Int mask
        // and Kotlin's default-arguments marker. A change to RequestOrder's properties must be
        // copied here, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<RequestOrder> =
            constructorRef
                    ?: RequestOrder::class.java.getDeclaredConstructor(
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            MutableList::class.java,
                            MutableList::class.java,
                            String::class.java,
                            String::class.java, Long::class.javaObjectType,
                            Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(
            goodsGroupId,
            actMorePromotionFlag,
            addressId,
            equityList,
            goodsSimpleList,
            realAmount,
            shopId,
            timeStamp,
            mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: RequestOrder?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields still go through the nullable adapters; the writer's serializeNulls setting
        // decides whether a null value is written or its key is dropped.
        writer.name("goodsGroupId")
        nullableStringAdapter.toJson(writer, value.goodsGroupId)
        writer.name("actMorePromotionFlag")
        nullableIntAdapter.toJson(writer, value.actMorePromotionFlag)
        writer.name("addressId")
        nullableStringAdapter.toJson(writer, value.addressId)
        writer.name("equityList")
        nullableMutableListOfEquityAdapter.toJson(writer, value.equityList)
        writer.name("goodsSimpleList")
        nullableMutableListOfGoodsSimpleAdapter.toJson(writer, value.goodsSimpleList)
        writer.name("realAmount")
        nullableStringAdapter.toJson(writer, value.realAmount)
        writer.name("shopId")
        nullableStringAdapter.toJson(writer, value.shopId)
        writer.name("timeStamp")
        nullableLongAdapter.toJson(writer, value.timeStamp)
        writer.endObject()
    }
}
