/*
 * Converts JSON objects to and from MorePromotionListBean. fromJson reads only the goodsList key
 * and skips every other key. It parses the array through a Moshi list adapter that uses whatever
 * adapter Moshi resolves for Goods on each element. toJson writes the list back under the same
 * key. goodsList is required, so both an absent key and a JSON null fail.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MorePromotionListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MorePromotionListBean>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("goodsList")

  private val goodsListAdapter: JsonAdapter<List<Goods>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Goods::class.java), emptySet(), "goodsList")

  /**
   * The capacity 43 is the exact length of GeneratedJsonAdapter(MorePromotionListBean): 21 plus 21
   * plus 1 characters.
   */
  override fun toString(): String = StringBuilder(43)
      .append("GeneratedJsonAdapter(").append("MorePromotionListBean").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): MorePromotionListBean {
    var goodsList: List<Goods>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null fails here through unexpectedNull, and an error while parsing any
        // single Goods element propagates and aborts the whole list.
        0 -> goodsList = goodsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsList",
            "goodsList", reader)
      }
    }
    reader.endObject()

    // This is reached only when the key never appeared, as with {}, while an empty array [] passes
    // and yields an empty list.
    if (goodsList == null) {
      throw Util.missingProperty("goodsList", "goodsList", reader)
    }

    return MorePromotionListBean(
        goodsList = goodsList
    )
  }

  override fun toJson(writer: JsonWriter, value: MorePromotionListBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("goodsList")
    goodsListAdapter.toJson(writer, value.goodsList)

    writer.endObject()
  }
}
