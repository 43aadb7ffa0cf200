/*
 * Converts CouponBean, which holds four nullable lists of Uyclist, to and from JSON. fromJson
 * reads each known key through one shared list adapter and records in a bitmask which keys it saw.
 * It passes the lists and the mask to CouponBean's default-arguments constructor, which is found
 * by reflection once and then cached, so keys that never appear keep their declared defaults.
 * toJson writes all four keys in the order of options.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

internal class CouponBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amountList", "brandList",
      "orgList", "uyclist")

  /**
   * One adapter serves all four keys because they share the same list type.
   */
  private val nullableMutableListOfUyclistAdapter: JsonAdapter<MutableList<Uyclist>?> =
      moshi.adapter<MutableList<Uyclist>?>(Types.newParameterizedType(MutableList::class.java,
      Uyclist::class.java), emptySet(), "amountList")

  /**
   * This is volatile so that a constructor cached by one thread is visible to others; a race only
   * repeats the same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CouponBean>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CouponBean").append(')') }

  override fun fromJson(reader: JsonReader): CouponBean {
    var amountList: MutableList<Uyclist>? = null
    var brandList: MutableList<Uyclist>? = null
    var orgList: MutableList<Uyclist>? = null
    var uyclist: MutableList<Uyclist>? = null
    // A cleared bit marks a property read from JSON; set bits keep the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null still clears the bit below, so the property becomes null instead of
          // keeping its default.
          amountList = nullableMutableListOfUyclistAdapter.fromJson(reader)
          // Bit 0 belongs to amountList, bit 1 to brandList, bit 2 to orgList and bit 3 to
          // uyclist. For example, reading only amountList and uyclist leaves mask0 = -1 & ~1 & ~8
          // = -10.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          brandList = nullableMutableListOfUyclistAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          orgList = nullableMutableListOfUyclistAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          uyclist = nullableMutableListOfUyclistAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types must match the constructor exactly: four lists, a primitive int mask,
    // then the marker type. A mismatch throws NoSuchMethodException.
    val localConstructor: Constructor<CouponBean> = this.constructorRef ?:
        CouponBean::class.java.getDeclaredConstructor(MutableList::class.java,
        MutableList::class.java, MutableList::class.java, MutableList::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker slot.
    return localConstructor.newInstance(
        amountList,
        brandList,
        orgList,
        uyclist,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CouponBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amountList")
    nullableMutableListOfUyclistAdapter.toJson(writer, value.amountList)
    writer.name("brandList")
    nullableMutableListOfUyclistAdapter.toJson(writer, value.brandList)
    writer.name("orgList")
    nullableMutableListOfUyclistAdapter.toJson(writer, value.orgList)
    writer.name("uyclist")
    nullableMutableListOfUyclistAdapter.toJson(writer, value.uyclist)
    writer.endObject()
  }
}
