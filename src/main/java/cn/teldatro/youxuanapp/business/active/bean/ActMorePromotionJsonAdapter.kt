/*
 * Converts ActMorePromotion to and from a JSON object through Moshi, with one delegate adapter per
 * field type taken from the Moshi instance passed to the constructor. fromJson stores each known
 * key in a local, skips unknown keys, then builds the object through the synthetic defaults
 * constructor found by reflection, so status gets its declared default. toJson writes the nine
 * JSON keys in a fixed order and never writes status. The cached constructor is the only state
 * shared between calls.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActMorePromotionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActMorePromotion>() {
  /**
   * The position of each name here is the index selectName returns, so this list must stay in step
   * with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actMorePromotionId",
      "actName", "actRuleAmount", "actRuleCash", "actSort", "addTime", "endTime", "groupId",
      "startTime")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "actMorePromotionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actName")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "actRuleCash")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "addTime")

  /**
   * endTime is a non-null Long, so it uses the primitive adapter, and a JSON null for it is
   * rejected in fromJson.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "endTime")

  @Volatile
  private var constructorRef: Constructor<ActMorePromotion>? = null

  override fun fromJson(reader: JsonReader): ActMorePromotion {
    var actMorePromotionId: Int? = null
    var actName: String? = null
    var actRuleAmount: Int? = null
    var actRuleCash: Double? = null
    var actSort: Int? = null
    var addTime: Long? = null
    var endTime: Long? = null
    var groupId: Int? = null
    var startTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key that never appears leaves its local
      // null.
      when (reader.selectName(options)) {
        0 -> actMorePromotionId = nullableIntAdapter.fromJson(reader)
        1 -> actName = nullableStringAdapter.fromJson(reader)
        2 -> actRuleAmount = nullableIntAdapter.fromJson(reader)
        3 -> actRuleCash = nullableDoubleAdapter.fromJson(reader)
        4 -> actSort = nullableIntAdapter.fromJson(reader)
        5 -> addTime = nullableLongAdapter.fromJson(reader)
        // An explicit null for endTime fails here at once. An absent endTime is only caught after
        // the whole object is read.
        6 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        7 -> groupId = nullableIntAdapter.fromJson(reader)
        8 -> startTime = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading the volatile field once into a local keeps the null check and the use consistent.
    val localConstructor: Constructor<ActMorePromotion>? = constructorRef
    // The parameter list is the nine properties, status, an int bitmask of default-using
    // parameters, and the marker type. It must match the data class's primary constructor, or
    // getDeclaredConstructor throws.
    val constructor = localConstructor ?: ActMorePromotion::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
        Double::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
        Long::class.javaPrimitiveType, Int::class.javaObjectType, Long::class.javaObjectType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The mask -1 sets every bit, but the synthetic constructor only applies defaults to
    // parameters that have one, so status ends up false. A missing endTime throws missingProperty
    // here.
    val `instance` = constructor.newInstance(actMorePromotionId, actName, actRuleAmount, actRuleCash,
        actSort, addTime, endTime ?: throw Util.missingProperty("endTime", "endTime", reader), groupId,
        startTime, false, /* status */
        -1, /* int0 */
        null /* DefaultConstructorMarker */)
    return `instance`
  }

  /**
   * A null value throws rather than writing JSON null; wrapping this adapter with nullSafe is the
   * way to accept null.
   */
  override fun toJson(writer: JsonWriter, value: ActMorePromotion?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actMorePromotionId")
    nullableIntAdapter.toJson(writer, value.actMorePromotionId)
    writer.name("actName")
    nullableStringAdapter.toJson(writer, value.actName)
    writer.name("actRuleAmount")
    nullableIntAdapter.toJson(writer, value.actRuleAmount)
    writer.name("actRuleCash")
    nullableDoubleAdapter.toJson(writer, value.actRuleCash)
    writer.name("actSort")
    nullableIntAdapter.toJson(writer, value.actSort)
    writer.name("addTime")
    nullableLongAdapter.toJson(writer, value.addTime)
    writer.name("endTime")
    longAdapter.toJson(writer, value.endTime)
    writer.name("groupId")
    nullableIntAdapter.toJson(writer, value.groupId)
    writer.name("startTime")
    nullableLongAdapter.toJson(writer, value.startTime)
    writer.endObject()
  }

  /**
   * The capacity 38 is 21 characters of prefix plus 16 for the class name plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ActMorePromotion").append(')') }
}
