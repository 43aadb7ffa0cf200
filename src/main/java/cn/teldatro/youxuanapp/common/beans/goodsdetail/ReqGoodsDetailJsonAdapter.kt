/*
 * Converts ReqGoodsDetail to and from JSON with Moshi. fromJson reads known names and skips the
 * rest. For each optional property it reads, it clears that property's bit in mask0. It then
 * passes the mask to a reflectively found constructor, which fills in defaults for properties
 * whose bits are still set. A missing shopId throws. toJson writes all five properties back in a
 * fixed order.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqGoodsDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ReqGoodsDetail>() {
    /**
     * The index of each name is the branch number that selectName yields in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shopId",
        "goodsGroupId",
        "goodsSpecId",
        "goodsId",
        "actMorePromotionFlag"
    )
    private val shopIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "shopId")
    /**
     * One nullable String adapter serves all three optional ids, both when reading and when
     * writing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "goodsGroupId")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "actMorePromotionFlag")

    // Cached synthetic constructor that fills in the defaults of absent properties
    @Volatile
    private var constructorRef: Constructor<ReqGoodsDetail>? = null

    override fun fromJson(reader: JsonReader): ReqGoodsDetail {
        reader.beginObject()
        var shopId: String? = null
        var goodsGroupId: String? = null
        var goodsSpecId: String? = null
        var goodsId: String? = null
        var actMorePromotionFlag = 0
        // A bit stays set while its property is absent, so the constructor uses its default
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // shopId never clears a mask bit, because it has no default; whether it is absent
                // is checked at construction.
                0 -> shopId = shopIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shopId",
                    "shopId",
                    reader
                )
                1 -> {
                    // An explicit null is accepted and still clears the bit, so the null that was
                    // read is passed on rather than the default.
                    goodsGroupId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    goodsSpecId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    goodsId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // An explicit null throws here, because the int flag cannot hold null.
                    actMorePromotionFlag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actMorePromotionFlag",
                        "actMorePromotionFlag",
                        reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // These parameter types must match the synthetic constructor exactly: the five properties,
        // then the int mask, then the marker.
        val localConstructor: Constructor<ReqGoodsDetail> = constructorRef
            ?: ReqGoodsDetail::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
            goodsGroupId,
            goodsSpecId,
            goodsId,
            actMorePromotionFlag,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ReqGoodsDetail?) {
        // This throws instead of writing null; a caller that needs null output must use nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopId")
        shopIdAdapter.toJson(writer, value.shopId)
        writer.name("goodsGroupId")
        stringAdapter.toJson(writer, value.goodsGroupId)
        writer.name("goodsSpecId")
        stringAdapter.toJson(writer, value.goodsSpecId)
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("actMorePromotionFlag")
        intAdapter.toJson(writer, value.actMorePromotionFlag)
        writer.endObject()
    }

    /**
     * The capacity of 36 is the exact length: a 21-character prefix, a 14-character name and 1
     * bracket.
     */
    override fun toString(): String =
        StringBuilder(36).append("GeneratedJsonAdapter(").append("ReqGoodsDetail").append(')')
            .toString()
}
