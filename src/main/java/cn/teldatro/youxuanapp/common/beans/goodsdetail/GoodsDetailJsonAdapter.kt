/*
 * Converts GoodsDetail objects to and from JSON through Moshi. Each property is handed to a child
 * adapter that is fetched once from the Moshi instance when the adapter is built. Reading matches
 * keys against a fixed Options table, and that table's index order drives the numbered when
 * branches. Values collect in locals while a bit mask records whether ifMultiplePrice was
 * supplied, and the object is then built through a reflectively found constructor that is cached
 * across calls. Writing emits every property name in the same fixed order.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoodsDetailJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsDetail>() {

    /**
     * The positions here must match the numbered branches in fromJson: selectName returns 0 for
     * actMorePromotion through 10 for shop, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actMorePromotion", "currentTime", "goodsGroup", "goodsSpecList",
        "imageList", "ifMultiplePrice", "isShowStoreGoodsGroup", "organizationGoods", "shoppingNotice",
        "countGoodsRestriction", "shop")

    private val actMorePromotionAdapter: JsonAdapter<Promotion> = moshi.adapter<Promotion>(Promotion::class.java, emptySet(),
        "actMorePromotion")

    private val currentTimeAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
        "currentTime")

    private val goodsGroupAdapter: JsonAdapter<GoodsGroup> = moshi.adapter<GoodsGroup>(GoodsGroup::class.java,
        emptySet(), "goodsGroup")

    private val goodsSpecListAdapter: JsonAdapter<List<GoodsSpec>?> =
        moshi.adapter<List<GoodsSpec>?>(Types.newParameterizedType(List::class.java, GoodsSpec::class.java), emptySet(),
        "goodsSpecList")

    private val imageListAdapter: JsonAdapter<List<Image>?> =
        moshi.adapter<List<Image>?>(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "imageList")

    private val ifMultiplePriceAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "ifMultiplePrice")

    /**
     * This one nullable Integer adapter is shared by isShowStoreGoodsGroup and
     * countGoodsRestriction, so a JSON null for either is kept as null.
     */
    private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "isShowStoreGoodsGroup")

    private val organizationGoodsAdapter: JsonAdapter<OrganizationGoods> =
        moshi.adapter<OrganizationGoods>(OrganizationGoods::class.java, emptySet(), "organizationGoods")

    private val shoppingNoticeAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "shoppingNotice")

    private val shopAdapter: JsonAdapter<Shop?> = moshi.adapter<Shop?>(Shop::class.java, emptySet(), "shop")

    /**
     * Resolved lazily on the first fromJson call. Being volatile, a constructor stored by one
     * thread is seen by others, and two concurrent first calls at worst repeat the reflective
     * lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<GoodsDetail>? = null

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. currentTime,
     * goodsGroup, organizationGoods and ifMultiplePrice reject an explicit null where they are
     * read, and the first three also throw after the loop if they are absent. Every other property
     * may be absent or null.
     */
    override fun fromJson(reader: JsonReader): GoodsDetail {
        var actMorePromotion: Promotion? = null
        var currentTime: Long? = null
        var goodsGroup: GoodsGroup? = null
        var goodsSpecList: List<GoodsSpec>? = null
        var imageList: List<Image>? = null
        // The 0 only fills the non-null Int slot; while its mask bit stays set, the constructor
        // ignores it and uses the parameter's default.
        var ifMultiplePrice: Int? = 0
        var isShowStoreGoodsGroup: Int? = null
        var organizationGoods: OrganizationGoods? = null
        var shoppingNotice: String? = null
        var countGoodsRestriction: Int? = null
        var shop: Shop? = null
        // With every bit set, each defaultable argument starts out as "use the default", and only
        // reading ifMultiplePrice clears a bit. For example, a body without ifMultiplePrice leaves
        // mask0 at -1, so the default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> actMorePromotion = this.actMorePromotionAdapter.fromJson(reader)
                1 -> currentTime = this.currentTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentTime", "currentTime", reader)
                2 -> goodsGroup = this.goodsGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsGroup", "goodsGroup", reader)
                3 -> goodsSpecList = this.goodsSpecListAdapter.fromJson(reader)
                4 -> imageList = this.imageListAdapter.fromJson(reader)
                5 -> {
                    ifMultiplePrice = this.ifMultiplePriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ifMultiplePrice", "ifMultiplePrice", reader)
                    // Clear bit 5 so the defaults constructor takes the parsed ifMultiplePrice
                    mask0 = mask0 and 4294967263L.toInt()
                }
                6 -> isShowStoreGoodsGroup = this.nullableIntegerAdapter.fromJson(reader)
                7 -> organizationGoods = this.organizationGoodsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("organizationGoods", "organizationGoods", reader)
                8 -> shoppingNotice = this.shoppingNoticeAdapter.fromJson(reader)
                9 -> countGoodsRestriction = this.nullableIntegerAdapter.fromJson(reader)
                10 -> shop = this.shopAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The volatile field is read once into a local, so the null check and the later use see
        // the same value.
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // Synthetic constructor taking the field mask and a marker for default arguments
            localConstructor = GoodsDetail::class.java.getDeclaredConstructor(
                Promotion::class.java, Long::class.javaPrimitiveType!!,
                GoodsGroup::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType!!,
                Int::class.javaObjectType, OrganizationGoods::class.java, String::class.java,
                Int::class.javaObjectType, Shop::class.java, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = localConstructor
        }
        // Arguments follow the declared parameter order, then the mask and a null marker. The
        // elvis throws report missingProperty, which differs from the unexpectedNull raised for
        // explicit nulls inside the loop.
        val result = localConstructor!!.newInstance(actMorePromotion, currentTime ?:
        throw Util.missingProperty("currentTime", "currentTime", reader), goodsGroup ?: throw Util.missingProperty("goodsGroup",  "goodsGroup", reader),
        goodsSpecList, imageList, ifMultiplePrice, isShowStoreGoodsGroup, organizationGoods ?:
        throw Util.missingProperty("organizationGoods", "organizationGoods", reader), shoppingNotice, countGoodsRestriction,
        shop, mask0, null)
        return result
    }

    /**
     * Property names are written in the same order as the Options table. Nullable properties are
     * handed to their adapters as null, and a null top-level value is refused unless the adapter
     * is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GoodsDetail?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actMorePromotion")
        this.actMorePromotionAdapter.toJson(writer, value_.actMorePromotion)
        writer.name("currentTime")
        this.currentTimeAdapter.toJson(writer, value_.currentTime)
        writer.name("goodsGroup")
        this.goodsGroupAdapter.toJson(writer, value_.goodsGroup)
        writer.name("goodsSpecList")
        this.goodsSpecListAdapter.toJson(writer, value_.goodsSpecList)
        writer.name("imageList")
        this.imageListAdapter.toJson(writer, value_.imageList)
        writer.name("ifMultiplePrice")
        this.ifMultiplePriceAdapter.toJson(writer, value_.ifMultiplePrice)
        writer.name("isShowStoreGoodsGroup")
        this.nullableIntegerAdapter.toJson(writer, value_.isShowStoreGoodsGroup)
        writer.name("organizationGoods")
        this.organizationGoodsAdapter.toJson(writer, value_.organizationGoods)
        writer.name("shoppingNotice")
        this.shoppingNoticeAdapter.toJson(writer, value_.shoppingNotice)
        writer.name("countGoodsRestriction")
        this.nullableIntegerAdapter.toJson(writer, value_.countGoodsRestriction)
        writer.name("shop")
        this.shopAdapter.toJson(writer, value_.shop)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact result length: 21 characters for the prefix, 11 for
     * GoodsDetail and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("GoodsDetail").append(')')
        }
    }
}
