/*
 * Converts JSON objects to EquityCenterBean and back through Moshi. fromJson matches each key
 * against the options table and reads its value with one of the shared String, Long, Int, Boolean
 * or list adapters. It also clears that field's bit in a mask. It then builds the bean through
 * Kotlin's default-argument constructor, so fields whose keys never appeared keep their declared
 * defaults. The options list, the when branches, the constructor parameter types and the
 * newInstance arguments must all follow the same field order.
 */
package cn.teldatro.youxuanapp.business.mine.bean.equity

import cn.teldatro.youxuanapp.common.beans.ScopeGoodsGroupBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EquityCenterBeanJsonAdapter(moshi: Moshi) : JsonAdapter<EquityCenterBean>() {
  /**
   * selectName returns the index of the matched name in this list, so the order here decides which
   * when branch handles each key; a name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("donerId", "equityName",
      "endTime", "equityId", "equityReceivedId", "grantScope", "quantity", "startTime",
      "usingMethod", "receiveTime", "receiver", "usingTime", "isShowRoom", "isFirstShowRoom",
      "scopeGoodsGroupList", "useRange", "canToUse", "hisStatus")

  /**
   * One adapter serves every String field; the name given is only the first field that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "donerId")

  /**
   * The boxed Long type lets this adapter return null for the nullable time fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "endTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "grantScope")

  /**
   * A null result from this adapter is rejected in each boolean branch below.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isShowRoom")

  private val scopeGoodsGroupListAdapter: JsonAdapter<List<ScopeGoodsGroupBean>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScopeGoodsGroupBean::class.java),
      emptySet(), "scopeGoodsGroupList")

  @Volatile
  private var constructorRef: Constructor<EquityCenterBean>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EquityCenterBean").append(')')
  }

  override fun fromJson(reader: JsonReader): EquityCenterBean {


    var donerId: String? = null
    var equityName: String? = null
    var endTime: Long? = null
    var equityId: String? = null
    var equityReceivedId: String? = null
    var grantScope: Int? = null
    var quantity: Int? = null
    var startTime: Long? = null
    var usingMethod: Int? = null
    var receiveTime: Long? = null
    var receiver: String? = null
    var usingTime: Long? = null
    // Primitive constructor parameters cannot take null through reflection, so the boolean locals
    // start at false; if the key is absent, the mask still makes the constructor use the declared
    // default.
    var isShowRoom: Boolean? = false
    var isFirstShowRoom: Boolean? = false
    var scopeGoodsGroupList: List<ScopeGoodsGroupBean>? = null
    var useRange: String? = null
    var canToUse: Boolean? = false
    var hisStatus: Int? = null
    // All bits set means every field takes its default; reading the key at options index i clears
    // bit i. Example: reading only donerId and endTime clears bits 0 and 2, which gives
    // 0xfffffffa.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the bean gets null rather than its
          // declared default; a repeated key overwrites the earlier value.
          donerId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          equityName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          endTime = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          equityId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          equityReceivedId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          grantScope = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          quantity = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          startTime = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          usingMethod = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          receiveTime = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          receiver = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          usingTime = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // Unlike the nullable fields, a null here raises a JsonDataException that names the
          // field and the reader path.
          isShowRoom = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isShowRoom", "isShowRoom", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          isFirstShowRoom = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isFirstShowRoom", "isFirstShowRoom", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          scopeGoodsGroupList = scopeGoodsGroupListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          useRange = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          canToUse = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("canToUse", "canToUse", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          hisStatus = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming both the name and its value leaves the reader at the next key, so unknown
          // fields never break the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The types must match the bean's constructor parameters in order, followed by the Int mask
    // and the marker type that select Kotlin's default-argument constructor; Long and Int fields
    // are boxed because they are nullable, while booleans are primitive.
    val localConstructor: Constructor<EquityCenterBean> = this.constructorRef ?:
        EquityCenterBean::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Long::class.javaObjectType, String::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            Long::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
            String::class.java, Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, which only selects the constructor.
    return localConstructor.newInstance(donerId, equityName, endTime, equityId, equityReceivedId,
        grantScope, quantity, startTime, usingMethod, receiveTime, receiver, usingTime, isShowRoom,
        isFirstShowRoom, scopeGoodsGroupList, useRange, canToUse, hisStatus, mask0, null)
  }

  /**
   * A null bean throws instead of being written as null, so callers that need null support must
   * wrap the adapter with nullSafe(); every property is written in the same order as the options
   * list.
   */
  override fun toJson(writer: JsonWriter, value: EquityCenterBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("donerId")
    stringAdapter.toJson(writer, value.donerId)
    writer.name("equityName")
    stringAdapter.toJson(writer, value.equityName)
    writer.name("endTime")
    longAdapter.toJson(writer, value.endTime)
    writer.name("equityId")
    stringAdapter.toJson(writer, value.equityId)
    writer.name("equityReceivedId")
    stringAdapter.toJson(writer, value.equityReceivedId)
    writer.name("grantScope")
    intAdapter.toJson(writer, value.grantScope)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.name("startTime")
    longAdapter.toJson(writer, value.startTime)
    writer.name("usingMethod")
    intAdapter.toJson(writer, value.usingMethod)
    writer.name("receiveTime")
    longAdapter.toJson(writer, value.receiveTime)
    writer.name("receiver")
    stringAdapter.toJson(writer, value.receiver)
    writer.name("usingTime")
    longAdapter.toJson(writer, value.usingTime)
    writer.name("isShowRoom")
    booleanAdapter.toJson(writer, value.isShowRoom)
    writer.name("isFirstShowRoom")
    booleanAdapter.toJson(writer, value.isFirstShowRoom)
    writer.name("scopeGoodsGroupList")
    scopeGoodsGroupListAdapter.toJson(writer, value.scopeGoodsGroupList)
    writer.name("useRange")
    stringAdapter.toJson(writer, value.useRange)
    writer.name("canToUse")
    booleanAdapter.toJson(writer, value.canToUse)
    writer.name("hisStatus")
    intAdapter.toJson(writer, value.hisStatus)
    writer.endObject()
  }
}
