/*
 * Converts FullDiscountBean to and from a JSON object with two keys, actDiscount and
 * goodsGroupList, handing each value to an adapter taken from the Moshi instance at construction.
 * fromJson collects the values into local variables while it scans the keys, then builds the bean.
 * toJson writes both keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.active.bean

import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FullDiscountBeanJsonAdapter(moshi: Moshi) : JsonAdapter<FullDiscountBean>() {

    /**
     * The position of each name is the index that selectName returns, so actDiscount is 0 and
     * goodsGroupList is 1; reordering these names without changing the when branches in fromJson
     * would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actDiscount", "goodsGroupList")

    private val actDiscountAdapter: JsonAdapter<FullDiscountTopBean> = moshi.adapter(
        FullDiscountTopBean::class.java, emptySet(), "actDiscount")

    private val goodsGroupListAdapter: JsonAdapter<List<OrgGoodsGroup>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, OrgGoodsGroup::class.java), emptySet(), "goodsGroupList")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FullDiscountBean").append(')')
    }

    override fun fromJson(reader: JsonReader): FullDiscountBean {
        var actDiscount: FullDiscountTopBean? = null
        var goodsGroupList: List<OrgGoodsGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is absent leaves its field null, and if a key repeats, its last value
            // wins. Any other key gives -1 and is skipped together with its value, so extra JSON
            // fields are ignored.
            when (reader.selectName(options)) {
                0 -> actDiscount = actDiscountAdapter.fromJson(reader)
                1 -> goodsGroupList = goodsGroupListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FullDiscountBean(
            actDiscount = actDiscount,
            goodsGroupList = goodsGroupList,
        )
    }

    override fun toJson(writer: JsonWriter, value: FullDiscountBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscount")
        actDiscountAdapter.toJson(writer, value.actDiscount)
        writer.name("goodsGroupList")
        goodsGroupListAdapter.toJson(writer, value.goodsGroupList)
        writer.endObject()
    }
}
