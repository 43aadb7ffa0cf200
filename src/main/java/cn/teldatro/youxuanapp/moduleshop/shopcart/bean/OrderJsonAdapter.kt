/*
 * Converts Order objects to and from JSON objects with Moshi. Each property is handed to a
 * per-type adapter, and these adapters are obtained once from the Moshi instance when this adapter
 * is built. Reading fills locals keyed by the position of each name in options and records in a
 * bit mask which defaultable properties appeared. It then builds the Order through a constructor
 * that is found by reflection and cached after first use. Writing emits all 24 names in one fixed
 * order. The options list, the when branch numbers, the mask bits and the constructor parameter
 * order must stay aligned.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 这个默认会生成的
 */
class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * The position in this list is what selectName returns, and it also equals the constructor
     * parameter index and the mask bit used in fromJson, so inserting or reordering a name shifts
     * all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandName", "brandId", "brandUrl", "couponPrice", "couponId", "couponBean", "goodsGroupPrice", "goodsGroupCount", "goodsGroupId", "actDiscountId", "actMorePromotionId", "goods", "groupName", "shoppingCartId", "userCouponId", "userYXCouponId", "realPrice", "equityCard", "needEquityCardPrice", "postage", "typeExt", "description", "isCanUserCoupon", "shopId")

    /**
     * Shared by every nullable String property; the name given here is only the first property
     * that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brandName")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "couponPrice")

    private val nullableCouponBeanAdapter: JsonAdapter<CouponBean?> = moshi.adapter(CouponBean::class.java, emptySet(), "couponBean")

    /**
     * A non-null primitive adapter; fromJson pairs it with unexpectedNull so an explicit JSON null
     * fails instead of reaching a primitive parameter.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "goodsGroupPrice")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "goodsGroupCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "goodsGroupId")

    /**
     * The element type is OrderGoods; the resulting list is passed to the constructor parameter
     * declared as java.util.List.
     */
    private val mutableListOfOrderGoodsAdapter: JsonAdapter<MutableList<OrderGoods>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, OrderGoods::class.java), emptySet(), "goods")

    private val nullableEquityCardAdapter: JsonAdapter<EquityCard?> = moshi.adapter(EquityCard::class.java, emptySet(), "equityCard")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCanUserCoupon")

    /**
     * Filled on the first fromJson call and reused afterwards; being volatile, other threads see
     * the cached constructor, and two threads racing on the first call simply look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<Order>? = null

    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Order").append(')')
        }
    }

    /**
     * Throws for an explicit null on a non-null property and for a missing goodsGroupCount,
     * goodsGroupId or goods; unknown names are skipped, and a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Order {
        var brandName: String? = null
        var brandId: String? = null
        var brandUrl: String? = null
        var couponPrice: Double? = null
        var couponId: String? = null
        var couponBean: CouponBean? = null
        // Placeholder only: when the name is absent its mask bit stays set and the constructor
        // ignores this 0.0 in favour of the property's default.
        var goodsGroupPrice: Double = 0.0
          // A nullable local with no mask bit, so its absence can be detected after the loop and
          // reported by missingProperty.
          var goodsGroupCount: Int? = null
        var goodsGroupId: String? = null
        var actDiscountId: String? = null
        var actMorePromotionId: String? = null
        var goods: MutableList<OrderGoods>? = null
        var groupName: String? = null
        var shoppingCartId: String? = null
        var userCouponId: String? = null
        var userYXCouponId: String? = null
        var realPrice: Double = 0.0
        var equityCard: EquityCard? = null
        var needEquityCardPrice: Double = 0.0
        var postage: Double = 0.0
        var typeExt: Int = 0
        var description: String? = null
        var isCanUserCoupon: Boolean? = null
        var shopId: String? = null
        // All 32 bits start set, and each bit stands for the constructor parameter at the same
        // index. A set bit makes the Kotlin default-argument constructor use that parameter's
        // default, and reading a defaultable property clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so both the name and its
                    // value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> brandName = nullableStringAdapter.fromJson(reader)
                1 -> brandId = nullableStringAdapter.fromJson(reader)
                2 -> brandUrl = nullableStringAdapter.fromJson(reader)
                3 -> {
                    couponPrice = nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 3, matching couponPrice's index 3, so the value read here, even
                    // null, replaces the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> couponId = nullableStringAdapter.fromJson(reader)
                5 -> couponBean = nullableCouponBeanAdapter.fromJson(reader)
                6 -> {
                    goodsGroupPrice = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("goodsGroupPrice",
                                "goodsGroupPrice", reader)
                    // 0xffffffbf clears bit 6, the index of goodsGroupPrice.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    goodsGroupCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("goodsGroupCount",
                                "goodsGroupCount", reader)
                }
                8 -> goodsGroupId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("goodsGroupId", "goodsGroupId",
                            reader)
                9 -> actDiscountId = nullableStringAdapter.fromJson(reader)
                10 -> actMorePromotionId = nullableStringAdapter.fromJson(reader)
                11 -> goods = mutableListOfOrderGoodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goods", "goods", reader)
                12 -> groupName = nullableStringAdapter.fromJson(reader)
                13 -> shoppingCartId = nullableStringAdapter.fromJson(reader)
                14 -> userCouponId = nullableStringAdapter.fromJson(reader)
                15 -> {
                    userYXCouponId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 15 for index 15; the branches below clear bits 16 through 23 in
                    // the same way for indices 16 through 23.
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    realPrice = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("realPrice", "realPrice", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    equityCard = nullableEquityCardAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    needEquityCardPrice = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("needEquityCardPrice",
                            "needEquityCardPrice", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    postage = doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("postage", "postage", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    typeExt = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("typeExt", "typeExt", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    isCanUserCoupon = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    shopId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor Kotlin provides for default arguments: the 24 property types,
        // then the Int mask and the marker. goods is declared as List because Kotlin's MutableList
        // is java.util.List at runtime. Boxed Double and Boolean match the nullable parameters,
        // and primitive types match the non-null ones.
        val localConstructor: Constructor<Order> = this.constructorRef ?: Order::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, String::class.java, CouponBean::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Double::class.javaPrimitiveType, EquityCard::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Required properties are checked here, after the whole object is read. For example, a
        // body holding only goodsGroupCount, goodsGroupId and goods leaves mask0 at -1, so every
        // defaultable parameter takes its default; dropping goods from that body throws
        // missingProperty instead. The trailing null fills the marker parameter.
        return localConstructor.newInstance(brandName, brandId, brandUrl, couponPrice, couponId,
            couponBean, goodsGroupPrice,
            goodsGroupCount ?: throw Util.missingProperty("goodsGroupCount", "goodsGroupCount",
                reader),
            goodsGroupId ?: throw Util.missingProperty("goodsGroupId", "goodsGroupId", reader),
            actDiscountId, actMorePromotionId,
            goods ?: throw Util.missingProperty("goods", "goods", reader), groupName,
            shoppingCartId, userCouponId, userYXCouponId, realPrice, equityCard, needEquityCardPrice, postage, typeExt, description, isCanUserCoupon, shopId, mask0, null)
    }

    /**
     * Writes all 24 names in options order, with nullable values going through their nullable
     * adapters; only a null top-level Order is rejected here.
     */
    override fun toJson(writer: JsonWriter, value: Order?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value.brandName)
        writer.name("brandId")
        nullableStringAdapter.toJson(writer, value.brandId)
        writer.name("brandUrl")
        nullableStringAdapter.toJson(writer, value.brandUrl)
        writer.name("couponPrice")
        nullableDoubleAdapter.toJson(writer, value.couponPrice)
        writer.name("couponId")
        nullableStringAdapter.toJson(writer, value.couponId)
        writer.name("couponBean")
        nullableCouponBeanAdapter.toJson(writer, value.couponBean)
        writer.name("goodsGroupPrice")
        doubleAdapter.toJson(writer, value.goodsGroupPrice)
        writer.name("goodsGroupCount")
        intAdapter.toJson(writer, value.goodsGroupCount)
        writer.name("goodsGroupId")
        stringAdapter.toJson(writer, value.goodsGroupId)
        writer.name("actDiscountId")
        nullableStringAdapter.toJson(writer, value.actDiscountId)
        writer.name("actMorePromotionId")
        nullableStringAdapter.toJson(writer, value.actMorePromotionId)
        writer.name("goods")
        mutableListOfOrderGoodsAdapter.toJson(writer, value.goods)
        writer.name("groupName")
        nullableStringAdapter.toJson(writer, value.groupName)
        writer.name("shoppingCartId")
        nullableStringAdapter.toJson(writer, value.shoppingCartId)
        writer.name("userCouponId")
        nullableStringAdapter.toJson(writer, value.userCouponId)
        writer.name("userYXCouponId")
        nullableStringAdapter.toJson(writer, value.userYXCouponId)
        writer.name("realPrice")
        doubleAdapter.toJson(writer, value.realPrice)
        writer.name("equityCard")
        nullableEquityCardAdapter.toJson(writer, value.equityCard)
        writer.name("needEquityCardPrice")
        doubleAdapter.toJson(writer, value.needEquityCardPrice)
        writer.name("postage")
        doubleAdapter.toJson(writer, value.postage)
        writer.name("typeExt")
        intAdapter.toJson(writer, value.typeExt)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("isCanUserCoupon")
        nullableBooleanAdapter.toJson(writer, value.isCanUserCoupon)
        writer.name("shopId")
        nullableStringAdapter.toJson(writer, value.shopId)
        writer.endObject()
    }
}
