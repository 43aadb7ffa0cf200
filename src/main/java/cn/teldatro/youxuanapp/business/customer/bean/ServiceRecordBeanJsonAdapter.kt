/*
 * Converts between JSON objects and ServiceRecordBean using Moshi. fromJson matches each key
 * against a fixed name list and reads its value with one of three shared type adapters. It also
 * records in a bit mask which defaulted int fields were present. It then builds the bean through a
 * reflectively found constructor that fills in defaults for the rest. toJson writes all seven
 * fields in a fixed order.
 */
package cn.teldatro.youxuanapp.business.customer.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.NullPointerException
import java.lang.reflect.Constructor

class ServiceRecordBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceRecordBean>() {
  /**
   * selectName returns a position in this list, so the branches in fromJson must follow the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addTime",
      "afterSalesServiceRecordId", "orderSn", "serviceStatus", "serviceType", "ticketId",
      "readStatus")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "addTime")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "afterSalesServiceRecordId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "serviceStatus")

  /**
   * Volatile so that a constructor looked up on one thread is seen by others; if two threads race,
   * the lookup simply runs again.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceRecordBean>? = null

  /**
   * A capacity of 39 is the exact result length: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ServiceRecordBean").append(')') }

  override fun fromJson(reader: JsonReader): ServiceRecordBean {
    var addTime: Long? = null
    var afterSalesServiceRecordId: String? = null
    var orderSn: String? = null
    // The placeholder 0 is passed when the key is absent, and the constructor then substitutes the
    // declared default.
    var serviceStatus: Int? = 0
    var serviceType: Int? = 0
    var ticketId: String? = null
    var readStatus: Int? = 0
    // All bits start set, meaning "use the default"; a cleared bit marks a value that was read
    // from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here, while a missing key fails later when the bean is
          // built.
          addTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTime", "addTime",
              reader)
        }
        1 -> {
          // Null is accepted for the string fields.
          afterSalesServiceRecordId = stringAdapter.fromJson(reader)
        }
        2 -> {
          orderSn = stringAdapter.fromJson(reader)
        }
        3 -> {
          serviceStatus = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("serviceStatus", "serviceStatus", reader)
          // Clears bit 3 (value 8), which matches serviceStatus as the fourth parameter. For
          // example, -1 becomes -9, so the parsed value is kept instead of the default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          serviceType = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("serviceType", "serviceType", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          ticketId = stringAdapter.fromJson(reader)
        }
        6 -> {
          readStatus = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("readStatus", "readStatus", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Synthetic constructor taking the defaults bit mask and a DefaultConstructorMarker
    val localConstructor: Constructor<ServiceRecordBean> = this.constructorRef ?:
        ServiceRecordBean::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // After the seven field values come the mask and a null for the marker parameter.
    @Suppress("UNCHECKED_CAST")
    return localConstructor.newInstance(
        addTime ?: throw Util.missingProperty("addTime", "addTime", reader),
        afterSalesServiceRecordId,
        orderSn,
        serviceStatus,
        serviceType,
        ticketId,
        readStatus,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ServiceRecordBean?) {
    // Null input is rejected, so callers with nullable values must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addTime")
    longAdapter.toJson(writer, value.addTime)
    writer.name("afterSalesServiceRecordId")
    stringAdapter.toJson(writer, value.afterSalesServiceRecordId)
    writer.name("orderSn")
    stringAdapter.toJson(writer, value.orderSn)
    writer.name("serviceStatus")
    intAdapter.toJson(writer, value.serviceStatus)
    writer.name("serviceType")
    intAdapter.toJson(writer, value.serviceType)
    writer.name("ticketId")
    stringAdapter.toJson(writer, value.ticketId)
    writer.name("readStatus")
    intAdapter.toJson(writer, value.readStatus)
    writer.endObject()
  }
}
