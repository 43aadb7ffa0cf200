/*
 * Maps the ActMorePromotion JSON object, which holds an Int? id, a String? actTips and a Double?
 * preferentialAmount, to and from its Kotlin class through Moshi. Reading tracks which keys are
 * present in a bit mask and finishes with the cached synthetic default-argument constructor.
 * Writing emits the three keys in options order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CartCalculationAmount_OrgBrand_ActMorePromotionJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartCalculationAmount.OrgBrand.ActMorePromotion>() {
  /**
   * The index order here must match the when branches and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actMorePromotionId", "actTips",
      "preferentialAmount")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "actMorePromotionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actTips")

  /**
   * preferentialAmount is read as a JSON number into Double?, so a number written in integer form
   * still yields a Double.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "preferentialAmount")

  @Volatile
  private var constructorRef: Constructor<CartCalculationAmount.OrgBrand.ActMorePromotion>? = null

  /**
   * The capacity of 69 covers 21 prefix characters, 47 for the class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("CartCalculationAmount.OrgBrand.ActMorePromotion").append(')')
  }

  override fun fromJson(reader: JsonReader): CartCalculationAmount.OrgBrand.ActMorePromotion {
        var actMorePromotionId:kotlin.Int? = null
        var actTips:kotlin.String? = null
        var preferentialAmount:kotlin.Double? = null
    // For a body with actTips and preferentialAmount but no actMorePromotionId, mask0 becomes
    // 0xfffffff9. Only bit 0 stays set among the low three, so the id alone takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each read property clears its bit, so the default constructor only fills in missing ones.
      when (reader.selectName(options)) {
        0 -> {
          actMorePromotionId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          actTips = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          preferentialAmount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflected signature is the three property types in declared order plus the Int mask and
    // the marker. It is looked up on the first read and kept in constructorRef.
    val localConstructor: Constructor<CartCalculationAmount.OrgBrand.ActMorePromotion> = this.constructorRef
        ?: CartCalculationAmount.OrgBrand.ActMorePromotion::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // null fills the marker slot, and the mask decides which of the three arguments are replaced
    // with defaults.
    return localConstructor.newInstance(
        actMorePromotionId,
        actTips,
        preferentialAmount,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value; wrapping with nullSafe() is required to write JSON null.
   */
  override fun toJson(writer: JsonWriter,
      value: CartCalculationAmount.OrgBrand.ActMorePromotion?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actMorePromotionId")
    nullableIntAdapter.toJson(writer, value.actMorePromotionId)
    writer.name("actTips")
    nullableStringAdapter.toJson(writer, value.actTips)
    writer.name("preferentialAmount")
    nullableDoubleAdapter.toJson(writer, value.preferentialAmount)
    writer.endObject()
  }
}
