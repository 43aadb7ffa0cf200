/*
 * Converts ShopcartGoodsListBean to and from a JSON object with 28 keys, one per constructor
 * property. fromJson matches keys by their index in options, reads each value with the adapter for
 * its type and nullability, and clears a bit in mask0 for each defaultable key it meets. It then
 * calls a cached reflected constructor taking the 28 values, the mask and a marker, so absent
 * defaultable keys get their defaults. cartId, dailyPrice and totalStock must be present and
 * non-null; quantity and isFail may be absent but not null. toJson writes all 28 keys back in the
 * same order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShopcartGoodsListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ShopcartGoodsListBean>() {
    /**
     * The index of each name is the selectName result handled in fromJson and, for keys with
     * defaults, also the mask bit position, so reordering this list means renumbering both the
     * when branches and the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandId", "brandName", "cartId",
            "dailyPrice", "countGoodsRestriction", "fromShopId", "goodsDefaultImage", "goodsGroupId",
            "goodsId", "goodsName", "goodsSpecId", "isIdentity", "judge", "lockingStock", "lowestPrice",
            "quantity", "riseBatch", "shopId", "specOne", "specTwo", "stock", "supplyPrice",
            "totalStock", "userType", "fromOrganizationId", "isFail", "checked", "preferentialPrice")

    /**
     * Each adapter serves every key of its type and nullability, not only the key named here; this
     * one reads twelve string keys, from brandId to fromOrganizationId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brandId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cartId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "dailyPrice")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "countGoodsRestriction")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "lowestPrice")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFail")

    @Volatile
    private var constructorRef: Constructor<ShopcartGoodsListBean>? = null
  override fun fromJson(reader: JsonReader): ShopcartGoodsListBean {
    var brandId: String? = null
    var brandName: String? = null
    var cartId: String? = null
    var dailyPrice: Double? = null
    var countGoodsRestriction: Int? = null
    var fromShopId: String? = null
    var goodsDefaultImage: String? = null
    var goodsGroupId: String? = null
    var goodsId: String? = null
    var goodsName: String? = null
    var goodsSpecId: String? = null
    var isIdentity: Int? = null
    var judge: Int? = null
    var lockingStock: Int? = null
    var lowestPrice: Double? = null
    // quantity starts at 0, not null, because its constructor slot is a primitive int and
    // reflection cannot pass null into it; when the key is absent, bit 15 stays set and the
    // constructor uses the property default instead of this 0.
    var quantity: Int? = 0
    var riseBatch: Int? = null
    var shopId: String? = null
    var specOne: String? = null
    var specTwo: String? = null
    var stock: Int? = null
    var supplyPrice: Double? = null
    var totalStock: Int? = null
    var userType: Int? = null
    var fromOrganizationId: String? = null
    // Same reason as quantity: the isFail slot is a primitive boolean, and bit 25 left set makes
    // the constructor use its default rather than this false.
    var isFail: Boolean? = false
    var checked: Int? = null
    var preferentialPrice: Double? = null
    // A set bit tells the default constructor to use the property's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brandId = nullableStringAdapter.fromJson(reader)
        1 -> brandName = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for cartId stops parsing with unexpectedNull, while a missing key
        // is caught later by missingProperty when the constructor arguments are built.
        2 -> cartId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cartId", "cartId", reader)
        // dailyPrice follows the same rule and has no mask line, so a missing key fails rather
        // than defaulting.
        3 -> dailyPrice = doubleAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dailyPrice", "dailyPrice", reader)
        4 -> countGoodsRestriction = nullableIntAdapter.fromJson(reader)
        5 -> fromShopId = nullableStringAdapter.fromJson(reader)
        6 -> goodsDefaultImage = nullableStringAdapter.fromJson(reader)
        7 -> goodsGroupId = nullableStringAdapter.fromJson(reader)
        8 -> goodsId = nullableStringAdapter.fromJson(reader)
        9 -> goodsName = nullableStringAdapter.fromJson(reader)
        10 -> goodsSpecId = nullableStringAdapter.fromJson(reader)
        11 -> isIdentity = nullableIntAdapter.fromJson(reader)
        12 -> judge = nullableIntAdapter.fromJson(reader)
        13 -> {
          lockingStock = nullableIntAdapter.fromJson(reader)
          // Each mask clears the bit whose index equals the option index: 0xffffdfff clears bit 13
          // (0x2000) for lockingStock. Only the nine keys at indexes 13, 15, 16, 20, 21, 24, 25,
          // 26 and 27 clear a bit.
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> lowestPrice = nullableDoubleAdapter.fromJson(reader)
        15 -> {
          // quantity rejects an explicit null but tolerates absence, since the untouched bit then
          // selects its default.
          quantity = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("quantity", "quantity", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          riseBatch = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> shopId = nullableStringAdapter.fromJson(reader)
        18 -> specOne = nullableStringAdapter.fromJson(reader)
        19 -> specTwo = nullableStringAdapter.fromJson(reader)
        20 -> {
          stock = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          supplyPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        // totalStock is required: null throws here, absence throws missingProperty below, and no
        // mask bit is cleared.
        22 -> totalStock = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("totalStock", "totalStock", reader)
        23 -> userType = nullableIntAdapter.fromJson(reader)
        24 -> {
          fromOrganizationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          isFail = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isFail", "isFail", reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          checked = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          preferentialPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its whole value, including any nested object or array, lets
          // extra fields from the server pass without failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature lists the 28 property types in declaration order, primitive where the property
    // is non-null, then the int mask and the marker type; it is looked up once and kept in the
    // volatile field.
    val localConstructor: Constructor<ShopcartGoodsListBean> = this.constructorRef
        ?: ShopcartGoodsListBean::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Double::class.javaPrimitiveType,
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType,
            Double::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
            Double::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the same order; mask0 tells the constructor which defaults to apply and the
    // trailing null fills the marker slot. Example: for an object holding only cartId, dailyPrice
    // and totalStock, mask0 stays -1, so quantity, isFail and the other seven properties with mask
    // lines all take their defaults.
    return localConstructor.newInstance(
        brandId,
        brandName,
        cartId ?: throw Util.missingProperty("cartId", "cartId", reader),
        dailyPrice ?: throw Util.missingProperty("dailyPrice", "dailyPrice", reader),
        countGoodsRestriction,
        fromShopId,
        goodsDefaultImage,
        goodsGroupId,
        goodsId,
        goodsName,
        goodsSpecId,
        isIdentity,
        judge,
        lockingStock,
        lowestPrice,
        quantity,
        riseBatch,
        shopId,
        specOne,
        specTwo,
        stock,
        supplyPrice,
        totalStock
                ?: throw Util.missingProperty("totalStock", "totalStock", reader),
        userType,
        fromOrganizationId,
        isFail,
        checked,
        preferentialPrice,
        mask0,
        null
    )
  }

  /**
   * A null bean throws instead of writing JSON null; the non-null adapters are used for cartId,
   * dailyPrice, quantity, totalStock and isFail.
   */
  override fun toJson(writer: JsonWriter, value: ShopcartGoodsListBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brandId")
    nullableStringAdapter.toJson(writer, value.brandId)
    writer.name("brandName")
    nullableStringAdapter.toJson(writer, value.brandName)
    writer.name("cartId")
    stringAdapter.toJson(writer, value.cartId)
    writer.name("dailyPrice")
    doubleAdapter.toJson(writer, value.dailyPrice)
    writer.name("countGoodsRestriction")
    nullableIntAdapter.toJson(writer, value.countGoodsRestriction)
    writer.name("fromShopId")
    nullableStringAdapter.toJson(writer, value.fromShopId)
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
    writer.name("isIdentity")
    nullableIntAdapter.toJson(writer, value.isIdentity)
    writer.name("judge")
    nullableIntAdapter.toJson(writer, value.judge)
    writer.name("lockingStock")
    nullableIntAdapter.toJson(writer, value.lockingStock)
    writer.name("lowestPrice")
    nullableDoubleAdapter.toJson(writer, value.lowestPrice)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.name("riseBatch")
    nullableIntAdapter.toJson(writer, value.riseBatch)
    writer.name("shopId")
    nullableStringAdapter.toJson(writer, value.shopId)
    writer.name("specOne")
    nullableStringAdapter.toJson(writer, value.specOne)
    writer.name("specTwo")
    nullableStringAdapter.toJson(writer, value.specTwo)
    writer.name("stock")
    nullableIntAdapter.toJson(writer, value.stock)
    writer.name("supplyPrice")
    nullableDoubleAdapter.toJson(writer, value.supplyPrice)
    writer.name("totalStock")
    intAdapter.toJson(writer, value.totalStock)
    writer.name("userType")
    nullableIntAdapter.toJson(writer, value.userType)
    writer.name("fromOrganizationId")
    nullableStringAdapter.toJson(writer, value.fromOrganizationId)
    writer.name("isFail")
    booleanAdapter.toJson(writer, value.isFail)
    writer.name("checked")
    nullableIntAdapter.toJson(writer, value.checked)
    writer.name("preferentialPrice")
    nullableDoubleAdapter.toJson(writer, value.preferentialPrice)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 characters of the prefix, 21 of ShopcartGoodsListBean and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ShopcartGoodsListBean").append(')') }
}
