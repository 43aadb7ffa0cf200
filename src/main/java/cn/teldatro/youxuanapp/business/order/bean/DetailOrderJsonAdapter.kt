/*
 * Converts JSON objects to DetailOrder instances and back with Moshi. fromJson matches each JSON
 * name against a fixed name table and hands the value to a delegate adapter picked by the
 * property's type. Each value goes into a nullable local, and required properties throw on JSON
 * null or when absent. It then builds the object through the Kotlin defaults constructor, which it
 * looks up by reflection once and caches in a volatile field. toJson writes the same properties in
 * the same fixed order.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while fields initialize, to obtain the delegate adapters, and is
 * not kept afterwards.
 */
class DetailOrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DetailOrder>() {
  /**
   * Each name's position in this table must match its branch in fromJson's when. selectName
   * returns that position, for example "address" gives 2 and "shopId" gives 35, and returns -1 for
   * a name not listed. Reordering or inserting a name without renumbering the branches would send
   * values into the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actId",
      "addTime", "address", "addressCitySecondStageName", "addressCountiesThirdStageName",
      "addressId", "allowanceAmount", "brandName", "consignee", "deliverSign", "deliverState",
      "description", "discount", "discountType", "equityInfoList", "expressFee", "isDelayedOrder",
      "orderGoodsList", "orderId", "orderSn", "orderState", "parentOrderNo", "phoneMob",
      "portraitUrl", "proviceFirstStageName", "realAmount", "receiveState", "sourceName",
      "unpaidAmount", "userName", "goodsGroupId", "show", "cancelOrder", "modifyOrderAddress",
      "delayConfirmDeliverTime", "shopId", "shopName", "supplierAccountNumberId")

  /**
   * One adapter serves every optional string property. A JSON null comes back as Kotlin null and
   * is stored without a check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actId")

  /**
   * Used for addTime. Its result still passes through an elvis throw in fromJson, so a JSON null
   * becomes a Moshi unexpectedNull error naming the property.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "addTime")

  /**
   * Shared by the required string properties. Each call site treats a null result as an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  /**
   * The boxed Double type lets allowanceAmount and unpaidAmount hold null. The primitive
   * doubleAdapter below serves the required amounts.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "allowanceAmount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deliverSign")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "discount")

  /**
   * Boxed Int, so discountType can stay null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "discountType")

  /**
   * The list type is built as List<Equity> at runtime so Moshi can pick the element adapter. Its
   * result is stored without a null check.
   */
  private val equityListAdapter: JsonAdapter<List<Equity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Equity::class.java), emptySet(),
      "equityInfoList")

  /**
   * Element type Goods. Unlike the equity list, a null result for orderGoodsList throws.
   */
  private val goodsListAdapter: JsonAdapter<List<Goods>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Goods::class.java), emptySet(),
      "orderGoodsList")

  /**
   * Boxed Boolean, shared by show, cancelOrder and modifyOrderAddress. Their results are assigned
   * straight to nullable locals with no null check.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "show")

  /**
   * Boxed Long, used for delayConfirmDeliverTime, which may be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "delayConfirmDeliverTime")

  /**
   * Holds the reflective constructor after the first parse. Volatile makes the stored reference
   * visible to other threads. Two threads racing on the first parse each do the lookup and store
   * the same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<DetailOrder>? = null

  /**
   * Produces the label "GeneratedJsonAdapter(DetailOrder)". The 33 only presizes the builder.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DetailOrder").append(')')
  }

  /**
   * Reads one JSON object in any key order. Every key is consumed before any required-property
   * check runs, so a missing property is reported only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): DetailOrder {
    reader.beginObject()
    // Null in these locals means the key has not appeared yet, or it held JSON null where that is
    // allowed. The constructor call later tells the two cases apart for required properties only.
    var actId: String? = null
    var addTime: Long? = null
    var address: String? = null
    var addressCitySecondStageName: String? = null
    var addressCountiesThirdStageName: String? = null
    var addressId: String? = null
    var allowanceAmount: Double? = null
    var brandName: String? = null
    var consignee: String? = null
    var deliverSign: Int? = null
    var deliverState: Int? = null
    var description: String? = null
    var discount: Double? = null
    var discountType: Int? = null
    var equityInfoList: List<Equity>? = null
    var expressFee: Double? = null
    var isDelayedOrder: Int? = null
    var orderGoodsList: List<Goods>? = null
    var orderId: String? = null
    var orderSn: String? = null
    var orderState: Int? = null
    var parentOrderNo: String? = null
    var phoneMob: String? = null
    var portraitUrl: String? = null
    var proviceFirstStageName: String? = null
    var realAmount: Double? = null
    var receiveState: Int? = null
    var sourceName: String? = null
    var unpaidAmount: Double? = null
    var userName: String? = null
    var goodsGroupId: String? = null
    var show: Boolean? = null
    var cancelOrder: Boolean? = null
    var modifyOrderAddress: Boolean? = null
    var delayConfirmDeliverTime: Long? = null
    var shopId: String? = null
    var shopName: String? = null
    var supplierAccountNumberId: String? = null
    // These masks go to the defaults constructor. A set bit tells it to use the parameter's
    // declared default, and a cleared bit tells it to use the passed argument. mask0 covers
    // parameters 0 to 31 and mask1 covers 32 onward. Both start with all bits set. Parsing
    // proviceFirstStageName clears bit 24, for example 0xffffffff and 0xfeffffff gives 0xfeffffff.
    var mask0 = -1
    var mask1 = 0xffffffff.toInt()
    // Loops until the reader reaches the end of the current object. Each name is resolved through
    // options rather than by string comparison.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actId = nullableStringAdapter.fromJson(reader)
        }
        // For required fields, an explicit JSON null fails here at once. A key that never appears
        // is caught later by missingProperty.
        1 -> addTime = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("addTime", "addTime", reader)
        2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        3 -> addressCitySecondStageName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("addressCitySecondStageName",
            "addressCitySecondStageName", reader)
        4 -> addressCountiesThirdStageName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("addressCountiesThirdStageName",
            "addressCountiesThirdStageName", reader)
        5 -> {
          addressId = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          allowanceAmount = nullableDoubleAdapter.fromJson(reader)
        }
        7 -> {
          brandName = nullableStringAdapter.fromJson(reader)
        }
        8 -> consignee = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("consignee", "consignee", reader)
        9 -> deliverSign = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deliverSign", "deliverSign", reader)
        10 -> deliverState = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deliverState", "deliverState", reader)
        11 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        12 -> discount = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("discount", "discount", reader)
        13 -> {
          discountType = nullableIntAdapter.fromJson(reader)
        }
        14 -> {
          equityInfoList = equityListAdapter.fromJson(reader)
        }
        15 -> expressFee = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expressFee", "expressFee", reader)
        16 -> isDelayedOrder = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isDelayedOrder", "isDelayedOrder", reader)
        // The goods list must be present and non-null. An empty JSON array is accepted.
        17 -> orderGoodsList = goodsListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orderGoodsList", "orderGoodsList", reader)
        18 -> orderId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orderId", "orderId", reader)
        19 -> orderSn = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orderSn", "orderSn", reader)
        20 -> orderState = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("orderState", "orderState", reader)
        21 -> {
          parentOrderNo = nullableStringAdapter.fromJson(reader)
        }
        22 -> phoneMob = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("phoneMob", "phoneMob", reader)
        23 -> {
          portraitUrl = nullableStringAdapter.fromJson(reader)
        }
        24 -> {
          proviceFirstStageName = nullableStringAdapter.fromJson(reader)
          // Clear bit 24 so the constructor keeps the parsed value instead of its default
          mask0 = mask0 and 0xfeffffffL.toInt()
        }
        25 -> realAmount = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("realAmount", "realAmount", reader)
        26 -> receiveState = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("receiveState", "receiveState", reader)
        27 -> {
          sourceName = nullableStringAdapter.fromJson(reader)
        }
        28 -> {
          unpaidAmount = nullableDoubleAdapter.fromJson(reader)
        }
        29 -> {
          userName = nullableStringAdapter.fromJson(reader)
        }
        30 -> {
          goodsGroupId = nullableStringAdapter.fromJson(reader)
        }
        31 -> {
          show = booleanAdapter.fromJson(reader)
        }
        // cancelOrder and modifyOrderAddress take whatever booleanAdapter returns, including null.
        32 -> cancelOrder = booleanAdapter.fromJson(reader)
        33 -> modifyOrderAddress = booleanAdapter.fromJson(reader)
        34 -> {
          delayConfirmDeliverTime = nullableLongAdapter.fromJson(reader)
        }
        35 -> shopId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shopId", "shopId", reader)
        36 -> {
          shopName = nullableStringAdapter.fromJson(reader)
        }
        37 -> {
          supplierAccountNumberId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so extra keys from the
          // server are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    // Requires that the loop consumed every member. Otherwise the reader would still be inside the
    // object.
    reader.endObject()
    // Reads the volatile field once into a local so the null check and the use see the same value.
    val localConstructor: Constructor<DetailOrder>? = cachedConstructor
    // The parameter types must match the constructor's declaration exactly. Nullable numbers use
    // boxed types and required ones use primitives. The 38 property types are followed by two Int
    // masks and the marker class, and any mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val constructor = localConstructor ?: DetailOrder::class.java.getDeclaredConstructor(String::class.java,
        Long::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Double::class.javaObjectType, String::class.java, String::class.java,
        Int::class.java, Int::class.java, String::class.java, Double::class.java,
        Int::class.javaObjectType, List::class.java, Double::class.java, Int::class.java,
        List::class.java, String::class.java, String::class.java, Int::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Double::class.java,
        Int::class.java, String::class.java, Double::class.javaObjectType, String::class.java,
        String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Long::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, Int::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
    // Arguments follow constructor order, not JSON order. Each required local that stayed null
    // raises missingProperty with the property and JSON names. The trailing null fills the marker
    // parameter.
    return constructor.newInstance(
        actId,
        addTime ?: throw Util.missingProperty("addTime", "addTime", reader),
        address ?: throw Util.missingProperty("address", "address", reader),
        addressCitySecondStageName ?: throw
        Util.missingProperty("addressCitySecondStageName", "addressCitySecondStageName", reader),
        addressCountiesThirdStageName ?: throw
        Util.missingProperty("addressCountiesThirdStageName", "addressCountiesThirdStageName", reader),
        addressId,
        allowanceAmount,
        brandName,
        consignee ?: throw Util.missingProperty("consignee", "consignee", reader),
        deliverSign ?: throw Util.missingProperty("deliverSign", "deliverSign", reader),
        deliverState ?: throw Util.missingProperty("deliverState", "deliverState", reader),
        description,
        discount ?: throw Util.missingProperty("discount", "discount", reader),
        discountType,
        equityInfoList,
        expressFee ?: throw Util.missingProperty("expressFee", "expressFee", reader),
        isDelayedOrder ?: throw Util.missingProperty("isDelayedOrder", "isDelayedOrder", reader),
        orderGoodsList ?: throw Util.missingProperty("orderGoodsList", "orderGoodsList", reader),
        orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        orderSn ?: throw Util.missingProperty("orderSn", "orderSn", reader),
        orderState ?: throw Util.missingProperty("orderState", "orderState", reader),
        parentOrderNo,
        phoneMob ?: throw Util.missingProperty("phoneMob", "phoneMob", reader),
        portraitUrl,
        proviceFirstStageName,
        realAmount ?: throw Util.missingProperty("realAmount", "realAmount", reader),
        receiveState ?: throw Util.missingProperty("receiveState", "receiveState", reader),
        sourceName,
        unpaidAmount,
        userName,
        goodsGroupId,
        show,
        cancelOrder,
        modifyOrderAddress,
        delayConfirmDeliverTime,
        shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        shopName,
        supplierAccountNumberId,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes one DetailOrder as a JSON object. The adapter is not null-tolerant on its own, so
   * callers that may pass null must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DetailOrder?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, in the same order as the options table. Whether null-valued
    // optional properties appear in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("actId")
    nullableStringAdapter.toJson(writer, value_.actId)
    writer.name("addTime")
    longAdapter.toJson(writer, value_.addTime)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("addressCitySecondStageName")
    stringAdapter.toJson(writer, value_.addressCitySecondStageName)
    writer.name("addressCountiesThirdStageName")
    stringAdapter.toJson(writer, value_.addressCountiesThirdStageName)
    writer.name("addressId")
    nullableStringAdapter.toJson(writer, value_.addressId)
    writer.name("allowanceAmount")
    nullableDoubleAdapter.toJson(writer, value_.allowanceAmount)
    writer.name("brandName")
    nullableStringAdapter.toJson(writer, value_.brandName)
    writer.name("consignee")
    stringAdapter.toJson(writer, value_.consignee)
    writer.name("deliverSign")
    intAdapter.toJson(writer, value_.deliverSign)
    writer.name("deliverState")
    intAdapter.toJson(writer, value_.deliverState)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("discount")
    doubleAdapter.toJson(writer, value_.discount)
    writer.name("discountType")
    nullableIntAdapter.toJson(writer, value_.discountType)
    writer.name("equityInfoList")
    // equityInfoList may be null here. The nullable result from parsing passes through to this
    // call unchanged.
    equityListAdapter.toJson(writer, value_.equityInfoList)
    writer.name("expressFee")
    doubleAdapter.toJson(writer, value_.expressFee)
    writer.name("isDelayedOrder")
    intAdapter.toJson(writer, value_.isDelayedOrder)
    writer.name("orderGoodsList")
    goodsListAdapter.toJson(writer, value_.orderGoodsList)
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("orderSn")
    stringAdapter.toJson(writer, value_.orderSn)
    writer.name("orderState")
    intAdapter.toJson(writer, value_.orderState)
    writer.name("parentOrderNo")
    nullableStringAdapter.toJson(writer, value_.parentOrderNo)
    writer.name("phoneMob")
    stringAdapter.toJson(writer, value_.phoneMob)
    writer.name("portraitUrl")
    nullableStringAdapter.toJson(writer, value_.portraitUrl)
    writer.name("proviceFirstStageName")
    nullableStringAdapter.toJson(writer, value_.proviceFirstStageName)
    writer.name("realAmount")
    doubleAdapter.toJson(writer, value_.realAmount)
    writer.name("receiveState")
    intAdapter.toJson(writer, value_.receiveState)
    writer.name("sourceName")
    nullableStringAdapter.toJson(writer, value_.sourceName)
    writer.name("unpaidAmount")
    nullableDoubleAdapter.toJson(writer, value_.unpaidAmount)
    writer.name("userName")
    nullableStringAdapter.toJson(writer, value_.userName)
    writer.name("goodsGroupId")
    nullableStringAdapter.toJson(writer, value_.goodsGroupId)
    writer.name("show")
    // The three Boolean properties share one adapter, the same one used when reading.
    booleanAdapter.toJson(writer, value_.show)
    writer.name("cancelOrder")
    booleanAdapter.toJson(writer, value_.cancelOrder)
    writer.name("modifyOrderAddress")
    booleanAdapter.toJson(writer, value_.modifyOrderAddress)
    writer.name("delayConfirmDeliverTime")
    nullableLongAdapter.toJson(writer, value_.delayConfirmDeliverTime)
    writer.name("shopId")
    stringAdapter.toJson(writer, value_.shopId)
    writer.name("shopName")
    nullableStringAdapter.toJson(writer, value_.shopName)
    writer.name("supplierAccountNumberId")
    nullableStringAdapter.toJson(writer, value_.supplierAccountNumberId)
    // Closes the object opened by beginObject. The beginObject and endObject calls must stay
    // paired, or the writer's nesting state is left open.
    writer.endObject()
  }
}
