/*
 * Converts DeliverGoods to and from JSON, reading keys in any order through an indexed name table
 * and writing them back in a fixed order. Three Int fields share one adapter. The image goes to
 * whatever adapter Moshi provides for Image, so nested image JSON is parsed there and not here.
 */
package cn.teldatro.youxuanapp.business.transport.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliverGoodsJsonAdapter(moshi: Moshi) : JsonAdapter<DeliverGoods>() {

    /**
     * Positions 0 to 3 are the branch numbers in fromJson; for example "quantity" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goodsId","image","orderGoodsId","quantity")

    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "goodsId")

    private val imageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): DeliverGoods {
        var goodsId: Int? = null
        var image: Image? = null
        var orderGoodsId: Int? = null
        var quantity: Int? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, and a missing key leaves its local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> goodsId = integerAdapter.fromJson(reader)
                1 -> image = imageAdapter.fromJson(reader)
                2 -> orderGoodsId = integerAdapter.fromJson(reader)
                3 -> quantity = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliverGoods(
            goodsId,
            image,
            orderGoodsId,
            quantity
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliverGoods?) {
        // Throws on a null bean instead of writing JSON null; callers that want null output wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsId")
        integerAdapter.toJson(writer, value.goodsId)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("orderGoodsId")
        integerAdapter.toJson(writer, value.orderGoodsId)
        writer.name("quantity")
        integerAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DeliverGoods" + ')'
    }
}
