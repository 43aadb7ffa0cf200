/*
 * Converts Shop to and from JSON with Moshi. fromJson reads shopId and shopName and skips any
 * other names. It records in mask0 whether shopId was seen, and a reflectively found constructor
 * that takes this mask substitutes shopId's default when it was absent. A missing shopName throws
 * instead. toJson writes both strings through the same String adapter.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShopJsonAdapter(moshi: Moshi) : JsonAdapter<Shop>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "shopName")
    /**
     * This one adapter handles both String properties, in fromJson and in toJson.
     */
    private val shopIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "shopId")

    // Cached synthetic constructor that fills in the defaults of absent properties
    @Volatile
    private var constructorRef: Constructor<Shop>? = null

    override fun fromJson(reader: JsonReader): Shop {
        reader.beginObject()
        var shopId: String? = null
        var shopName: String? = null
        // A bit stays set while its property is absent, so the constructor uses its default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shopId = shopIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shopId",
                        "shopId",
                        reader
                    )
                    // This clears bit 0; for example, -1 becomes 0xfffffffe, so the shopId that
                    // was read is used instead of its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> shopName = shopIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shopName",
                    "shopName",
                    reader
                )
            }
        }
        reader.endObject()
        val localConstructor: Constructor<Shop> = constructorRef
            ?: Shop::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // shopId may still be null here; when it was absent, bit 0 remains set and the constructor
        // uses the default in its place.
        return localConstructor.newInstance(
            shopId,
            shopName ?: throw Util.missingProperty("shopName", "shopName", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Shop?) {
        // This throws instead of writing null; a caller that needs null output must use nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopId")
        shopIdAdapter.toJson(writer, value.shopId)
        writer.name("shopName")
        shopIdAdapter.toJson(writer, value.shopName)
        writer.endObject()
    }

    /**
     * The capacity of 26 is the exact length: a 21-character prefix, a 4-character name and 1
     * bracket.
     */
    override fun toString(): String =
        StringBuilder(26).append("GeneratedJsonAdapter(").append("Shop").append(')').toString()
}
