/*
 * Reads and writes GoodsGroupGoodsList as a JSON object with Moshi. fromJson walks the object
 * once, matches each key against options, decodes it with a delegate adapter for its type and
 * clears that property's bit in mask. It then calls the data class's default-arguments
 * constructor, found by reflection and cached in constructorRef, so absent keys take their Kotlin
 * defaults. toJson writes all eleven properties in a fixed order. Four things must stay in step: a
 * name's index in options, its when branch, its mask bit and its constructor argument position.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import cn.teldatro.youxuanapp.business.active.bean.ActMorePromotion
import cn.teldatro.youxuanapp.common.beans.GoodsSimple
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoodsGroupGoodsListJsonAdapter(moshi: Moshi) :
        JsonAdapter<GoodsGroupGoodsList>() {
    /**
     * Key order here sets the indices selectName returns, so inserting or reordering a name shifts
     * every branch in fromJson.
     */
    private val options:JsonReader.Options = JsonReader.Options.of("actMorePromotionList",
            "actDiscount",
            "addTime",
            "brandImgUrl",
            "brandLogoUrl",
            "discountType",
            "goodsCount",
            "goodsSimples",
            "groupName",
            "saleStartTime",
            "tag")
    private val actMorePromotionListAdapter:JsonAdapter<List<ActMorePromotion>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ActMorePromotion::class.java),`emptySet`(), "actMorePromotionList")
    private val actDiscountAdapter:JsonAdapter<ActDiscount?> = moshi.adapter(ActDiscount::class.java,
            `emptySet`(), "actDiscount")
    private val addTimeAdapter:JsonAdapter<Long> = moshi.adapter(Long::class.java,
            `emptySet`(), "addTime")
    /**
     * Shared by all four String properties; the last argument names only the first property that
     * uses it, and addTimeAdapter likewise serves saleStartTime.
     */
    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java,
            `emptySet`(), "brandImgUrl")
    private val intAdapter:JsonAdapter<Int> = moshi.adapter(Int::class.java,
            `emptySet`(), "discountType")
    private val goodsSimplesAdapter:JsonAdapter<List<GoodsSimple>?> = moshi.adapter(Types.newParameterizedType(List::class.java, GoodsSimple::class.java),`emptySet`(), "goodsSimples")
    /**
     * Filled on the first fromJson call and reused after that; two concurrent first calls may each
     * look the constructor up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef:Constructor<GoodsGroupGoodsList>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GoodsGroupGoodsList").append(')')
    }

    override fun fromJson(reader:JsonReader): GoodsGroupGoodsList {
        var actMorePromotionList:List<ActMorePromotion>? = null
        var actDiscount:ActDiscount? = null
        var addTime:Long = 0
        var brandImgUrl:String? = null
        var brandLogoUrl:String? = null
        var discountType:Int = 0
        var goodsCount:Int = 0
        var goodsSimples:List<GoodsSimple>? = null
        var groupName:String? = null
        // Nullable so that an absent saleStartTime can be told apart from 0; it is the one
        // property without a default.
        var saleStartTime:Long? = null
        var tag:String? = null
        // All 32 bits start set, meaning "use the default". Each key read clears its own bit, so
        // bit n matches constructor parameter n: 0 for actMorePromotionList up to 10 for tag.
        var mask=-1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key read twice keeps the later value. A non-nullable property given JSON null
            // throws unexpectedNull rather than falling back to its default.
            when (reader.selectName(options)) {
                //{Array?<ActMorePromotion>}
                0 -> {
                    actMorePromotionList = actMorePromotionListAdapter.fromJson(reader)
                    mask = mask and (0xfffffffe.toInt())
                }
                //{ActDiscount?}
                1 -> {
                    actDiscount = actDiscountAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd.toInt())
                }
                //{Long}素材创建时间
                2 -> {
                    // The Long and Int delegates return boxed values that may be null, so each
                    // primitive field is checked before it is unboxed.
                    val value= addTimeAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("addTime", "addTime", reader)
                    } else {
                        addTime = value
                    }
                    mask = mask and (0xfffffffb.toInt())
                }
                //{String}品牌图片
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("brandImgUrl", "brandImgUrl", reader)
                    } else {
                        brandImgUrl = value
                    }
                    mask = mask and (0xfffffff7.toInt())
                }
                //{String}品牌logo
                4 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("brandLogoUrl", "brandLogoUrl", reader)
                    } else {
                        brandLogoUrl = value
                    }
                    mask = mask and (0xffffffef.toInt())
                }
                //{Int}
                5 -> {
                    val value= intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("discountType", "discountType", reader)
                    } else {
                        discountType = value
                    }
                    mask = mask and (0xffffffdf.toInt())
                }
                //{Int}商品数
                6 -> {
                    val value= intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("goodsCount", "goodsCount", reader)
                    } else {
                        goodsCount = value
                    }
                    mask = mask and (0xffffffbf.toInt())
                }
                //{Array?<GoodsSimple>}商品列表
                7 -> {
                    goodsSimples = goodsSimplesAdapter.fromJson(reader)
                    mask = mask and (0xffffff7f.toInt())
                }
                //{String}名称
                8 -> {
                    val value= stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("groupName", "groupName", reader)
                    } else {
                        groupName = value
                    }
                    mask = mask and (0xfffffeff.toInt())
                }
                //{Long}素材开时间
                9 -> {
                    // No mask bit is cleared here because saleStartTime has no default; bit 9
                    // stays set, and the constructor does not consult it for this parameter.
                    val value= addTimeAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("saleStartTime", "saleStartTime", reader)
                    } else {
                        saleStartTime = value
                    }
                }
                //{String}
                10 -> {
                    val value= stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("tag", "tag", reader)
                    } else {
                        tag = value
                    }
                    // Clears bit 10, the tag bit: 0xfffffbff is all ones except 1 shl 10.
                    mask = mask and (0xfffffbff.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the eleven properties, then the Int mask and the marker type that
        // Kotlin adds to the default-arguments constructor. Any change to the data class's
        // properties needs the same change here.
        @Suppress("UNCHECKED_CAST")
        val localConstructor:Constructor<GoodsGroupGoodsList> =
                this.constructorRef ?: GoodsGroupGoodsList::class.java.getDeclaredConstructor(List::class.java, ActDiscount::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Worked example: a body with only addTime and saleStartTime leaves mask = -1 and
        // 0xfffffffb = 0xfffffffb. Only addTime is then taken from the arguments, and the null
        // Strings passed for the other fields are replaced by their defaults. A missing
        // saleStartTime throws missingProperty before the call.
        return localConstructor.newInstance(actMorePromotionList,
                actDiscount,
                addTime,
                brandImgUrl,
                brandLogoUrl,
                discountType,
                goodsCount,
                goodsSimples,
                groupName,
                saleStartTime ?: throw Util.missingProperty("saleStartTime", "saleStartTime", reader),
                tag,
                mask,
                null)
    }

    /**
     * Writes every key, including the nullable ones, in the same order as options. A null object
     * itself is rejected, so callers who want null output need nullSafe().
     */
    override fun toJson(writer:JsonWriter, value_:GoodsGroupGoodsList?) {
        if(value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val value = value_
        writer.beginObject()
        writer.name("actMorePromotionList")
        actMorePromotionListAdapter.toJson(writer, value.actMorePromotionList)
        writer.name("actDiscount")
        actDiscountAdapter.toJson(writer, value.actDiscount)
        writer.name("addTime")
        addTimeAdapter.toJson(writer, value.addTime)
        writer.name("brandImgUrl")
        stringAdapter.toJson(writer, value.brandImgUrl)
        writer.name("brandLogoUrl")
        stringAdapter.toJson(writer, value.brandLogoUrl)
        writer.name("discountType")
        intAdapter.toJson(writer, value.discountType)
        writer.name("goodsCount")
        intAdapter.toJson(writer, value.goodsCount)
        writer.name("goodsSimples")
        goodsSimplesAdapter.toJson(writer, value.goodsSimples)
        writer.name("groupName")
        stringAdapter.toJson(writer, value.groupName)
        writer.name("saleStartTime")
        addTimeAdapter.toJson(writer, value.saleStartTime)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.endObject()
    }
}
