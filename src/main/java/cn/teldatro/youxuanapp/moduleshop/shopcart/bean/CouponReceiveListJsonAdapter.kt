/*
 * Reads and writes CouponReceiveList as JSON. Because goodsGroupId has a default value, fromJson
 * builds the object through the data class's synthetic defaults constructor. That constructor is
 * found once by reflection, cached in constructorRef, and given a bitmask of which parameters were
 * present.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CouponReceiveListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponReceiveList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("couponList", "goodsGroupId")

    /**
     * Volatile, so a constructor stored by one thread is visible to others. If two threads race,
     * each one looks up the constructor and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<CouponReceiveList>? = null

    private val nullableMutableListOfCouponAdapter: JsonAdapter<MutableList<Coupon>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Coupon::class.java), emptySet(), "couponList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "goodsGroupId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "CouponReceiveList" + ")"
    }

    override fun fromJson(reader: JsonReader): CouponReceiveList {
        reader.beginObject()
        var couponList: MutableList<Coupon>? = null
        var goodsGroupId: String? = null
        // Each set bit tells the constructor to use that parameter's default, and -1 starts with
        // every default requested.
        var mask = -1
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> couponList = nullableMutableListOfCouponAdapter.fromJson(reader)
                1 -> {
                    goodsGroupId = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 marks goodsGroupId as supplied: -1 and 0xfffffffd gives -3,
                    // so the JSON value is used even when it is null.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef ?: CouponReceiveList::class.java.getDeclaredConstructor(
            MutableList::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter of the defaults constructor.
        return localConstructor.newInstance(couponList, goodsGroupId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CouponReceiveList?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponList")
        // The list is copied into a MutableList to match the adapter's declared type.
        nullableMutableListOfCouponAdapter.toJson(writer, value.couponList?.toMutableList())
        writer.name("goodsGroupId")
        nullableStringAdapter.toJson(writer, value.goodsGroupId)
        writer.endObject()
    }
}
