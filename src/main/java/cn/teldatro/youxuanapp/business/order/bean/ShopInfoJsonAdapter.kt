/*
 * Reads and writes a ShopInfo as a JSON object holding one required shop object, handing the
 * nested value to Moshi's adapter for Shop.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ShopInfo Moshi解析器适配
 * */
internal class ShopInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShopInfo>() {
    /**
     * Prebuilt name table that lets selectName match "shop" to index 0 without allocating strings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shop")

    private val shopAdapter: JsonAdapter<Shop> = moshi.adapter(Shop::class.java, emptySet(), "shop")

    override fun fromJson(reader: JsonReader): ShopInfo {
        reader.beginObject()
        var shop: Shop? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for shop fails at once with unexpectedNull, and a repeated shop key
                // overwrites the earlier value.
                0 -> shop = (shopAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "shop",
                        "shop",
                        reader
                    ))
            }
        }
        reader.endObject()
        // All other keys were skipped, so an object without shop, such as {}, fails here with
        // missingProperty.
        return ShopInfo(shop ?: throw Util.missingProperty("shop", "shop", reader))
    }

    override fun toJson(writer: JsonWriter, value: ShopInfo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shop")
        shopAdapter.toJson(writer, value.shop)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 is exactly the length of GeneratedJsonAdapter(ShopInfo).
        return StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("ShopInfo").append(')')
            .toString()
    }
}
