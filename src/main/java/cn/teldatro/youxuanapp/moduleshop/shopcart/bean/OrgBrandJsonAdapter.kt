/*
 * Reads and writes OrgBrand as a JSON object using Moshi. Reading matches each name against a
 * fixed option list, passes the value to a delegate adapter chosen by the match index, and skips
 * names not in the list. Writing emits the five names in one fixed order through the same
 * delegates, which are looked up once from the Moshi instance when the adapter is built.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrgBrandJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrgBrand>() {

    /**
     * The order fixes the indices that selectName returns, 0 for actDiscount through 4 for
     * goodsList, and the branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actDiscount",
            "actMorePromotion", "brandId", "goodsGroupId", "goodsList")

    private val nullableActDiscountAdapter: JsonAdapter<ActDiscount?> =
            moshi.adapter(ActDiscount::class.java, emptySet(), "actDiscount")

    private val nullableActMorePromotionAdapter: JsonAdapter<ActMorePromotion?> =
            moshi.adapter(ActMorePromotion::class.java, emptySet(), "actMorePromotion")

    /**
     * This delegate serves both brandId and goodsGroupId, though it is requested under the brandId
     * name.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "brandId")

    private val nullableListOfGoodsBeanAdapter: JsonAdapter<List<GoodsBean>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GoodsBean::class.java),
            emptySet(), "goodsList")


    override fun toString(): String {
        // The fixed label only names this adapter when it is printed, for example in logs or while
        // debugging.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("OrgBrand").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OrgBrand {
        // Absent names keep the data class defaults; names present with null stay null.
        var actDiscount: ActDiscount? = null
        var actMorePromotion: ActMorePromotion? = null
        // The starting values match OrgBrand's defaults, so {} gives brandId 0 while
        // {"brandId":null} gives null.
        var brandId: Int? = 0
        var goodsGroupId: Int? = 0
        var goodsList: List<GoodsBean>? = emptyList()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actDiscount = nullableActDiscountAdapter.fromJson(reader)
                1 -> actMorePromotion = nullableActMorePromotionAdapter.fromJson(reader)
                2 -> brandId = nullableIntAdapter.fromJson(reader)
                3 -> goodsGroupId = nullableIntAdapter.fromJson(reader)
                4 -> goodsList = nullableListOfGoodsBeanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the closing brace is consumed, leaving the reader just past this
        // object for any enclosing adapter.
        return OrgBrand(
            actDiscount = actDiscount,
            actMorePromotion = actMorePromotion,
            brandId = brandId,
            goodsGroupId = goodsGroupId,
            goodsList = goodsList
        )
    }

    override fun toJson(writer: JsonWriter, value: OrgBrand?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actDiscount")
        nullableActDiscountAdapter.toJson(writer, value.actDiscount)
        writer.name("actMorePromotion")
        nullableActMorePromotionAdapter.toJson(writer, value.actMorePromotion)
        writer.name("brandId")
        nullableIntAdapter.toJson(writer, value.brandId)
        writer.name("goodsGroupId")
        nullableIntAdapter.toJson(writer, value.goodsGroupId)
        writer.name("goodsList")
        nullableListOfGoodsBeanAdapter.toJson(writer, value.goodsList)
        writer.endObject()
    }
}
