/*
 * Converts Shop to and from JSON with seven named fields, accepting keys in any order and skipping
 * unknown ones. Parsing collects each field into a local and builds Shop only after endObject, so
 * the required shopId and shopName are checked once the whole object is read. Writing emits all
 * seven names in a fixed order.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ShopJsonAdapter(moshi: Moshi) : JsonAdapter<Shop>() {

    /**
     * Index order here must match the when branches in fromJson, e.g. shopId is index 3;
     * reordering one without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "customServiceImage",
        "isShowStoreGoodsGroup",
        "isShowSystemSecommendation",
        "shopId",
        "shopName",
        "shopState",
        "portraitUrl"
    )

    /**
     * Backs the optional customServiceImage and portraitUrl, whose results are stored without a
     * null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "customServiceImage"
    )
    /**
     * javaObjectType requests the boxed Integer type, so a JSON null can be read as null instead
     * of failing as a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "isShowStoreGoodsGroup"
    )

    /**
     * Backs the required shopId and shopName; a null it returns is turned into unexpectedNull in
     * fromJson.
     */
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "shopId"
    )

    override fun fromJson(reader: JsonReader): Shop {
        reader.beginObject()
        var customServiceImage: String? = null
        var isShowStoreGoodsGroup: Int? = null
        var isShowSystemSecommendation: Int? = null
        var shopId: String? = null
        var shopName: String? = null
        var shopState: Int? = null
        var portraitUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unrecognised key, skip both the name and its whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> customServiceImage = stringAdapter.fromJson(reader)
                1 -> isShowStoreGoodsGroup = nullableIntAdapter.fromJson(reader)
                2 -> isShowSystemSecommendation = nullableIntAdapter.fromJson(reader)
                3 -> shopId = ((requiredStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "shopId",
                        "shopId",
                        reader
                    )))
                4 -> shopName = ((requiredStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "shopName",
                        "shopName",
                        reader
                    )))
                5 -> shopState = nullableIntAdapter.fromJson(reader)
                6 -> portraitUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An absent key leaves its local null; for shopId or shopName that raises missingProperty
        // here, e.g. {"shopName":"A"} fails on shopId.
        return Shop(
            customServiceImage,
            isShowStoreGoodsGroup,
            isShowSystemSecommendation,
            shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
            shopName ?: throw Util.missingProperty("shopName", "shopName", reader),
            shopState,
            portraitUrl
        )
    }

    /**
     * Null fields are handed to the nested adapters rather than dropped, so those adapters decide
     * how a null is written.
     */
    override fun toJson(writer: JsonWriter, value: Shop?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customServiceImage")
        stringAdapter.toJson(writer, value.customServiceImage)
        writer.name("isShowStoreGoodsGroup")
        nullableIntAdapter.toJson(writer, value.isShowStoreGoodsGroup)
        writer.name("isShowSystemSecommendation")
        nullableIntAdapter.toJson(writer, value.isShowSystemSecommendation)
        writer.name("shopId")
        requiredStringAdapter.toJson(writer, value.shopId)
        writer.name("shopName")
        requiredStringAdapter.toJson(writer, value.shopName)
        writer.name("shopState")
        nullableIntAdapter.toJson(writer, value.shopState)
        writer.name("portraitUrl")
        stringAdapter.toJson(writer, value.portraitUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 is exactly the length of GeneratedJsonAdapter(Shop).
        return StringBuilder(26)
            .append("GeneratedJsonAdapter(").append("Shop").append(')')
            .toString()
    }
}
