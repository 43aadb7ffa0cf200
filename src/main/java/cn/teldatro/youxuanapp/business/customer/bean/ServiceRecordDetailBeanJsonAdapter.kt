/*
 * Converts between JSON objects and ServiceRecordDetailBean for Moshi. fromJson walks the object's
 * keys and maps each one through the options table to an index. It decodes each value with one of
 * the shared type adapters into a local variable, then builds the bean through Kotlin's synthetic
 * defaults constructor, which is found by reflection once and cached. A bitmask records which
 * defaulted parameters were actually read, so absent ones take the constructor's defaults. toJson
 * writes every property back under the same names and in the same order.
 */
package cn.teldatro.youxuanapp.business.customer.bean

import cn.teldatro.youxuanapp.business.suggestion.bean.ImageBean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ServiceRecordDetailBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceRecordDetailBean>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branch
   * in fromJson switches on. Adding or reordering names must be matched there and in the mask
   * bits; for example, compensationAmount is index 9 and clears bit 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("afterSalesId", "afterSalesSn", "appealContent",
      "appealImage", "appealReason", "cancelReason", "commentImageList", "commentVideoList",
      "commitTime", "compensationAmount", "hadCommit", "handleResult", "imageList",
      "logisticsCompany", "orderSn", "phone", "remark", "secondAppeal", "serviceStatus",
      "serviceTitle", "serviceType", "ticketId", "ticketName", "trackingNum", "trackingPrice",
      "videoList", "complaintAttachments", "violations", "desireSize", "goodsNumber",
      "correctAcceptUser", "correctAddress", "correctPhone")

  /**
   * Each adapter is looked up once here and shared by every property of its type. The name
   * argument only labels the property in Moshi's lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "afterSalesId")

  private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "appealImage")

  /**
   * Long::class.java is the primitive long type, which fits commitTime, a property that must be
   * present.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "commitTime")

  /**
   * Uses the boxed Int so that hadCommit can decode to null. intAdapter below uses the primitive
   * type for serviceStatus and serviceType, which must not be null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "hadCommit")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "secondAppeal")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "serviceStatus")

  /**
   * Non-null String for ticketId and goodsNumber, whose JSON nulls are rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ticketId")

  private val imageListAdapter: JsonAdapter<List<ImageBean>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ImageBean::class.java), emptySet(), "complaintAttachments")

  override fun toString(): String {
    return "GeneratedJsonAdapter(ServiceRecordDetailBean)"
  }

  @Volatile
  private var cachedConstructor: Constructor<ServiceRecordDetailBean>? = null

  /**
   * Reads one JSON object whose keys may come in any order. Unknown keys are skipped, and a
   * repeated key keeps its last value. Absent properties decode as null or as their default,
   * except commitTime, serviceStatus, serviceType and ticketId, which throw when missing.
   */
  override fun fromJson(reader: JsonReader): ServiceRecordDetailBean {
    reader.beginObject()
    var afterSalesId: String? = null
    var afterSalesSn: String? = null
    var appealContent: String? = null
    var appealImage: List<String>? = null
    var appealReason: String? = null
    var cancelReason: String? = null
    var commentImageList: List<String>? = null
    var commentVideoList: List<String>? = null
    var commitTime: Long? = null
    var compensationAmount: String? = null
    var hadCommit: Int? = null
    var handleResult: String? = null
    var imageList: List<String>? = null
    var logisticsCompany: String? = null
    var orderSn: String? = null
    var phone: String? = null
    var remark: String? = null
    var secondAppeal: Boolean? = null
    var serviceStatus: Int? = null
    var serviceTitle: String? = null
    var serviceType: Int? = null
    var ticketId: String? = null
    var ticketName: String? = null
    var trackingNum: String? = null
    var trackingPrice: String? = null
    var videoList: List<String>? = null
    var complaintAttachments: List<ImageBean>? = null
    var violations: String? = null
    var desireSize: String? = null
    var goodsNumber: String? = null
    var correctAcceptUser: String? = null
    var correctAddress: String? = null
    var correctPhone: String? = null
    // This is Kotlin's defaults mask: a set bit N tells the constructor to use parameter N's
    // default. Starting from -1 sets all 32 bits, and only compensationAmount (bit 9),
    // trackingPrice (bit 24) and goodsNumber (bit 29) are ever cleared. Example: with
    // compensationAmount and goodsNumber present but trackingPrice absent, mask0 ends as
    // 0xdffffdff, so trackingPrice takes its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 for a name not in options. The name and its whole value, nested
          // or not, are skipped so the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> afterSalesId = nullableStringAdapter.fromJson(reader)
        1 -> afterSalesSn = nullableStringAdapter.fromJson(reader)
        2 -> appealContent = nullableStringAdapter.fromJson(reader)
        3 -> appealImage = stringListAdapter.fromJson(reader)
        4 -> appealReason = nullableStringAdapter.fromJson(reader)
        5 -> cancelReason = nullableStringAdapter.fromJson(reader)
        6 -> commentImageList = stringListAdapter.fromJson(reader)
        7 -> commentVideoList = stringListAdapter.fromJson(reader)
        // commitTime is non-nullable, so a JSON null is rejected here rather than left unset,
        // where it would later be reported as missing.
        8 -> commitTime = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("commitTime", "commitTime", reader)
        9 -> {
          compensationAmount = nullableStringAdapter.fromJson(reader)
          // Clearing bit 9 makes the constructor use the decoded value, even a null one, instead
          // of the default.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> hadCommit = integerAdapter.fromJson(reader)
        11 -> handleResult = nullableStringAdapter.fromJson(reader)
        12 -> imageList = stringListAdapter.fromJson(reader)
        13 -> logisticsCompany = nullableStringAdapter.fromJson(reader)
        14 -> orderSn = nullableStringAdapter.fromJson(reader)
        15 -> phone = nullableStringAdapter.fromJson(reader)
        16 -> remark = nullableStringAdapter.fromJson(reader)
        17 -> secondAppeal = booleanAdapter.fromJson(reader)
        // A null or absent serviceStatus is never stored; it fails here or at construction.
        18 -> serviceStatus = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("serviceStatus", "serviceStatus", reader)
        19 -> serviceTitle = nullableStringAdapter.fromJson(reader)
        20 -> serviceType = intAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("serviceType", "serviceType", reader)
        21 -> ticketId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketId", "ticketId",
            reader)
        22 -> ticketName = nullableStringAdapter.fromJson(reader)
        23 -> trackingNum = nullableStringAdapter.fromJson(reader)
        24 -> {
          trackingPrice = nullableStringAdapter.fromJson(reader)
          // Clearing bit 24 keeps a decoded trackingPrice, null included, over the default.
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> videoList = stringListAdapter.fromJson(reader)
        26 -> complaintAttachments = imageListAdapter.fromJson(reader)
        27 -> violations = nullableStringAdapter.fromJson(reader)
        28 -> desireSize = nullableStringAdapter.fromJson(reader)
        29 -> {
          // goodsNumber rejects an explicit JSON null, but an absent key is allowed: the variable
          // stays null with bit 29 set, and the constructor supplies the default.
          goodsNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsNumber", "goodsNumber",
              reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> correctAcceptUser = nullableStringAdapter.fromJson(reader)
        31 -> correctAddress = nullableStringAdapter.fromJson(reader)
        32 -> correctPhone = nullableStringAdapter.fromJson(reader)
      }
    }
    // endObject must follow the loop so that the reader has left this object before the bean is
    // built.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.cachedConstructor ?:
        ServiceRecordDetailBean::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, List::class.java, String::class.java,
            String::class.java, List::class.java, List::class.java, Long::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java, List::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, String::class.java, List::class.java, List::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the constructor found with the 33 property types in declaration order, two Int
          // masks and the marker class. If this signature stops matching the bean,
          // getDeclaredConstructor throws NoSuchMethodException.
          this.cachedConstructor = it
        }
    // Arguments follow the constructor's order, and commitTime, serviceStatus, serviceType and
    // ticketId throw missingProperty if their key never appeared. The second mask, -1, covers
    // parameter index 32 (correctPhone), which lies past mask0's 32 bits. The final null fills the
    // marker slot.
    return localConstructor.newInstance(
        afterSalesId,
        afterSalesSn,
        appealContent,
        appealImage,
        appealReason,
        cancelReason,
        commentImageList,
        commentVideoList,
        commitTime ?: throw Util.missingProperty("commitTime", "commitTime", reader),
        compensationAmount,
        hadCommit,
        handleResult,
        imageList,
        logisticsCompany,
        orderSn,
        phone,
        remark,
        secondAppeal,
        serviceStatus ?: throw Util.missingProperty("serviceStatus", "serviceStatus", reader),
        serviceTitle,
        serviceType ?: throw Util.missingProperty("serviceType", "serviceType", reader),
        ticketId ?: throw Util.missingProperty("ticketId", "ticketId", reader),
        ticketName,
        trackingNum,
        trackingPrice,
        videoList,
        complaintAttachments,
        violations,
        desireSize,
        goodsNumber,
        correctAcceptUser,
        correctAddress,
        correctPhone,
        mask0,
        -1,
        null
    )
  }

  /**
   * Writes all 33 properties under the same names as options, in the same order, so fromJson can
   * read the output back. Whether a null value appears in the output follows the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ServiceRecordDetailBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("afterSalesId")
    nullableStringAdapter.toJson(writer, value.afterSalesId)
    writer.name("afterSalesSn")
    nullableStringAdapter.toJson(writer, value.afterSalesSn)
    writer.name("appealContent")
    nullableStringAdapter.toJson(writer, value.appealContent)
    writer.name("appealImage")
    stringListAdapter.toJson(writer, value.appealImage)
    writer.name("appealReason")
    nullableStringAdapter.toJson(writer, value.appealReason)
    writer.name("cancelReason")
    nullableStringAdapter.toJson(writer, value.cancelReason)
    writer.name("commentImageList")
    stringListAdapter.toJson(writer, value.commentImageList)
    writer.name("commentVideoList")
    stringListAdapter.toJson(writer, value.commentVideoList)
    writer.name("commitTime")
    // commitTime is a non-null Long, so it is always written as a number.
    longAdapter.toJson(writer, value.commitTime)
    writer.name("compensationAmount")
    nullableStringAdapter.toJson(writer, value.compensationAmount)
    writer.name("hadCommit")
    integerAdapter.toJson(writer, value.hadCommit)
    writer.name("handleResult")
    nullableStringAdapter.toJson(writer, value.handleResult)
    writer.name("imageList")
    stringListAdapter.toJson(writer, value.imageList)
    writer.name("logisticsCompany")
    nullableStringAdapter.toJson(writer, value.logisticsCompany)
    writer.name("orderSn")
    nullableStringAdapter.toJson(writer, value.orderSn)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("remark")
    nullableStringAdapter.toJson(writer, value.remark)
    writer.name("secondAppeal")
    booleanAdapter.toJson(writer, value.secondAppeal)
    writer.name("serviceStatus")
    intAdapter.toJson(writer, value.serviceStatus)
    writer.name("serviceTitle")
    nullableStringAdapter.toJson(writer, value.serviceTitle)
    writer.name("serviceType")
    intAdapter.toJson(writer, value.serviceType)
    writer.name("ticketId")
    stringAdapter.toJson(writer, value.ticketId)
    writer.name("ticketName")
    nullableStringAdapter.toJson(writer, value.ticketName)
    writer.name("trackingNum")
    nullableStringAdapter.toJson(writer, value.trackingNum)
    writer.name("trackingPrice")
    nullableStringAdapter.toJson(writer, value.trackingPrice)
    writer.name("videoList")
    stringListAdapter.toJson(writer, value.videoList)
    writer.name("complaintAttachments")
    // Each ImageBean element is encoded by the adapter that Moshi supplied for that type.
    imageListAdapter.toJson(writer, value.complaintAttachments)
    writer.name("violations")
    nullableStringAdapter.toJson(writer, value.violations)
    writer.name("desireSize")
    nullableStringAdapter.toJson(writer, value.desireSize)
    writer.name("goodsNumber")
    // Written through the non-null stringAdapter, matching how fromJson reads goodsNumber.
    stringAdapter.toJson(writer, value.goodsNumber)
    writer.name("correctAcceptUser")
    nullableStringAdapter.toJson(writer, value.correctAcceptUser)
    writer.name("correctAddress")
    nullableStringAdapter.toJson(writer, value.correctAddress)
    writer.name("correctPhone")
    nullableStringAdapter.toJson(writer, value.correctPhone)
    writer.endObject()
  }
}
