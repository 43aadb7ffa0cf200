/*
 * Converts RequstCartCalculationAmount to and from JSON with Moshi, handing each of the four
 * fields to its own nested adapter. fromJson accepts fields in any order, records which ones
 * appeared in a bitmask, and builds the object through a reflected constructor so absent fields
 * keep their Kotlin defaults. toJson always writes all four names in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequstCartCalculationAmountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequstCartCalculationAmount>() {
    /**
     * selectName returns the index in this list, and the branches in fromJson rely on this order;
     * reordering the names alone would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actAllowance", "currentShopId",
        "orgBrandList", "userRank")

    private val nullableActAllowanceAdapter: JsonAdapter<ActAllowance?> =
        moshi.adapter(ActAllowance::class.java, emptySet(), "actAllowance")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "currentShopId")

    private val nullableListOfCartListBeanAdapter: JsonAdapter<List<CartListBean>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CartListBean::class.java),
            emptySet(), "orgBrandList")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "userRank")

    @Volatile
    private var constructorRef: Constructor<RequstCartCalculationAmount>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RequstCartCalculationAmount").append(')') }

    override fun fromJson(reader: JsonReader): RequstCartCalculationAmount {
        var actAllowance: ActAllowance? = null
        var currentShopId: String? = null
        var orgBrandList: List<CartListBean>? = null
        var userRank: Int? = null
        // The low four bits each stand for one field, and a set bit means absent; starting at -1
        // marks every field absent until its name is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actAllowance = nullableActAllowanceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    currentShopId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    orgBrandList = nullableListOfCartListBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    userRank = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // This is the constructor Kotlin adds for classes with default parameter values: the four
        // properties, then an Int mask and a marker argument.
        val localConstructor: Constructor<RequstCartCalculationAmount> =
            this.constructorRef ?:
            RequstCartCalculationAmount::class.java.getDeclaredConstructor(
                    ActAllowance::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each bit still set in mask0 makes that parameter take its default. Example: JSON holding
        // only currentShopId gives mask0 = -1 and 0xfffffffd, so only bit 1 is clear and the other
        // three fields get defaults; an explicit JSON null still clears its bit, so null is passed
        // rather than the default.
        return localConstructor.newInstance(
            actAllowance,
            currentShopId,
            orgBrandList,
            userRank,
            mask0, null)
    }

    override
    fun toJson(writer: JsonWriter, value_: RequstCartCalculationAmount?) {
        // Null is refused here, so a null value must go through the nullSafe wrapper named in the
        // message.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actAllowance")
        nullableActAllowanceAdapter.toJson(writer, value_.actAllowance)
        writer.name("currentShopId")
        nullableStringAdapter.toJson(writer, value_.currentShopId)
        writer.name("orgBrandList")
        nullableListOfCartListBeanAdapter.toJson(writer, value_.orgBrandList)
        writer.name("userRank")
        nullableIntAdapter.toJson(writer, value_.userRank)
        writer.endObject()
    }

}
