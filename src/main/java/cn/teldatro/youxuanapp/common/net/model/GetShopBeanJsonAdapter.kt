/*
 * Converts GetShopBean to and from a JSON object whose single shopVo key holds a nested shop
 * object. The nested value goes to whichever ShopVo adapter the Moshi instance supplies. Reading
 * scans all keys, skips unknown ones and requires a non-null shopVo by the end.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetShopBeanJsonAdapter(moshi: Moshi) : JsonAdapter<GetShopBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shopVo")

    private val shopVoAdapter: JsonAdapter<ShopVo> = moshi.adapter(ShopVo::class.java, emptySet(),
            "shopVo")

    override fun fromJson(reader: JsonReader): GetShopBean {
        var shopVo: ShopVo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for shopVo fails here, at the offending value, rather than later as
                // a missing property.
                0 -> shopVo = shopVoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopVo",
                        "shopVo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GetShopBean(
                shopVo = shopVo ?: throw Util.missingProperty("shopVo", "shopVo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetShopBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("shopVo")
        shopVoAdapter.toJson(writer, value.shopVo)
        writer.endObject()
    }

    /**
     * 33 = 21 prefix characters + 11 for GetShopBean + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GetShopBean").append(')')
    }
}
