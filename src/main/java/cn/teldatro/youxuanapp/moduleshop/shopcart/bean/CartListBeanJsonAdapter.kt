/*
 * Converts a CartListBean to and from a JSON object with twelve keys, every one of which may be
 * absent. fromJson reads keys in any order and skips unknown names. For nine of the keys, reading
 * them clears a bit in mask0, and the default-argument constructor fills every parameter whose bit
 * is still set with its declared default. The first three keys clear no bit and become null when
 * absent. The constructor is cached after its first reflective lookup, and toJson writes all
 * twelve keys in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<CartListBean>() {
    /**
     * selectName returns the position in this list, 0 actDiscount through 11 shopId, and both the
     * when branches and the mask bits depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "actDiscount", "actMorePromotion", "afterSales", "brandId",
            "brandName", "goodsGroupId", "goodsList", "isFail", "brandChecked", "yxCouponId",
            "userYxCouponId", "shopId"
        )

    private val nullableShopcartActDiscountBeanAdapter: JsonAdapter<ShopcartActDiscountBean?> =
        moshi.adapter(
            ShopcartActDiscountBean::class.java, emptySet(), "actDiscount"
        )

    private val nullableShopcartActMorePromotionBeanAdapter: JsonAdapter<ShopcartActMorePromotionBean?> =
        moshi.adapter(
            ShopcartActMorePromotionBean::class.java, emptySet(),
            "actMorePromotion"
        )

    /**
     * Shared by afterSales and brandChecked; nullableStringAdapter below is likewise shared by all
     * six String keys, and both pass JSON null through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "afterSales"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "brandId"
    )

    private val nullableMutableListOfShopcartGoodsListBeanAdapter: JsonAdapter<MutableList<ShopcartGoodsListBean>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ShopcartGoodsListBean::class.java
            ), emptySet(), "goodsList"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isFail"
    )

    /**
     * Volatile so a constructor resolved on one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CartListBean>? = null

    override fun toString(): String = StringBuilder(34)
        .append("GeneratedJsonAdapter(").append("CartListBean").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): CartListBean {
        reader.beginObject()

        var actDiscount: ShopcartActDiscountBean? = null
        var actMorePromotion: ShopcartActMorePromotionBean? = null
        var afterSales: Int? = null
        var brandId: String? = null
        var brandName: String? = null
        var goodsGroupId: String? = null
        var goodsList: MutableList<ShopcartGoodsListBean>? = null
        // This false is not what the object gets when isFail is absent: bit 7 stays set and the
        // constructor uses its own default.
        var isFail: Boolean? = false
        var brandChecked: Int? = null
        var yxCouponId: String? = null
        var userYxCouponId: String? = null
        var shopId: String? = null

        // Cleared bits tell the synthetic constructor which defaulted parameters were read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Keys 0 to 2 leave mask0 untouched, so a missing value is passed as plain null,
                // not replaced by a default.
                0 -> actDiscount = nullableShopcartActDiscountBeanAdapter.fromJson(reader)

                1 -> actMorePromotion = nullableShopcartActMorePromotionBeanAdapter.fromJson(
                    reader
                )

                2 -> afterSales = nullableIntAdapter.fromJson(reader)

                3 -> {
                    brandId = nullableStringAdapter.fromJson(reader)
                    // Each defaulted key clears the bit of its parameter index: 0xfffffff7 clears
                    // bit 3 (value 8) for brandId, up to 0xfffff7ff clearing bit 11 for shopId;
                    // reading all nine leaves mask0 at 0xfffff007, which is -4089.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    brandName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    goodsGroupId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    goodsList =
                        nullableMutableListOfShopcartGoodsListBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    // A JSON null here is rejected because the constructor takes a primitive
                    // boolean, although an absent key is allowed.
                    isFail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFail", "isFail", reader
                    )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    brandChecked = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    yxCouponId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    userYxCouponId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    shopId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // Twelve parameter types in declaration order, then the int mask and the marker; a
        // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<CartListBean> =
            this.constructorRef ?: CartListBean::class.java.getDeclaredConstructor(
                ShopcartActDiscountBean::class.java,
                ShopcartActMorePromotionBean::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, MutableList::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // No missingProperty checks are needed: every parameter is either nullable or covered by a
        // default through its mask bit.
        return localConstructor.newInstance(
            actDiscount, actMorePromotion, afterSales, brandId, brandName, goodsGroupId,
            goodsList, isFail, brandChecked, yxCouponId, userYxCouponId, shopId, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: CartListBean?) {
        // Writing a null value directly throws; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscount")
        nullableShopcartActDiscountBeanAdapter.toJson(writer, value.actDiscount)
        writer.name("actMorePromotion")
        nullableShopcartActMorePromotionBeanAdapter.toJson(writer, value.actMorePromotion)
        writer.name("afterSales")
        nullableIntAdapter.toJson(writer, value.afterSales)
        writer.name("brandId")
        nullableStringAdapter.toJson(writer, value.brandId)
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value.brandName)
        writer.name("goodsGroupId")
        nullableStringAdapter.toJson(writer, value.goodsGroupId)
        writer.name("goodsList")
        nullableMutableListOfShopcartGoodsListBeanAdapter.toJson(writer, value.goodsList)
        writer.name("isFail")
        booleanAdapter.toJson(writer, value.isFail)
        writer.name("brandChecked")
        nullableIntAdapter.toJson(writer, value.brandChecked)
        writer.name("yxCouponId")
        nullableStringAdapter.toJson(writer, value.yxCouponId)
        writer.name("userYxCouponId")
        nullableStringAdapter.toJson(writer, value.userYxCouponId)
        writer.name("shopId")
        nullableStringAdapter.toJson(writer, value.shopId)
        writer.endObject()
    }
}
