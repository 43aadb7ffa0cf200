/*
 * Converts GoodsSimple objects to and from JSON objects with Moshi, handling 19 named properties.
 * fromJson reads the object's keys once and matches each against a fixed name table. It decodes
 * each value with one of four shared nullable adapters and sets a per-key flag marking that the
 * key was seen. Only after the whole object is read does it build a GoodsSimple with its
 * no-argument constructor and overwrite the flagged properties. toJson writes the same 19 names in
 * table order through the same adapters, and the name table and adapters are not changed after
 * construction.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Takes a Moshi instance only to look up the four delegate adapters, once, at construction, so a
 * type Moshi cannot handle fails here rather than on the first parse.
 */
class GoodsSimpleJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsSimple>() {
    /**
     * A name's position in this table is the index selectName returns, and the when branches in
     * fromJson depend on it. Index 13 is quantity, so inserting a name before it without
     * renumbering the branches would send quantity's value into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actDiscountId", "brandId", "couponList", "currPrice",
        "dailyPrice", "description", "goodsDefaultImage",
        "goodsGroupId", "goodsId", "goodsName", "goodsSpecId",
        "groupName", "price", "quantity", "shopId", "shoppingCartId",
        "supplyPrice", "userType", "userYXCouponId"
    )

    /**
     * One String adapter serves all 14 string properties; the third argument only names the field
     * Moshi cites when a lookup fails, so it does not tie this adapter to the actDiscountId key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "actDiscountId")

    /**
     * Built from a parameterized List<Coupon> type so Moshi also resolves the element adapter for
     * Coupon; it is declared nullable so a JSON null can come back as a null list.
     */
    private val nullableListOfCouponAdapter: JsonAdapter<List<Coupon>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Coupon::class.java),
            emptySet(),
            "couponList"
        )

    /**
     * javaObjectType asks for boxed java.lang.Double rather than primitive double, which lets a
     * JSON null decode to null instead of failing; dailyPrice and supplyPrice share this adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "dailyPrice")

    /**
     * Boxed for the same reason as the Double adapter, so a null quantity or userType decodes to
     * null rather than throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * Returns a constant label naming GoodsSimple; it has no effect on reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(GoodsSimple)"
    }

    /**
     * Reads exactly one JSON object, and a missing key is never an error because every property is
     * optional. Unknown keys are skipped, a repeated key keeps the last value read, and an
     * explicit null is stored as null. Example: {"goodsId":"7","quantity":null,"x":1} sets goodsId
     * to "7" and quantity to null, ignores x, and leaves the other 17 properties at whatever
     * GoodsSimple() assigns.
     */
    override fun fromJson(reader: JsonReader): GoodsSimple {
        // Throws if the next token does not open an object, so a JSON array or null is rejected
        // before any property is read.
        reader.beginObject()
        var actDiscountId: String? = null
        var brandId: String? = null
        var couponList: List<Coupon>? = null
        var currPrice: String? = null
        var dailyPrice: Double? = null
        var description: String? = null
        var goodsDefaultImage: String? = null
        var goodsGroupId: String? = null
        var goodsId: String? = null
        var goodsName: String? = null
        var goodsSpecId: String? = null
        var groupName: String? = null
        var price: String? = null
        var quantity: Int? = null
        var shopId: String? = null
        var shoppingCartId: String? = null
        var supplyPrice: Double? = null
        var userType: Int? = null
        var userYXCouponId: String? = null
        // These flags separate an absent key from one whose value was null: both leave the local
        // variable at null, but only a key that was present may overwrite the property on the new
        // object.
        var actDiscountIdSet = false
        var brandIdSet = false
        var couponListSet = false
        var currPriceSet = false
        var dailyPriceSet = false
        var descriptionSet = false
        var goodsDefaultImageSet = false
        var goodsGroupIdSet = false
        var goodsIdSet = false
        var goodsNameSet = false
        var goodsSpecIdSet = false
        var groupNameSet = false
        var priceSet = false
        var quantitySet = false
        var shopIdSet = false
        var shoppingCartIdSet = false
        var supplyPriceSet = false
        var userTypeSet = false
        var userYXCouponIdSet = false
        while (reader.hasNext()) {
            // selectName consumes a name that matches the table and returns its index; for a name
            // not in the table it returns -1 and consumes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name is still pending after selectName, so it must be skipped
                    // before its value; skipValue then skips a whole nested object or array if one
                    // follows.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Each branch decodes with the adapter for that key's type and sets the flag
                    // even when the value decodes to null.
                    actDiscountId = nullableStringAdapter.fromJson(reader)
                    actDiscountIdSet = true
                }
                1 -> {
                    brandId = nullableStringAdapter.fromJson(reader)
                    brandIdSet = true
                }
                2 -> {
                    couponList = nullableListOfCouponAdapter.fromJson(reader)
                    couponListSet = true
                }
                3 -> {
                    currPrice = nullableStringAdapter.fromJson(reader)
                    currPriceSet = true
                }
                4 -> {
                    dailyPrice = nullableDoubleAdapter.fromJson(reader)
                    dailyPriceSet = true
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                6 -> {
                    goodsDefaultImage = nullableStringAdapter.fromJson(reader)
                    goodsDefaultImageSet = true
                }
                7 -> {
                    goodsGroupId = nullableStringAdapter.fromJson(reader)
                    goodsGroupIdSet = true
                }
                8 -> {
                    goodsId = nullableStringAdapter.fromJson(reader)
                    goodsIdSet = true
                }
                9 -> {
                    goodsName = nullableStringAdapter.fromJson(reader)
                    goodsNameSet = true
                }
                10 -> {
                    goodsSpecId = nullableStringAdapter.fromJson(reader)
                    goodsSpecIdSet = true
                }
                11 -> {
                    groupName = nullableStringAdapter.fromJson(reader)
                    groupNameSet = true
                }
                12 -> {
                    price = nullableStringAdapter.fromJson(reader)
                    priceSet = true
                }
                13 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    quantitySet = true
                }
                14 -> {
                    shopId = nullableStringAdapter.fromJson(reader)
                    shopIdSet = true
                }
                15 -> {
                    shoppingCartId = nullableStringAdapter.fromJson(reader)
                    shoppingCartIdSet = true
                }
                16 -> {
                    supplyPrice = nullableDoubleAdapter.fromJson(reader)
                    supplyPriceSet = true
                }
                17 -> {
                    userType = nullableIntAdapter.fromJson(reader)
                    userTypeSet = true
                }
                18 -> {
                    userYXCouponId = nullableStringAdapter.fromJson(reader)
                    userYXCouponIdSet = true
                }
            }
        }
        // Consumes the closing brace; by this point hasNext has returned false, so no unread
        // members remain.
        reader.endObject()
        // The object is built after reading, so its constructor values act as fallbacks. Each line
        // below keeps the constructor's value for an absent key and takes the parsed value, null
        // included, for a key that was present.
        return GoodsSimple().also {
            it.actDiscountId = if (actDiscountIdSet) actDiscountId else it.actDiscountId
            it.brandId = if (brandIdSet) brandId else it.brandId
            it.couponList = if (couponListSet) couponList else it.couponList
            it.currPrice = if (currPriceSet) currPrice else it.currPrice
            it.dailyPrice = if (dailyPriceSet) dailyPrice else it.dailyPrice
            it.description = if (descriptionSet) description else it.description
            it.goodsDefaultImage =
                if (goodsDefaultImageSet) goodsDefaultImage else it.goodsDefaultImage
            it.goodsGroupId = if (goodsGroupIdSet) goodsGroupId else it.goodsGroupId
            it.goodsId = if (goodsIdSet) goodsId else it.goodsId
            it.goodsName = if (goodsNameSet) goodsName else it.goodsName
            it.goodsSpecId = if (goodsSpecIdSet) goodsSpecId else it.goodsSpecId
            it.groupName = if (groupNameSet) groupName else it.groupName
            it.price = if (priceSet) price else it.price
            it.quantity = if (quantitySet) quantity else it.quantity
            it.shopId = if (shopIdSet) shopId else it.shopId
            it.shoppingCartId = if (shoppingCartIdSet) shoppingCartId else it.shoppingCartId
            it.supplyPrice = if (supplyPriceSet) supplyPrice else it.supplyPrice
            it.userType = if (userTypeSet) userType else it.userType
            it.userYXCouponId = if (userYXCouponIdSet) userYXCouponId else it.userYXCouponId
        }
    }

    /**
     * Writes all 19 names in table order, each value through the adapter fromJson uses for that
     * key, so reading the output back restores every non-null property. With the writer's
     * serializeNulls off, a null property's name and value are both dropped; on reading back, that
     * key is absent and takes the constructor's value instead.
     */
    override fun toJson(writer: JsonWriter, value: GoodsSimple?) {
        // A null GoodsSimple is refused here; wrapping this adapter with nullSafe() makes it write
        // a JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscountId")
        nullableStringAdapter.toJson(writer, value.actDiscountId)
        writer.name("brandId")
        nullableStringAdapter.toJson(writer, value.brandId)
        writer.name("couponList")
        nullableListOfCouponAdapter.toJson(writer, value.couponList)
        writer.name("currPrice")
        nullableStringAdapter.toJson(writer, value.currPrice)
        writer.name("dailyPrice")
        nullableDoubleAdapter.toJson(writer, value.dailyPrice)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("goodsDefaultImage")
        nullableStringAdapter.toJson(writer, value.goodsDefaultImage)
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
        writer.name("price")
        nullableStringAdapter.toJson(writer, value.price)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("shopId")
        nullableStringAdapter.toJson(writer, value.shopId)
        writer.name("shoppingCartId")
        nullableStringAdapter.toJson(writer, value.shoppingCartId)
        writer.name("supplyPrice")
        nullableDoubleAdapter.toJson(writer, value.supplyPrice)
        writer.name("userType")
        nullableIntAdapter.toJson(writer, value.userType)
        writer.name("userYXCouponId")
        nullableStringAdapter.toJson(writer, value.userYXCouponId)
        writer.endObject()
    }
}
