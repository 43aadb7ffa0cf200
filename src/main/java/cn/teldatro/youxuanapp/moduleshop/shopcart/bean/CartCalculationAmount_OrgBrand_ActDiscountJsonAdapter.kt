/*
 * Converts an ActDiscount JSON object to and from CartCalculationAmount.OrgBrand.ActDiscount
 * through Moshi. fromJson matches each key against the options table and reads its value with the
 * delegate adapter for that property's type. It records which properties were present in a bit
 * mask, then builds the object through the class's synthetic default-argument constructor, which
 * is looked up by reflection once and cached. toJson writes all fifteen properties back in options
 * order with the same delegates.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CartCalculationAmount_OrgBrand_ActDiscountJsonAdapter(moshi: Moshi) : JsonAdapter<CartCalculationAmount.OrgBrand.ActDiscount>() {
  /**
   * Names are matched by position. The index selectName returns for a key picks the when branch in
   * fromJson and is also the bit cleared in mask0, so reordering or inserting a name means
   * renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actDiscountId", "actName", "addTime",
      "copywriting", "discountRule", "discountRuleMap", "discountType", "endTime", "groupId",
      "imageUrl", "openType", "shareImageUrl", "sortOrder", "startTime", "state")

  /**
   * Shared by all seven Int? properties: actDiscountId, addTime, discountType, groupId, openType,
   * sortOrder and state.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "actDiscountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actName")

  /**
   * The nested object is parsed by whatever adapter Moshi resolves for DiscountRuleMap, so the
   * Moshi instance must be able to supply one.
   */
  private val nullableDiscountRuleMapAdapter: JsonAdapter<CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap?> = moshi.adapter(CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap::class.java,
      emptySet(), "discountRuleMap")

  /**
   * Used for endTime and startTime, the two Long? properties.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "endTime")

  @Volatile
  private var constructorRef: Constructor<CartCalculationAmount.OrgBrand.ActDiscount>? = null

  /**
   * The capacity of 64 is the exact text length: 21 for the prefix with its parenthesis, 42 for
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("CartCalculationAmount.OrgBrand.ActDiscount").append(')')
  }

  override fun fromJson(reader: JsonReader): CartCalculationAmount.OrgBrand.ActDiscount {
    // Starting at -1 sets every bit, meaning every parameter takes its default. A key present with
    // JSON null still clears its bit, so the object gets null rather than the default. Example: a
    // body holding only actDiscountId and endTime gives -1 and 0xfffffffe and 0xffffff7f =
    // 0xffffff7e, so the other thirteen parameters use defaults.
    var mask0 = -1
    var actDiscountId: Int? = null
    var actName: String? = null
    var addTime: Int? = null
    var copywriting: String? = null
    var discountRule: String? = null
    var discountRuleMap: CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap? = null
    var discountType: Int? = null
    var endTime: Long? = null
    var groupId: Int? = null
    var imageUrl: String? = null
    var openType: Int? = null
    var shareImageUrl: String? = null
    var sortOrder: Int? = null
    var startTime: Long? = null
    var state: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each read property clears its bit, so the default constructor only fills in missing ones.
      when (reader.selectName(options)) {
        0 -> {
          // If a key repeats, it is read again and the later value replaces the earlier one.
          actDiscountId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          actName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          addTime = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          copywriting = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          discountRule = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          discountRuleMap = nullableDiscountRuleMapAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          discountType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          endTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          groupId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          openType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          shareImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          sortOrder = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          startTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        // Bit 14 (0x4000) is the highest bit used, so one Int mask covers all fifteen parameters.
        14 -> {
          state = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must follow the primary constructor's order, followed by the Int mask
    // and the default-constructor marker. Any mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val localConstructor: Constructor<CartCalculationAmount.OrgBrand.ActDiscount> = this.constructorRef
        ?: CartCalculationAmount.OrgBrand.ActDiscount::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            String::class.java, String::class.java,
            CartCalculationAmount.OrgBrand.ActDiscount.DiscountRuleMap::class.java,
            Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the lookup order above, and the marker slot gets null. mask0 tells the
    // constructor which of the passed values, still null for absent keys, to replace with
    // defaults.
    return localConstructor.newInstance(
        actDiscountId,
        actName,
        addTime,
        copywriting,
        discountRule,
        discountRuleMap,
        discountType,
        endTime,
        groupId,
        imageUrl,
        openType,
        shareImageUrl,
        sortOrder,
        startTime,
        state,
        mask0,
        null
    )
  }

  /**
   * Throwing on null keeps this adapter non-null; callers that need JSON null wrap it with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CartCalculationAmount.OrgBrand.ActDiscount?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is followed by its value in options order; a null property goes through its
    // nullable delegate.
    writer.beginObject()
    writer.name("actDiscountId")
    nullableIntAdapter.toJson(writer, value.actDiscountId)
    writer.name("actName")
    nullableStringAdapter.toJson(writer, value.actName)
    writer.name("addTime")
    nullableIntAdapter.toJson(writer, value.addTime)
    writer.name("copywriting")
    nullableStringAdapter.toJson(writer, value.copywriting)
    writer.name("discountRule")
    nullableStringAdapter.toJson(writer, value.discountRule)
    writer.name("discountRuleMap")
    nullableDiscountRuleMapAdapter.toJson(writer, value.discountRuleMap)
    writer.name("discountType")
    nullableIntAdapter.toJson(writer, value.discountType)
    writer.name("endTime")
    nullableLongAdapter.toJson(writer, value.endTime)
    writer.name("groupId")
    nullableIntAdapter.toJson(writer, value.groupId)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("openType")
    nullableIntAdapter.toJson(writer, value.openType)
    writer.name("shareImageUrl")
    nullableStringAdapter.toJson(writer, value.shareImageUrl)
    writer.name("sortOrder")
    nullableIntAdapter.toJson(writer, value.sortOrder)
    writer.name("startTime")
    nullableLongAdapter.toJson(writer, value.startTime)
    writer.name("state")
    nullableIntAdapter.toJson(writer, value.state)
    writer.endObject()
  }
}
