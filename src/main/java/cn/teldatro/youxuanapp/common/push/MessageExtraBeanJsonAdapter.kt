/*
 * Reads and writes MessageExtraBean as JSON with Moshi, passing all six properties through one
 * String adapter. Reading records which keys appeared in a bit mask and then calls the data
 * class's default-argument constructor by reflection, so absent keys get their Kotlin defaults.
 * The constructor is looked up once and cached for later reads.
 */
package cn.teldatro.youxuanapp.common.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class MessageExtraBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MessageExtraBean>() {
  /**
   * The key order here fixes the indexes that selectName returns, which the when branches and the
   * mask bits in fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jumpType", "actDiscountId", "userMessageId", "orderId", "goodsSpecId", "goodsGroupId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "jumpType")

  /**
   * Set by the first fromJson call; volatile so other threads see the cached value, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MessageExtraBean>? = null

  override fun fromJson(reader: JsonReader): MessageExtraBean {
    var jumpType: String? = null
    var actDiscountId: String? = null
    var userMessageId: String? = null
    var orderId: String? = null
    var goodsSpecId: String? = null
    var goodsGroupId: String? = null
    // All bits start set, and each key read clears its own bit: bit 0 for jumpType up to bit 5 for
    // goodsGroupId. Example: JSON holding only orderId leaves 0xfffffff7 (bit 3 cleared), so the
    // other five parameters take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options; the key and its value are skipped, so
      // extra fields do not fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          jumpType = stringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so {"jumpType":null} gives a null
          // jumpType, while a missing key gives the default "0".
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          actDiscountId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          userMessageId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          orderId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          goodsSpecId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          goodsGroupId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      // The signature is the six strings, then the int mask and the marker parameter Kotlin adds
      // to constructors with default arguments.
      constructorRef = MessageExtraBean::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // The constructor applies the default for each parameter whose mask bit is still set; the
    // marker slot takes null.
    val result = constructorRef.newInstance(jumpType, actDiscountId, userMessageId, orderId, goodsSpecId, goodsGroupId, mask0, null)
    return result
  }

  override fun toJson(writer: JsonWriter, value: MessageExtraBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("jumpType")
      stringAdapter.toJson(writer, value.jumpType)
      writer.name("actDiscountId")
      stringAdapter.toJson(writer, value.actDiscountId)
      writer.name("userMessageId")
      stringAdapter.toJson(writer, value.userMessageId)
      writer.name("orderId")
      stringAdapter.toJson(writer, value.orderId)
      writer.name("goodsSpecId")
      stringAdapter.toJson(writer, value.goodsSpecId)
      writer.name("goodsGroupId")
      stringAdapter.toJson(writer, value.goodsGroupId)
      writer.endObject()
    }
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MessageExtraBean").append(')')
    }
}
