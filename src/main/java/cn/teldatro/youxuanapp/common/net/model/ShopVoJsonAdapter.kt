/*
 * Reads and writes a ShopVo as a JSON object with six named fields. fromJson reads the object
 * once, maps each name to an index in options, and decodes the value with the adapter for its
 * type. It builds the ShopVo at the end, while toJson writes the same six names in a fixed order.
 * Only shopId is required, and every other field stays null when it is absent. The three adapters
 * are taken from Moshi once, at construction, and reused on every call.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShopVoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShopVo>() {
  /**
   * The indexes that selectName returns follow this order, and the when branches below depend on
   * it: shopName is 4 and shopState is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isShowStoreGoodsGroup",
      "isShowSystemSecommendation", "portraitUrl", "shopId", "shopName", "shopState")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "isShowStoreGoodsGroup")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "portraitUrl")

  /**
   * A separate non-null String adapter for the one required field.
   */
  private val shopIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shopId")

  override fun fromJson(reader: JsonReader): ShopVo {
    var isShowStoreGoodsGroup: Int? = null
    var isShowSystemSecommendation: Int? = null
    var portraitUrl: String? = null
    var shopId: String? = null
    var shopName: String? = null
    var shopState: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, and a name not in options gives -1.
      when (reader.selectName(options)) {
        0 -> isShowStoreGoodsGroup = intAdapter.fromJson(reader)
        1 -> isShowSystemSecommendation = intAdapter.fromJson(reader)
        2 -> portraitUrl = stringAdapter.fromJson(reader)
        3 -> {
          shopId = shopIdAdapter.fromJson(reader)
          // An explicit JSON null for shopId fails at once and is reported under the name shopId.
          if (shopId == null) {
            throw Util.unexpectedNull("shopId", "shopId", reader)
          }
        }
        4 -> shopName = stringAdapter.fromJson(reader)
        5 -> shopState = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object has no shopId, a missing-property error is thrown here, after the whole object
    // has been read.
    return ShopVo(
        isShowStoreGoodsGroup = isShowStoreGoodsGroup,
        isShowSystemSecommendation = isShowSystemSecommendation,
        portraitUrl = portraitUrl,
        shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        shopName = shopName,
        shopState = shopState
    )
  }

  override fun toJson(writer: JsonWriter, value: ShopVo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isShowStoreGoodsGroup")
    intAdapter.toJson(writer, value.isShowStoreGoodsGroup)
    writer.name("isShowSystemSecommendation")
    intAdapter.toJson(writer, value.isShowSystemSecommendation)
    writer.name("portraitUrl")
    stringAdapter.toJson(writer, value.portraitUrl)
    writer.name("shopId")
    shopIdAdapter.toJson(writer, value.shopId)
    writer.name("shopName")
    stringAdapter.toJson(writer, value.shopName)
    writer.name("shopState")
    intAdapter.toJson(writer, value.shopState)
    writer.endObject()
  }

  /**
   * The capacity of 28 is the exact length of GeneratedJsonAdapter(ShopVo).
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("ShopVo").append(')') }
}
