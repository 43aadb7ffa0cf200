/*
 * Converts NewGoodsSimple to and from JSON with Moshi. fromJson reads each recognised key into a
 * local and raises its matching Set flag, skipping unknown keys. After the object closes, it
 * builds the object through the no-argument constructor and copies over only the fields whose flag
 * is set, so absent keys keep the class initializers. quantity must be a non-null number, while
 * every string field accepts null. toJson writes all thirteen properties in the same order as
 * options, using one shared string adapter and one int adapter.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * 商品json转换
 */
class NewGoodsSimpleJsonAdapter(moshi: Moshi) : JsonAdapter<NewGoodsSimple>() {
    /**
     * The position in this list is the value selectName returns, and the when branches 0 to 12
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actDiscountId", "actMorePromotionId", "brandId", "description", "goodsGroupId", "goodsId", "goodsName", "goodsSpecId", "groupName", "quantity", "shopId", "shoppingCartId", "userYXCouponId")

    /**
     * One nullable String adapter serves all twelve string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "actDiscountId")

    /**
     * Non-null Int adapter, used only for quantity.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

    override fun toString(): String = "GeneratedJsonAdapter(NewGoodsSimple)"

    override fun fromJson(reader: JsonReader): NewGoodsSimple {
        reader.beginObject()
        var actDiscountId: String? = null
        var actMorePromotionId: String? = null
        var brandId: String? = null
        var description: String? = null
        var goodsGroupId: String? = null
        var goodsId: String? = null
        var goodsName: String? = null
        var goodsSpecId: String? = null
        var groupName: String? = null
        // Nullable so that a value not yet read can be held, although the class property itself is
        // a non-null Int.
        var quantity: Int? = null
        var shopId: String? = null
        var shoppingCartId: String? = null
        var userYXCouponId: String? = null
        // Each flag records that its key appeared, even with a JSON null, which separates an
        // explicit null from an absent key. Example: {"goodsId":null,"quantity":2} sets only
        // goodsIdSet and quantitySet, so goodsId becomes null and quantity 2, and all other
        // properties keep their initializers.
        var actDiscountIdSet = false
        var actMorePromotionIdSet = false
        var brandIdSet = false
        var descriptionSet = false
        var goodsGroupIdSet = false
        var goodsIdSet = false
        var goodsNameSet = false
        var goodsSpecIdSet = false
        var groupNameSet = false
        var quantitySet = false
        var shopIdSet = false
        var shoppingCartIdSet = false
        var userYXCouponIdSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actDiscountId = nullableStringAdapter.fromJson(reader)
                    actDiscountIdSet = true
                }
                1 -> {
                    actMorePromotionId = nullableStringAdapter.fromJson(reader)
                    actMorePromotionIdSet = true
                }
                2 -> {
                    brandId = nullableStringAdapter.fromJson(reader)
                    brandIdSet = true
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                4 -> {
                    goodsGroupId = nullableStringAdapter.fromJson(reader)
                    goodsGroupIdSet = true
                }
                5 -> {
                    goodsId = nullableStringAdapter.fromJson(reader)
                    goodsIdSet = true
                }
                6 -> {
                    goodsName = nullableStringAdapter.fromJson(reader)
                    goodsNameSet = true
                }
                7 -> {
                    goodsSpecId = nullableStringAdapter.fromJson(reader)
                    goodsSpecIdSet = true
                }
                8 -> {
                    groupName = nullableStringAdapter.fromJson(reader)
                    groupNameSet = true
                }
                9 -> {
                    // A JSON null for quantity throws the exception from Util.unexpectedNull,
                    // because the property cannot hold null.
                    quantity = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                    quantitySet = true
                }
                10 -> {
                    shopId = nullableStringAdapter.fromJson(reader)
                    shopIdSet = true
                }
                11 -> {
                    shoppingCartId = nullableStringAdapter.fromJson(reader)
                    shoppingCartIdSet = true
                }
                12 -> {
                    userYXCouponId = nullableStringAdapter.fromJson(reader)
                    userYXCouponIdSet = true
                }
            }
        }
        reader.endObject()
        // The instance is created only after the whole object has been read, so a parse failure
        // above never yields a half-filled result.
        val result = NewGoodsSimple()
        // The else branch reassigns the current value, which keeps the initializer, null here,
        // when the key was absent.
        result.actDiscountId = if (actDiscountIdSet) actDiscountId else result.actDiscountId
        result.actMorePromotionId = if (actMorePromotionIdSet) actMorePromotionId else result.actMorePromotionId
        result.brandId = if (brandIdSet) brandId else result.brandId
        result.description = if (descriptionSet) description else result.description
        result.goodsGroupId = if (goodsGroupIdSet) goodsGroupId else result.goodsGroupId
        result.goodsId = if (goodsIdSet) goodsId else result.goodsId
        result.goodsName = if (goodsNameSet) goodsName else result.goodsName
        result.goodsSpecId = if (goodsSpecIdSet) goodsSpecId else result.goodsSpecId
        result.groupName = if (groupNameSet) groupName else result.groupName
        // quantitySet becomes true only after a non-null value was stored, so the !! holds here;
        // when quantity is absent, the property keeps 0.
        result.quantity = if (quantitySet) quantity!! else result.quantity
        result.shopId = if (shopIdSet) shopId else result.shopId
        result.shoppingCartId = if (shoppingCartIdSet) shoppingCartId else result.shoppingCartId
        result.userYXCouponId = if (userYXCouponIdSet) userYXCouponId else result.userYXCouponId
        return result
    }

    override fun toJson(writer: JsonWriter, value: NewGoodsSimple?) {
        // Rejects a null top-level value instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, null strings included, in the same order as options; whether
        // the nulls appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("actDiscountId")
        nullableStringAdapter.toJson(writer, value.actDiscountId)
        writer.name("actMorePromotionId")
        nullableStringAdapter.toJson(writer, value.actMorePromotionId)
        writer.name("brandId")
        nullableStringAdapter.toJson(writer, value.brandId)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("goodsGroupId")
        nullableStringAdapter.toJson(writer, value.goodsGroupId)
        writer.name("goodsId")
        nullableStringAdapter.toJson(writer, value.goodsId)
        writer.name("goodsName")
        nullableStringAdapter.toJson(writer, value.goodsName)
        writer.name("goodsSpecId")
        nullableStringAdapter.toJson(writer, value.goodsSpecId)
        writer.name("groupName")
        nullableStringAdapter.toJson(writer, value.groupName)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("shopId")
        nullableStringAdapter.toJson(writer, value.shopId)
        writer.name("shoppingCartId")
        nullableStringAdapter.toJson(writer, value.shoppingCartId)
        writer.name("userYXCouponId")
        nullableStringAdapter.toJson(writer, value.userYXCouponId)
        writer.endObject()
    }
}
