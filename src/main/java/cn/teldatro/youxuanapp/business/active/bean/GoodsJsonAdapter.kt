/*
 * Converts between JSON objects and Goods values with Moshi. The constructor asks the Moshi
 * instance for one delegate adapter per value type. fromJson walks the object once, matches each
 * key against a fixed name table, stores the parsed value in a local, and then checks the required
 * fields before building Goods. toJson writes all fifteen keys back in the same table order.
 * Thirteen fields are required and non-null, while goodsDefaultImage and totalStock may be absent
 * or null.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoodsJsonAdapter(moshi: Moshi) : JsonAdapter<Goods>() {
  /**
   * This is the key table for selectName, and a name's position in the list is the index that the
   * when in fromJson matches, so 0 is dailyPrice and 14 is totalStock. Inserting or reordering a
   * name means renumbering every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dailyPrice",
      "discount",
      "goodsDefaultImage",
      "goodsGroupId",
      "goodsId",
      "goodsName",
      "goodsNumber",
      "goodsSpecId",
      "isLimitMarkup",
      "lowestPrice",
      "marketPrice",
      "sales",
      "specInfo",
      "supplyPrice",
      "totalStock")

  /**
   * The five Double fields (dailyPrice, discount, lowestPrice, marketPrice, supplyPrice) share
   * this adapter for both reading and writing.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "dailyPrice")

  private val defaultImageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "goodsDefaultImage")

  /**
   * This adapter is looked up with the primitive int type and is shared by goodsGroupId, goodsId,
   * isLimitMarkup and sales, all of which fromJson treats as required.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "goodsGroupId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "goodsName")

  private val goodsSpecIdAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "goodsSpecId")

  /**
   * This adapter is looked up with the boxed Integer type, which Moshi pairs with a null-tolerant
   * adapter, so a JSON null for totalStock becomes null instead of an error.
   */
  private val totalStockAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "totalStock")

  /**
   * The capacity 27 is the exact length of GeneratedJsonAdapter(Goods): 21 for the prefix, 5 for
   * the name and 1 for the parenthesis.
   */
  override fun toString(): String = StringBuilder(27)
      .append("GeneratedJsonAdapter(").append("Goods").append(')')
      .toString()

  /**
   * Each key fills its nullable local, and a repeated key overwrites the earlier value. The
   * required checks run only after endObject, so a missing field is reported after the whole
   * object is consumed, and the first missing one in declaration order is the one named.
   */
  override fun fromJson(reader: JsonReader): Goods {
    var dailyPrice: Double? = null
    var discount: Double? = null
    var goodsDefaultImage: String? = null
    var goodsGroupId: Int? = null
    var goodsId: Int? = null
    var goodsName: String? = null
    var goodsNumber: String? = null
    var goodsSpecId: List<Int>? = null
    var isLimitMarkup: Int? = null
    var lowestPrice: Double? = null
    var marketPrice: Double? = null
    var sales: Int? = null
    var specInfo: String? = null
    var supplyPrice: Double? = null
    var totalStock: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key. For -1 both the
      // name and its whole value, nested objects included, must be skipped so the reader stays
      // aligned on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field fails here at once with the reader's path, instead of
        // later as a missing property.
        0 -> dailyPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyPrice",
            "dailyPrice", reader)
        1 -> discount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount",
            reader)
        // goodsDefaultImage has no null check, so an explicit null or an absent key leaves it null
        // in Goods.
        2 -> goodsDefaultImage = defaultImageAdapter.fromJson(reader)
        3 -> goodsGroupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsGroupId",
            "goodsGroupId", reader)
        4 -> goodsId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId", "goodsId",
            reader)
        5 -> goodsName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsName",
            "goodsName", reader)
        6 -> goodsNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsNumber",
            "goodsNumber", reader)
        7 -> goodsSpecId = goodsSpecIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsSpecId",
            "goodsSpecId", reader)
        8 -> isLimitMarkup = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLimitMarkup",
            "isLimitMarkup", reader)
        9 -> lowestPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowestPrice",
            "lowestPrice", reader)
        10 -> marketPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketPrice",
            "marketPrice", reader)
        11 -> sales = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sales", "sales", reader)
        12 -> specInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specInfo",
            "specInfo", reader)
        13 -> supplyPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplyPrice",
            "supplyPrice", reader)
        14 -> totalStock = totalStockAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    // These checks catch only keys that never appeared. For example, {"goodsId":1} with no
    // dailyPrice fails here on dailyPrice first.
    if (dailyPrice == null) {
      throw Util.missingProperty("dailyPrice", "dailyPrice", reader)
    }

    if (discount == null) {
      throw Util.missingProperty("discount", "discount", reader)
    }

    if (goodsGroupId == null) {
      throw Util.missingProperty("goodsGroupId", "goodsGroupId", reader)
    }

    if (goodsId == null) {
      throw Util.missingProperty("goodsId", "goodsId", reader)
    }

    if (goodsName == null) {
      throw Util.missingProperty("goodsName", "goodsName", reader)
    }

    if (goodsNumber == null) {
      throw Util.missingProperty("goodsNumber", "goodsNumber", reader)
    }

    if (goodsSpecId == null) {
      throw Util.missingProperty("goodsSpecId", "goodsSpecId", reader)
    }

    if (isLimitMarkup == null) {
      throw Util.missingProperty("isLimitMarkup", "isLimitMarkup", reader)
    }

    if (lowestPrice == null) {
      throw Util.missingProperty("lowestPrice", "lowestPrice", reader)
    }

    if (marketPrice == null) {
      throw Util.missingProperty("marketPrice", "marketPrice", reader)
    }

    if (sales == null) {
      throw Util.missingProperty("sales", "sales", reader)
    }

    if (specInfo == null) {
      throw Util.missingProperty("specInfo", "specInfo", reader)
    }

    if (supplyPrice == null) {
      throw Util.missingProperty("supplyPrice", "supplyPrice", reader)
    }

    // Past the checks, Kotlin smart-casts each local to non-null, so the locals can feed the
    // non-null constructor parameters.
    return Goods(
        dailyPrice = dailyPrice,
        discount = discount,
        goodsDefaultImage = goodsDefaultImage,
        goodsGroupId = goodsGroupId,
        goodsId = goodsId,
        goodsName = goodsName,
        goodsNumber = goodsNumber,
        goodsSpecId = goodsSpecId,
        isLimitMarkup = isLimitMarkup,
        lowestPrice = lowestPrice,
        marketPrice = marketPrice,
        sales = sales,
        specInfo = specInfo,
        supplyPrice = supplyPrice,
        totalStock = totalStock
    )
  }

  /**
   * A null Goods is rejected outright, so callers that need null support wrap the adapter with
   * nullSafe(). Null optional fields are still handed to their adapters under their key names.
   */
  override fun toJson(writer: JsonWriter, value: Goods?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("dailyPrice")
    doubleAdapter.toJson(writer, value.dailyPrice)

    writer.name("discount")
    doubleAdapter.toJson(writer, value.discount)

    writer.name("goodsDefaultImage")
    defaultImageAdapter.toJson(writer, value.goodsDefaultImage)

    writer.name("goodsGroupId")
    intAdapter.toJson(writer, value.goodsGroupId)

    writer.name("goodsId")
    intAdapter.toJson(writer, value.goodsId)

    writer.name("goodsName")
    stringAdapter.toJson(writer, value.goodsName)

    writer.name("goodsNumber")
    stringAdapter.toJson(writer, value.goodsNumber)

    writer.name("goodsSpecId")
    goodsSpecIdAdapter.toJson(writer, value.goodsSpecId)

    writer.name("isLimitMarkup")
    intAdapter.toJson(writer, value.isLimitMarkup)

    writer.name("lowestPrice")
    doubleAdapter.toJson(writer, value.lowestPrice)

    writer.name("marketPrice")
    doubleAdapter.toJson(writer, value.marketPrice)

    writer.name("sales")
    intAdapter.toJson(writer, value.sales)

    writer.name("specInfo")
    stringAdapter.toJson(writer, value.specInfo)

    writer.name("supplyPrice")
    doubleAdapter.toJson(writer, value.supplyPrice)

    writer.name("totalStock")
    totalStockAdapter.toJson(writer, value.totalStock)

    writer.endObject()
  }
}
