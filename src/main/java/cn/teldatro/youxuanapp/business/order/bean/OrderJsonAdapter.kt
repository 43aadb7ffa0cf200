/*
 * Converts between JSON objects and Order instances for Moshi, with one JSON key per constructor
 * parameter. Reading matches each key by its position in the options table and decodes it with one
 * of the shared type adapters. It also records in a bit mask which defaultable fields were
 * present, and the Kotlin defaults constructor, looked up once by reflection and cached, then
 * builds the Order from the values and that mask. Writing emits every field under the same key
 * names in a fixed order. The options indices, the when branches, the constructor parameter types
 * and the newInstance arguments must all stay in matching order.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Built from the Moshi instance it takes its element adapters from; toJson rejects a null value,
 * so nullable use must go through nullSafe().
 */
class OrderJsonAdapter(moshi: Moshi) :JsonAdapter<Order>() {
    /**
     * selectName returns the index of the matched name in this table, so position k must line up
     * with branch k in fromJson; for example "orderGoodsList" is index 15 and lands in the list
     * adapter branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("addTime",
            "brandImage",
            "brandLogoUrl",
            "brandName",
            "childOrganizationId",
            "deliverSign",
            "deliverState",
            "discount",
            "expressFee",
            "goodsCount",
            "goodsGroupId",
            "goodsQuantity",
            "intoAccountAmount",
            "isDelayedOrder",
            "isEvaluate",
            "orderGoodsList",
            "orderId",
            "orderSn",
            "orderState",
            "orderType",
            "paidAmount",
            "portraitUrl",
            "realAmount",
            "receiveState",
            "sourceName",
            "weixinUserId",
            "weixinUserName",
            "failureTime",
            "show",
            "actId",
            "parentOrderNo")

    /**
     * Boxed Long, so a JSON null decodes to null instead of failing; the trailing name only labels
     * Moshi's error if no adapter is found, and the same adapter also serves failureTime.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "addTime")


    /**
     * One string adapter is shared by every String field, so its null handling applies to all of
     * them alike.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandImage")


    /**
     * Boxed Int adapter shared by all integer fields, including flag-like ones such as isEvaluate
     * and isDelayedOrder, which stay numbers here rather than booleans.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "childOrganizationId")


    /**
     * Shared by expressFee and realAmount only; other amount fields such as paidAmount and
     * discount go through the string adapter.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "expressFee")


    /**
     * Decodes the whole goods array, passing each element to whatever adapter Moshi resolves for
     * OrderGoods.
     */
    private val orderGoodsListAdapter: JsonAdapter<List<OrderGoods>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderGoods::class.java),
            emptySet(),
            "orderGoodsList")


    /**
     * Used only for show, the single Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "show")

    /**
     * Filled on the first fromJson and reused after; Volatile so other threads see the stored
     * value, and a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Order>? = null

    override fun fromJson(reader: JsonReader): Order  {
        // Starts with every bit set, and a set bit tells the defaults constructor to use that
        // parameter's default. Reading brandLogoUrl clears bit 2 (-1 becomes -5); reading show as
        // well clears bit 28 (-5 becomes -268435461).
        var mask0 = -1
        // Every field starts null, so a key missing from the JSON reaches the constructor as null
        // unless its mask bit selects a default.
        var addTime: Long? = null
        var brandImage: String? = null
        var brandLogoUrl: String? = null
        var brandName: String? = null
        var childOrganizationId: Int? = null
        var deliverSign: Int? = null
        var deliverState: Int? = null
        var discount: String? = null
        var expressFee: Double? = null
        var goodsCount: Int? = null
        var goodsGroupId: Int? = null
        var goodsQuantity: Int? = null
        var intoAccountAmount: String? = null
        var isDelayedOrder: Int? = null
        var isEvaluate: Int? = null
        var orderGoodsList: List<OrderGoods>? = null
        var orderId: String? = null
        var orderSn: String? = null
        var orderState: Int? = null
        var orderType: Int? = null
        var paidAmount: String? = null
        var portraitUrl: String? = null
        var realAmount: Double? = null
        var receiveState: Int? = null
        var sourceName: String? = null
        var weixinUserId: Int? = null
        var weixinUserName: String? = null
        var failureTime: Long? = null
        var show: Boolean? = null
        var actId: String? = null
        var parentOrderNo: String? = null
        reader.beginObject()
        // hasNext turns false at the closing brace, which endObject then consumes.
        while (reader.hasNext()) {

            // A repeated key simply overwrites the earlier value for that field.
            when (reader.selectName(options)) {
                0 -> addTime = longAdapter.fromJson(reader)
                1 -> brandImage = stringAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null still clears the bit below, so the constructor
                    // receives null rather than the default.
                    brandLogoUrl = stringAdapter.fromJson(reader)
                    // Clear the default-value bit so the read value is used.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> brandName = stringAdapter.fromJson(reader)
                4 -> childOrganizationId = intAdapter.fromJson(reader)
                5 -> deliverSign = intAdapter.fromJson(reader)
                6 -> deliverState = intAdapter.fromJson(reader)
                7 -> discount = stringAdapter.fromJson(reader)
                8 -> expressFee = doubleAdapter.fromJson(reader)
                9 -> goodsCount = intAdapter.fromJson(reader)
                10 -> goodsGroupId = intAdapter.fromJson(reader)
                11 -> goodsQuantity = intAdapter.fromJson(reader)
                12 -> intoAccountAmount = stringAdapter.fromJson(reader)
                13 -> isDelayedOrder = intAdapter.fromJson(reader)
                14 -> isEvaluate = intAdapter.fromJson(reader)
                15 -> orderGoodsList = orderGoodsListAdapter.fromJson(reader)
                16 -> orderId = stringAdapter.fromJson(reader)
                17 -> orderSn = stringAdapter.fromJson(reader)
                18 -> orderState = intAdapter.fromJson(reader)
                19 -> orderType = intAdapter.fromJson(reader)
                20 -> paidAmount = stringAdapter.fromJson(reader)
                21 -> portraitUrl = stringAdapter.fromJson(reader)
                22 -> realAmount = doubleAdapter.fromJson(reader)
                23 -> receiveState = intAdapter.fromJson(reader)
                24 -> sourceName = stringAdapter.fromJson(reader)
                25 -> weixinUserId = intAdapter.fromJson(reader)
                26 -> weixinUserName = stringAdapter.fromJson(reader)
                27 -> failureTime = longAdapter.fromJson(reader)
                28 -> {
                    show = booleanAdapter.fromJson(reader)
                    // Clear the default-value bit so the read value is used.
                    mask0 = mask0 and (1 shl 28).inv()
                }
                29 -> actId = stringAdapter.fromJson(reader)
                30 -> parentOrderNo = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is skipped before its value so the reader stays aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in fields whose bit is still set in the mask.
        val localConstructor: Constructor<Order> = this.constructorRef
            ?: Order::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The constructor looked up above takes the 31 field types, then an int mask and the
        // marker class; the arguments here follow that exact order, ending with mask0 and a null
        // marker. Any mismatch in type or order makes the lookup throw NoSuchMethodException, and
        // an exception from Order's constructor arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(addTime,
            brandImage,
            brandLogoUrl,
            brandName,
            childOrganizationId,
            deliverSign,
            deliverState,
            discount,
            expressFee,
            goodsCount,
            goodsGroupId,
            goodsQuantity,
            intoAccountAmount,
            isDelayedOrder,
            isEvaluate,
            orderGoodsList,
            orderId,
            orderSn,
            orderState,
            orderType,
            paidAmount,
            portraitUrl,
            realAmount,
            receiveState,
            sourceName,
            weixinUserId,
            weixinUserName,
            failureTime,
            show,
            actId,
            parentOrderNo,
            mask0,
            null)
    }

    /**
     * Writes all 31 keys in the same order as the options table; null properties are written as
     * JSON null, which the writer may drop depending on its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Order?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addTime")
        longAdapter.toJson(writer, value.addTime)

        writer.name("brandImage")
        stringAdapter.toJson(writer, value.brandImage)

        writer.name("brandLogoUrl")
        stringAdapter.toJson(writer, value.brandLogoUrl)

        writer.name("brandName")
        stringAdapter.toJson(writer, value.brandName)

        writer.name("childOrganizationId")
        intAdapter.toJson(writer, value.childOrganizationId)

        writer.name("deliverSign")
        intAdapter.toJson(writer, value.deliverSign)

        writer.name("deliverState")
        intAdapter.toJson(writer, value.deliverState)

        writer.name("discount")
        stringAdapter.toJson(writer, value.discount)

        writer.name("expressFee")
        doubleAdapter.toJson(writer, value.expressFee)

        writer.name("goodsCount")
        intAdapter.toJson(writer, value.goodsCount)

        writer.name("goodsGroupId")
        intAdapter.toJson(writer, value.goodsGroupId)

        writer.name("goodsQuantity")
        intAdapter.toJson(writer, value.goodsQuantity)

        writer.name("intoAccountAmount")
        stringAdapter.toJson(writer, value.intoAccountAmount)

        writer.name("isDelayedOrder")
        intAdapter.toJson(writer, value.isDelayedOrder)

        writer.name("isEvaluate")
        intAdapter.toJson(writer, value.isEvaluate)

        writer.name("orderGoodsList")
        // The list is handed over as is, and each element is written through the OrderGoods
        // adapter.
        orderGoodsListAdapter.toJson(writer, value.orderGoodsList)

        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)

        writer.name("orderSn")
        stringAdapter.toJson(writer, value.orderSn)

        writer.name("orderState")
        intAdapter.toJson(writer, value.orderState)

        writer.name("orderType")
        intAdapter.toJson(writer, value.orderType)

        writer.name("paidAmount")
        stringAdapter.toJson(writer, value.paidAmount)

        writer.name("portraitUrl")
        stringAdapter.toJson(writer, value.portraitUrl)

        writer.name("realAmount")
        doubleAdapter.toJson(writer, value.realAmount)

        writer.name("receiveState")
        intAdapter.toJson(writer, value.receiveState)

        writer.name("sourceName")
        stringAdapter.toJson(writer, value.sourceName)

        writer.name("weixinUserId")
        intAdapter.toJson(writer, value.weixinUserId)

        writer.name("weixinUserName")
        stringAdapter.toJson(writer, value.weixinUserName)

        writer.name("failureTime")
        longAdapter.toJson(writer, value.failureTime)

        writer.name("show")
        booleanAdapter.toJson(writer, value.show)

        writer.name("actId")
        stringAdapter.toJson(writer, value.actId)

        writer.name("parentOrderNo")
        stringAdapter.toJson(writer, value.parentOrderNo)

        writer.endObject()
    }
    /**
     * Capacity 27 is exactly the length of GeneratedJsonAdapter(Order): 20 + 1 + 5 + 1.
     */
    override fun toString(): String {
        return StringBuilder(27)
            .append("GeneratedJsonAdapter").append('(').append("Order").append(')')
            .toString()
    }
}
