/*
 * Converts GiveCoupon to and from a JSON object, using one Moshi adapter per field type, and one
 * boolean adapter serves both flags. fromJson gathers values into locals while it matches keys. It
 * then calls the defaults constructor with a bitmask that marks which flag parameters were absent,
 * so the data class's own defaults fill those. That constructor is found by reflection on first
 * use and cached. toJson writes every field in a fixed order.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiveCouponJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiveCoupon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("grantTime", "userName",
      "userYxCouponId", "yxCoupon", "yxCouponId", "isShowRoom", "isFirstShowRoom")

  private val grantTimeAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "grantTime")

  private val userNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userName")

  private val userYxCouponIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userYxCouponId")

  private val yxCouponAdapter: JsonAdapter<YxCoupon?> = moshi.adapter(YxCoupon::class.java,
      emptySet(), "yxCoupon")

  private val yxCouponIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "yxCouponId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isShowRoom")

  /**
   * Cached defaults constructor; volatile so a lookup made on one thread is seen by others, and a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GiveCoupon>? = null

  override fun fromJson(reader: JsonReader): GiveCoupon {
    var grantTime: Long? = null
    var userName: String? = null
    var userYxCouponId: Int? = null
    var yxCoupon: YxCoupon? = null
    var yxCouponId: String? = null
    // These values are placeholders. When a key is absent, its mask bit stays set and the
    // constructor default applies, so a missing isFirstShowRoom yields true, not false.
    var isShowRoom: Boolean? = false
    var isFirstShowRoom: Boolean? = false
    // Bits still set mark parameters that take the constructor's default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> grantTime = grantTimeAdapter.fromJson(reader)
        1 -> userName = userNameAdapter.fromJson(reader)
        2 -> userYxCouponId = userYxCouponIdAdapter.fromJson(reader)
        3 -> yxCoupon = yxCouponAdapter.fromJson(reader)
        // An explicit null for yxCouponId throws here, and an absent key throws later at
        // construction.
        4 -> yxCouponId = yxCouponIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yxCouponId",
            "yxCouponId", reader)
        5 -> {
          isShowRoom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShowRoom",
              "isShowRoom", reader)
          // Clears bit 5, the position of isShowRoom among the constructor parameters, so the
          // parsed value replaces the default; -1 and 0xffffffdf gives -33.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isFirstShowRoom = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isFirstShowRoom",
              "isFirstShowRoom", reader)
          // Clears bit 6 for isFirstShowRoom; with both flags present the mask is -97, so neither
          // default applies.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the primary constructor's types plus an int mask and the marker type,
    // which is the signature Kotlin generates for constructors with default arguments.
    val localConstructor: Constructor<GiveCoupon> = this.constructorRef
        ?: GiveCoupon::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, YxCoupon::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        grantTime,
        userName,
        userYxCouponId,
        yxCoupon,
        yxCouponId ?: throw Util.missingProperty("yxCouponId", "yxCouponId", reader),
        isShowRoom,
        isFirstShowRoom,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: GiveCoupon?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grantTime")
    grantTimeAdapter.toJson(writer, value.grantTime)
    writer.name("userName")
    userNameAdapter.toJson(writer, value.userName)
    writer.name("userYxCouponId")
    userYxCouponIdAdapter.toJson(writer, value.userYxCouponId)
    writer.name("yxCoupon")
    yxCouponAdapter.toJson(writer, value.yxCoupon)
    writer.name("yxCouponId")
    yxCouponIdAdapter.toJson(writer, value.yxCouponId)
    writer.name("isShowRoom")
    booleanAdapter.toJson(writer, value.isShowRoom)
    writer.name("isFirstShowRoom")
    booleanAdapter.toJson(writer, value.isFirstShowRoom)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("GiveCoupon").append(')') }
}
