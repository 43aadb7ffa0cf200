/*
 * Converts GoodsRoomBean to and from JSON through Moshi. fromJson reads the one known key with the
 * nested adapter, skips all other keys and notes in a bit mask whether the key appeared. It then
 * builds the bean through a reflected constructor that is cached after first use. toJson writes
 * that single key.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoodsRoomBeanJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsRoomBean>() {
    /**
     * Volatile so a constructor cached by one thread is seen by the others; a race between threads
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GoodsRoomBean>? = null

    /**
     * The name is pre-encoded, so selectName returns 0 for this key and -1 for any other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goodsGroupGoodsList")

    private val goodsGroupGoodsListAdapter: JsonAdapter<GoodsGroupGoodsList?> = moshi.adapter<GoodsGroupGoodsList?>(GoodsGroupGoodsList::class.java, emptySet(), "goodsGroupGoodsList")

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("GoodsRoomBean").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GoodsRoomBean {
        reader.beginObject()
        var goodsGroupGoodsList: GoodsGroupGoodsList? = null
        // -1 sets all bits; reading the key clears bit 0 (mask becomes -2), so the constructor
        // applies the property default only when the key is absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    goodsGroupGoodsList = goodsGroupGoodsListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies default values for properties whose mask bit stays set.
        val localConstructor: Constructor<GoodsRoomBean> = this.constructorRef
                ?: GoodsRoomBean::class.java.getDeclaredConstructor(GoodsGroupGoodsList::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the marker parameter that the defaults constructor takes.
        return localConstructor.newInstance(
                goodsGroupGoodsList,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsRoomBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsGroupGoodsList")
        goodsGroupGoodsListAdapter.toJson(writer, value.goodsGroupGoodsList)
        writer.endObject()
    }
}
