/*
 * Reads and writes the JSON object for CartCalculationAmount.OrgBrand through Moshi. Its nested
 * discount, promotion and coupon objects, as well as its goods list, are handled by adapters that
 * this one obtains from the Moshi instance. fromJson reads the five known names in any order,
 * skips the rest and clears one mask bit per field it meets. The values and the mask then go to a
 * reflected default-argument constructor, so fields missing from the JSON keep the class defaults.
 * toJson emits all five fields in the same order as the options list.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartCalculationAmount_OrgBrandJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartCalculationAmount.OrgBrand>() {
    /**
     * Position in this list is the index selectName returns: actDiscount 0, actMorePromotion 1,
     * brandId 2, goodsList 3, yxCoupon 4. The when branches in fromJson depend on this order, so
     * reordering or inserting a name must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actDiscount",
        "actMorePromotion", "brandId", "goodsList", "yxCoupon")

    private val nullableActDiscountAdapter: JsonAdapter<CartCalculationAmount.OrgBrand.ActDiscount?> =
        moshi.adapter(CartCalculationAmount.OrgBrand.ActDiscount::class.java, emptySet(), "actDiscount")

    private val nullableActMorePromotionAdapter:
            JsonAdapter<CartCalculationAmount.OrgBrand.ActMorePromotion?> = moshi.adapter(
            CartCalculationAmount.OrgBrand.ActMorePromotion::class.java, emptySet(),
                "actMorePromotion")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "brandId")

    /**
     * The parameterized type keeps the element type Goods at runtime, so list entries are decoded
     * as Goods objects rather than generic maps; elements may be null.
     */
    private val nullableListOfNullableGoodsAdapter:
            JsonAdapter<List<CartCalculationAmount.OrgBrand.Goods?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        CartCalculationAmount.OrgBrand.Goods::class.java), emptySet(), "goodsList")

    private val nullableYxCouponAdapter: JsonAdapter<CartCalculationAmount.OrgBrand.YxCoupon?> =
        moshi.adapter(CartCalculationAmount.OrgBrand.YxCoupon::class.java, emptySet(), "yxCoupon")

    /**
     * Cached after the first successful lookup; volatile makes the cached value visible across
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CartCalculationAmount.OrgBrand>? = null

    /**
     * Initial capacity 52 matches the label: a 21-character prefix, the 30-character type name and
     * the closing parenthesis.
     */
    override fun toString(): String
            = buildString(52) { append("GeneratedJsonAdapter(").append("CartCalculationAmount.OrgBrand").append(')') }

    override fun fromJson(reader: JsonReader): CartCalculationAmount.OrgBrand {
        reader.beginObject()
        var actDiscount: CartCalculationAmount.OrgBrand.ActDiscount? = null
        var actMorePromotion: CartCalculationAmount.OrgBrand.ActMorePromotion? = null
        var brandId: Int? = null
        var goodsList: List<CartCalculationAmount.OrgBrand.Goods?>? = null
        var yxCoupon: CartCalculationAmount.OrgBrand.YxCoupon? = null
        // Each cleared bit marks a property read from JSON; the others take their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are skipped along with their whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actDiscount = nullableActDiscountAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    actMorePromotion = nullableActMorePromotionAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    brandId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    goodsList = nullableListOfNullableGoodsAdapter.fromJson(reader)
                    // Example: JSON containing only brandId and goodsList clears bits 2 and 3,
                    // giving 0xfffffff3. Bits 0, 1 and 4 stay set, so actDiscount,
                    // actMorePromotion and yxCoupon fall back to defaults. A field present as JSON
                    // null still clears its bit and ends up null.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    yxCoupon = nullableYxCouponAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The list parameter is looked up as the raw List class because generic arguments are
        // erased at runtime. The last two types are the Int mask and the marker; if the class's
        // constructor signature changes, this lookup throws NoSuchMethodException.
        val localConstructor: Constructor<CartCalculationAmount.OrgBrand> =
            this.constructorRef ?:
        CartCalculationAmount.OrgBrand::class.java.getDeclaredConstructor(
                CartCalculationAmount.OrgBrand.ActDiscount::class.java,
                CartCalculationAmount.OrgBrand.ActMorePromotion::class.java,
                Int::class.javaObjectType, List::class.java,
                CartCalculationAmount.OrgBrand.YxCoupon::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // Arguments follow the constructor's parameter order, and the trailing null fills the
        // marker slot.
        return localConstructor.newInstance(
            actDiscount,
            actMorePromotion,
            brandId,
            goodsList,
            yxCoupon,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CartCalculationAmount.OrgBrand?) {
        // Null values are rejected; wrapping with nullSafe() is how callers write a JSON null
        // instead.
        if (value == null) {
            throw `NullPointerException`("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscount")
        nullableActDiscountAdapter.toJson(writer, value.actDiscount)
        writer.name("actMorePromotion")
        nullableActMorePromotionAdapter.toJson(writer, value.actMorePromotion)
        writer.name("brandId")
        nullableIntAdapter.toJson(writer, value.brandId)
        writer.name("goodsList")
        nullableListOfNullableGoodsAdapter.toJson(writer, value.goodsList)
        writer.name("yxCoupon")
        nullableYxCouponAdapter.toJson(writer, value.yxCoupon)
        writer.endObject()
    }
}
