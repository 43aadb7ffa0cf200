/*
 * Converts AfterSalesDetail objects to and from JSON objects with Moshi, passing each property's
 * value to an adapter that Moshi supplies for that property's type. fromJson walks the object's
 * names and maps each one to an index through the options list. It stores each decoded value in a
 * local variable and builds the object once the JSON object ends. toJson writes the same 47 names
 * in the same order as the options list. Only displayStatus and type must be present and non-null;
 * every other property may be absent or null.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class AfterSalesDetailJsonAdapter(moshi: Moshi): JsonAdapter<AfterSalesDetail>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches in
   * fromJson match on those indices. A name can therefore only be added, removed or moved together
   * with its branch. For example, "displayStatus" is index 17 and "type" is index 42. The list is
   * not strictly alphabetical: "expressDetail" (19) sits before "equityCompensationStatus" (20).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addTime",
      "afterReason", "afterSalesCommentImages", "afterSalesFlow", "afterSalesId",
      "afterSalesImageList", "afterSalesSn", "applyNum", "beforeSendwithdrawButton", "brandName",
      "channel", "checkNote", "closeGoodsNumCount", "closeSalesNote", "closeTime",
      "compensationInfo", "displayCountdown", "displayStatus", "equityCompensationList",
      "expressDetail", "equityCompensationStatus", "goodsName", "goodsNumber", "imageUrl",
      "isAccepted", "isModifyExpressInfo", "logisticsButton", "logisticsCompany", "mailAddress",
      "orderDevice", "orderGoodsId", "orderId", "orderShopId", "orderSn", "problemDesc",
      "refundAmount", "refundTime", "returnStandard", "sendTime", "shopName",
      "supplierAccountNumberId", "trackingNum", "type", "userName", "validSendTime",
      "withdrawButton", "updateApplyButton")

  /**
   * One adapter serves every Long property (addTime, closeTime, refundTime, sendTime,
   * validSendTime). javaObjectType asks for the boxed Long, whose Moshi adapter reads a JSON null
   * as null. The last argument is the property name Moshi puts in its error message if the adapter
   * cannot be created.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "addTime")

  /**
   * Shared by every String property, so a change to this adapter affects all of them at once.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "afterReason")

  /**
   * The list type is built with Types.newParameterizedType so that Moshi looks up an adapter for
   * the element class and applies it to each array entry.
   */
  private val commentImagesAdapter: JsonAdapter<List<AfterSalesCommentImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AfterSalesCommentImage::class.java),
      emptySet(), "afterSalesCommentImages")

  /**
   * Elements are AfterSalesFlow, which is annotated for a generated adapter, so each flow entry is
   * read and written by AfterSalesFlowJsonAdapter.
   */
  private val flowListAdapter: JsonAdapter<List<AfterSalesFlow>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AfterSalesFlow::class.java),
      emptySet(), "afterSalesFlow")

  /**
   * Boxed Int adapter that allows null; it backs every Int property except displayStatus and type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "afterSalesId")

  private val imageListAdapter: JsonAdapter<List<AfterSalesImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AfterSalesImage::class.java),
      emptySet(), "afterSalesImageList")

  private val compensationListAdapter: JsonAdapter<List<CompensationInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CompensationInfo::class.java),
      emptySet(), "compensationInfo")

  /**
   * Declared as a non-null Int adapter and used only for displayStatus and type, the two
   * constructor arguments that cannot be null. A JSON null for either ends in an exception in
   * fromJson instead of a null value.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "displayStatus")

  private val equityListAdapter: JsonAdapter<List<EquityCompensation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EquityCompensation::class.java),
      emptySet(), "equityCompensationList")

  /**
   * Decodes the nested expressDetail object with whatever adapter Moshi has for ExpressDetail.
   */
  private val expressDetailAdapter: JsonAdapter<ExpressDetail?> =
      moshi.adapter(ExpressDetail::class.java, emptySet(), "expressDetail")

  /**
   * isModifyExpressInfo is the only Boolean property; it is boxed so that a JSON null or a missing
   * key leaves it null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isModifyExpressInfo")

  /**
   * refundAmount is the only Double property; it is boxed so that it may be null.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "refundAmount")

  /**
   * The capacity 38 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(",
   * 16 of "AfterSalesDetail" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AfterSalesDetail").append(')') }

  /**
   * The reader must be at the start of a JSON object, since beginObject fails otherwise. The whole
   * object, including its closing brace, is read before AfterSalesDetail is built.
   */
  override fun fromJson(reader: JsonReader): AfterSalesDetail {
    // Each local starts as null, so a name absent from the JSON leaves its property null. If a
    // name occurs twice, the later value overwrites the earlier one.
    var addTime: Long? = null
    var afterReason: String? = null
    var afterSalesCommentImages: List<AfterSalesCommentImage>? = null
    var afterSalesFlow: List<AfterSalesFlow>? = null
    var afterSalesId: Int? = null
    var afterSalesImageList: List<AfterSalesImage>? = null
    var afterSalesSn: String? = null
    var applyNum: Int? = null
    var beforeSendwithdrawButton: Int? = null
    var brandName: String? = null
    var channel: String? = null
    var checkNote: String? = null
    var closeGoodsNumCount: Int? = null
    var closeSalesNote: String? = null
    var closeTime: Long? = null
    var compensationInfo: List<CompensationInfo>? = null
    var displayCountdown: Int? = null
    var displayStatus: Int? = null
    var equityCompensationList: List<EquityCompensation>? = null
    var expressDetail: ExpressDetail? = null
    var equityCompensationStatus: Int? = null
    var goodsName: String? = null
    var goodsNumber: String? = null
    var imageUrl: String? = null
    var isAccepted: Int? = null
    var isModifyExpressInfo: Boolean? = null
    var logisticsButton: Int? = null
    var logisticsCompany: String? = null
    var mailAddress: String? = null
    var orderDevice: String? = null
    var orderGoodsId: Int? = null
    var orderId: Int? = null
    var orderShopId: Int? = null
    var orderSn: String? = null
    var problemDesc: String? = null
    var refundAmount: Double? = null
    var refundTime: Long? = null
    var returnStandard: String? = null
    var sendTime: Long? = null
    var shopName: String? = null
    var supplierAccountNumberId: String? = null
    var trackingNum: String? = null
    var type: Int? = null
    var userName: String? = null
    var validSendTime: Long? = null
    var withdrawButton: Int? = null
    var updateApplyButton: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 when the name is not in that list.
      when (reader.selectName(options)) {
        0 -> addTime = longAdapter.fromJson(reader)
        1 -> afterReason = stringAdapter.fromJson(reader)
        2 -> afterSalesCommentImages = commentImagesAdapter.fromJson(reader)
        3 -> afterSalesFlow = flowListAdapter.fromJson(reader)
        4 -> afterSalesId = nullableIntAdapter.fromJson(reader)
        5 -> afterSalesImageList = imageListAdapter.fromJson(reader)
        6 -> afterSalesSn = stringAdapter.fromJson(reader)
        7 -> applyNum = nullableIntAdapter.fromJson(reader)
        8 -> beforeSendwithdrawButton = nullableIntAdapter.fromJson(reader)
        9 -> brandName = stringAdapter.fromJson(reader)
        10 -> channel = stringAdapter.fromJson(reader)
        11 -> checkNote = stringAdapter.fromJson(reader)
        12 -> closeGoodsNumCount = nullableIntAdapter.fromJson(reader)
        13 -> closeSalesNote = stringAdapter.fromJson(reader)
        14 -> closeTime = longAdapter.fromJson(reader)
        15 -> compensationInfo = compensationListAdapter.fromJson(reader)
        16 -> displayCountdown = nullableIntAdapter.fromJson(reader)
        // An explicit "displayStatus": null is rejected here with unexpectedNull. A missing
        // displayStatus is rejected only after the loop, with missingProperty.
        17 -> displayStatus = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayStatus", "displayStatus", reader)
        18 -> equityCompensationList = equityListAdapter.fromJson(reader)
        19 -> expressDetail = expressDetailAdapter.fromJson(reader)
        20 -> equityCompensationStatus = nullableIntAdapter.fromJson(reader)
        21 -> goodsName = stringAdapter.fromJson(reader)
        22 -> goodsNumber = stringAdapter.fromJson(reader)
        23 -> imageUrl = stringAdapter.fromJson(reader)
        24 -> isAccepted = nullableIntAdapter.fromJson(reader)
        25 -> isModifyExpressInfo = booleanAdapter.fromJson(reader)
        26 -> logisticsButton = nullableIntAdapter.fromJson(reader)
        27 -> logisticsCompany = stringAdapter.fromJson(reader)
        28 -> mailAddress = stringAdapter.fromJson(reader)
        29 -> orderDevice = stringAdapter.fromJson(reader)
        30 -> orderGoodsId = nullableIntAdapter.fromJson(reader)
        31 -> orderId = nullableIntAdapter.fromJson(reader)
        32 -> orderShopId = nullableIntAdapter.fromJson(reader)
        33 -> orderSn = stringAdapter.fromJson(reader)
        34 -> problemDesc = stringAdapter.fromJson(reader)
        35 -> refundAmount = doubleAdapter.fromJson(reader)
        36 -> refundTime = longAdapter.fromJson(reader)
        37 -> returnStandard = stringAdapter.fromJson(reader)
        38 -> sendTime = longAdapter.fromJson(reader)
        39 -> shopName = stringAdapter.fromJson(reader)
        40 -> supplierAccountNumberId = stringAdapter.fromJson(reader)
        41 -> trackingNum = stringAdapter.fromJson(reader)
        // Same rule as displayStatus: an explicit null for type throws at once.
        42 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        43 -> userName = stringAdapter.fromJson(reader)
        44 -> validSendTime = longAdapter.fromJson(reader)
        45 -> withdrawButton = nullableIntAdapter.fromJson(reader)
        46 -> updateApplyButton = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next name; unknown names are ignored, not rejected.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the caller's reader stands right after this object.
    reader.endObject()
    // Required properties are checked only here, after every name has been read. For example,
    // {"type": 1} with no displayStatus throws missingProperty for displayStatus, and
    // {"displayStatus": 2} throws missingProperty for type.
    return AfterSalesDetail(
        addTime = addTime,
        afterReason = afterReason,
        afterSalesCommentImages = afterSalesCommentImages,
        afterSalesFlow = afterSalesFlow,
        afterSalesId = afterSalesId,
        afterSalesImageList = afterSalesImageList,
        afterSalesSn = afterSalesSn,
        applyNum = applyNum,
        beforeSendwithdrawButton = beforeSendwithdrawButton,
        brandName = brandName,
        channel = channel,
        checkNote = checkNote,
        closeGoodsNumCount = closeGoodsNumCount,
        closeSalesNote = closeSalesNote,
        closeTime = closeTime,
        compensationInfo = compensationInfo,
        displayCountdown = displayCountdown,
        displayStatus = displayStatus ?: throw Util.missingProperty("displayStatus",
            "displayStatus", reader),
        equityCompensationList = equityCompensationList,
        expressDetail = expressDetail,
        equityCompensationStatus = equityCompensationStatus,
        goodsName = goodsName,
        goodsNumber = goodsNumber,
        imageUrl = imageUrl,
        isAccepted = isAccepted,
        isModifyExpressInfo = isModifyExpressInfo,
        logisticsButton = logisticsButton,
        logisticsCompany = logisticsCompany,
        mailAddress = mailAddress,
        orderDevice = orderDevice,
        orderGoodsId = orderGoodsId,
        orderId = orderId,
        orderShopId = orderShopId,
        orderSn = orderSn,
        problemDesc = problemDesc,
        refundAmount = refundAmount,
        refundTime = refundTime,
        returnStandard = returnStandard,
        sendTime = sendTime,
        shopName = shopName,
        supplierAccountNumberId = supplierAccountNumberId,
        trackingNum = trackingNum,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        userName = userName,
        validSendTime = validSendTime,
        withdrawButton = withdrawButton,
        updateApplyButton = updateApplyButton
    )
  }

  /**
   * A null value_ throws NullPointerException rather than writing null; callers that need to write
   * a null must use the adapter returned by nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AfterSalesDetail?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options list, and each nullable property is
    // passed to its adapter even when null. Whether a null property shows up in the output is left
    // to the writer's own null setting.
    writer.beginObject()
    writer.name("addTime")
    longAdapter.toJson(writer, value_.addTime)
    writer.name("afterReason")
    stringAdapter.toJson(writer, value_.afterReason)
    writer.name("afterSalesCommentImages")
    commentImagesAdapter.toJson(writer, value_.afterSalesCommentImages)
    writer.name("afterSalesFlow")
    flowListAdapter.toJson(writer, value_.afterSalesFlow)
    writer.name("afterSalesId")
    nullableIntAdapter.toJson(writer, value_.afterSalesId)
    writer.name("afterSalesImageList")
    imageListAdapter.toJson(writer, value_.afterSalesImageList)
    writer.name("afterSalesSn")
    stringAdapter.toJson(writer, value_.afterSalesSn)
    writer.name("applyNum")
    nullableIntAdapter.toJson(writer, value_.applyNum)
    writer.name("beforeSendwithdrawButton")
    nullableIntAdapter.toJson(writer, value_.beforeSendwithdrawButton)
    writer.name("brandName")
    stringAdapter.toJson(writer, value_.brandName)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("checkNote")
    stringAdapter.toJson(writer, value_.checkNote)
    writer.name("closeGoodsNumCount")
    nullableIntAdapter.toJson(writer, value_.closeGoodsNumCount)
    writer.name("closeSalesNote")
    stringAdapter.toJson(writer, value_.closeSalesNote)
    writer.name("closeTime")
    longAdapter.toJson(writer, value_.closeTime)
    writer.name("compensationInfo")
    compensationListAdapter.toJson(writer, value_.compensationInfo)
    writer.name("displayCountdown")
    nullableIntAdapter.toJson(writer, value_.displayCountdown)
    writer.name("displayStatus")
    // displayStatus is written with the non-null adapter, matching its non-null type.
    intAdapter.toJson(writer, value_.displayStatus)
    writer.name("equityCompensationList")
    equityListAdapter.toJson(writer, value_.equityCompensationList)
    writer.name("expressDetail")
    expressDetailAdapter.toJson(writer, value_.expressDetail)
    writer.name("equityCompensationStatus")
    nullableIntAdapter.toJson(writer, value_.equityCompensationStatus)
    writer.name("goodsName")
    stringAdapter.toJson(writer, value_.goodsName)
    writer.name("goodsNumber")
    stringAdapter.toJson(writer, value_.goodsNumber)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("isAccepted")
    nullableIntAdapter.toJson(writer, value_.isAccepted)
    writer.name("isModifyExpressInfo")
    booleanAdapter.toJson(writer, value_.isModifyExpressInfo)
    writer.name("logisticsButton")
    nullableIntAdapter.toJson(writer, value_.logisticsButton)
    writer.name("logisticsCompany")
    stringAdapter.toJson(writer, value_.logisticsCompany)
    writer.name("mailAddress")
    stringAdapter.toJson(writer, value_.mailAddress)
    writer.name("orderDevice")
    stringAdapter.toJson(writer, value_.orderDevice)
    writer.name("orderGoodsId")
    nullableIntAdapter.toJson(writer, value_.orderGoodsId)
    writer.name("orderId")
    nullableIntAdapter.toJson(writer, value_.orderId)
    writer.name("orderShopId")
    nullableIntAdapter.toJson(writer, value_.orderShopId)
    writer.name("orderSn")
    stringAdapter.toJson(writer, value_.orderSn)
    writer.name("problemDesc")
    stringAdapter.toJson(writer, value_.problemDesc)
    writer.name("refundAmount")
    doubleAdapter.toJson(writer, value_.refundAmount)
    writer.name("refundTime")
    longAdapter.toJson(writer, value_.refundTime)
    writer.name("returnStandard")
    stringAdapter.toJson(writer, value_.returnStandard)
    writer.name("sendTime")
    longAdapter.toJson(writer, value_.sendTime)
    writer.name("shopName")
    stringAdapter.toJson(writer, value_.shopName)
    writer.name("supplierAccountNumberId")
    stringAdapter.toJson(writer, value_.supplierAccountNumberId)
    writer.name("trackingNum")
    stringAdapter.toJson(writer, value_.trackingNum)
    writer.name("type")
    // type is likewise non-null, so it is always written as a number.
    intAdapter.toJson(writer, value_.type)
    writer.name("userName")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("validSendTime")
    longAdapter.toJson(writer, value_.validSendTime)
    writer.name("withdrawButton")
    nullableIntAdapter.toJson(writer, value_.withdrawButton)
    writer.name("updateApplyButton")
    nullableIntAdapter.toJson(writer, value_.updateApplyButton)
    // Closes the object opened by beginObject above; every name written between the two calls is a
    // direct property of this object.
    writer.endObject()
  }
}
