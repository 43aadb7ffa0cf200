/*
 * Moshi adapter that reads and writes ReturnExpressBean objects. fromJson walks the object once,
 * stores each known key in a local and clears that key's bit in a mask. It then calls the class's
 * synthetic defaults constructor, so keys left out get the data-class defaults rather than null.
 * The constructor is looked up by reflection on first use and then cached. toJson writes all
 * twelve keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import cn.teldatro.youxuanapp.business.suggestion.bean.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReturnExpressBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnExpressBean>() {
  /**
   * Each name's index here is both its branch in fromJson and the mask bit cleared for it: bit i
   * belongs to index i.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("afterSalesId", "afterSalesSn",
      "deliverAmount", "deliverNumber", "expressCode", "image", "logisticsCompany", "phoneNum",
      "orderId", "orderSn", "trackingNum", "shopId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "afterSalesId")

  /**
   * Reads and writes the primitive double deliverAmount.
   */
  private val intAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "deliverAmount")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java,emptySet(),"image")

  /**
   * Boxed Int type, so orderId can be null both in the JSON and in the bean.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderId")

     override fun fromJson(reader: JsonReader): ReturnExpressBean {
    var afterSalesId: String? = null
    var afterSalesSn: String? = null
    var deliverAmount: Double = 0.0
    var deliverNumber: String? = null
    var expressCode: String? = null
    var image: Image? = null
    var logisticsCompany: String? = null
    var phoneNum: String? = null
    var orderId: Int? = null
    var orderSn: String? = null
    var trackingNum: String? = null
    var shopId: String? = null
    // All 32 bits start set, which means every parameter uses its default, and each key read
    // clears its bit. For example, if only afterSalesId and deliverAmount appear, -1 and ~1 and ~4
    // gives 0xfffffffa.
    var mask0 = -1
    reader.beginObject()

    // Unknown keys are skipped with their values and leave the mask unchanged.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          afterSalesId = stringAdapter.fromJson(reader)
          mask0 = mask0 and
              0xfffffffe.toInt()
        }
        1 -> {
          afterSalesSn = stringAdapter.fromJson(reader)
          mask0 = mask0 and
              0xfffffffd.toInt()
        }
        2 -> {
          // deliverAmount is non-nullable, so an explicit JSON null throws a JsonDataException
          // naming the field instead of keeping 0.0.
          deliverAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliverAmount",
              "deliverAmount", reader)
          mask0 = mask0 and
              0xfffffffb.toInt()
        }
        3 ->{
          deliverNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 ->{
          expressCode  = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 ->{
          image  = imageAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 ->{
          logisticsCompany  = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 ->{
          phoneNum  = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 ->{
          orderId  = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9->{
          orderSn  = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10->{
          trackingNum  = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11->{
          // An explicit shopId key clears bit 11 even when its value is null, so the session-based
          // default is not applied.
          shopId  = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Always goes through the synthetic defaults constructor, passing the mask of unset fields
    @Suppress("UNCHECKED_CAST")
    val localReturnExpressBeanConstructor: Constructor<ReturnExpressBean> = this.constructorRef
        ?: ReturnExpressBean::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Double::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Image::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Arguments follow the constructor's parameter order, then the mask and a null marker. A
    // mismatch with the declared parameter list fails at newInstance.
    return localReturnExpressBeanConstructor.newInstance(
        afterSalesId,
        afterSalesSn,
        deliverAmount,
        deliverNumber,
        expressCode,
         image,
         logisticsCompany,
         phoneNum,
         orderId,
         orderSn,
         trackingNum,
         shopId,
        mask0,
         null
    )
  }

  /**
   * Caches the reflected constructor across calls. Volatile makes a stored value visible to other
   * threads, and concurrent first calls at worst each repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ReturnExpressBean>? = null

     override fun toJson(writer: JsonWriter, value: ReturnExpressBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as the options list, and each property is passed to its
    // adapter unchanged, null included.
    writer.beginObject()
    writer.name("afterSalesId")
    stringAdapter.toJson(writer, value.afterSalesId)
    writer.name("afterSalesSn")
    stringAdapter.toJson(writer, value.afterSalesSn)
    writer.name("deliverAmount")
    intAdapter.toJson(writer, value.deliverAmount)
    writer.name("deliverNumber")
    stringAdapter.toJson(writer, value.deliverNumber)
    writer.name("expressCode")
    stringAdapter.toJson(writer, value.expressCode)
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("logisticsCompany")
    stringAdapter.toJson(writer, value.logisticsCompany)
    writer.name("phoneNum")
    stringAdapter.toJson(writer, value.phoneNum)
    writer.name("orderId")
    integerAdapter.toJson(writer, value.orderId)
    writer.name("orderSn")
    stringAdapter.toJson(writer, value.orderSn)
    writer.name("trackingNum")
    stringAdapter.toJson(writer, value.trackingNum)
    writer.name("shopId")
    stringAdapter.toJson(writer, value.shopId)
    writer.endObject()
  }

     /**
      * Capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class name and
      * 1 for the closing bracket.
      */
     override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("ReturnExpressBean").append(')') }
}
