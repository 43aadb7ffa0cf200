/*
 * Converts GoodsBean to and from a JSON object whose nine keys match the property names. fromJson
 * reads keys in any order into local variables, skips unknown keys and records in a bitmask which
 * properties were present. It then calls the Kotlin default-arguments constructor, so absent keys
 * get the class defaults while keys given as JSON null stay null. The reflected constructor is
 * looked up once and cached in constructorRef. toJson writes all nine names in declaration order
 * and rejects a null bean.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GoodsBeanJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsBean>() {
    /**
     * selectName returns a key's position in this list, and that position is also the bit cleared
     * in mask0, so this order must match the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("checked", "dailyPrice", "fromOrganizationId", "goodsGroupId",
                "goodsId", "goodsSpecId", "lowestPrice", "quantity",
        "cratID")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "checked")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "dailyPrice")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; if two threads
     * race, both look it up and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<GoodsBean>? = null

    override fun toString(): String = buildString(capacity = 31) {
        append("GeneratedJsonAdapter(").append("GoodsBean").append(')') }

    override fun fromJson(reader: JsonReader): GoodsBean {
        var checked: Int? = null
        var dailyPrice: Double? = null
        var fromOrganizationId: Int? = null
        var goodsGroupId: Int? = null
        var goodsId: Int? = null
        var goodsSpecId: Int? = null
        var lowestPrice: Int? = null
        var quantity: Int? = null
        var cratID: Int? = null
        // All bits start set, meaning every parameter takes its default; reading key i clears bit
        // i. Example: {"goodsId":5} clears only bit 4, leaving 0xffffffef, so goodsId is 5 and the
        // other eight fields get 0 or 0.0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    checked = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
               }
                1 -> {
                    dailyPrice = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
               }
                2 -> {
                    fromOrganizationId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
               }
                3 -> {
                    goodsGroupId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
               }
                4 -> {
                    goodsId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
               }
                5 -> {
                    goodsSpecId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
               }
                6 -> {
                    lowestPrice = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
               }
                7 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
               }
                8 -> {
                    cratID = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
               }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key; a
                    // repeated known key overwrites the value read earlier.
                    reader.skipValue()
               }
            }
       }
        reader.endObject()
        // The extra primitive int and marker parameters select the Kotlin default-arguments
        // constructor; the int receives mask0 and the marker is passed as null.
        val localConstructor: Constructor<GoodsBean> = this.constructorRef ?:
                GoodsBean::class.java.getDeclaredConstructor(Int::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType, 
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, 
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, 
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // A bit still set here means the key was absent, so the constructor uses that parameter's
        // default instead of the null held in the local variable.
        return localConstructor.newInstance(checked, dailyPrice, fromOrganizationId, 
                goodsGroupId, goodsId, goodsSpecId, lowestPrice, quantity, cratID, mask0, null)
   }

    override fun toJson(writer: JsonWriter, value: GoodsBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checked")
        nullableIntAdapter.toJson(writer, value.checked)
        writer.name("dailyPrice")
        nullableDoubleAdapter.toJson(writer, value.dailyPrice)
        writer.name("fromOrganizationId")
        nullableIntAdapter.toJson(writer, value.fromOrganizationId)
        writer.name("goodsGroupId")
        nullableIntAdapter.toJson(writer, value.goodsGroupId)
        writer.name("goodsId")
        nullableIntAdapter.toJson(writer, value.goodsId)
        writer.name("goodsSpecId")
        nullableIntAdapter.toJson(writer, value.goodsSpecId)
        writer.name("lowestPrice")
        nullableIntAdapter.toJson(writer, value.lowestPrice)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("cratID")
        nullableIntAdapter.toJson(writer, value.cratID)
        writer.endObject()
    }
}
