/*
 * Converts LinkBean to and from JSON using eight fixed keys. Parsing puts each known key into a
 * local, skips unknown keys, and keeps a bitmask of which defaulted fields appeared. It then
 * builds the object through Kotlin's synthetic defaults constructor, which it finds by reflection
 * and caches. Writing emits all eight keys in order, nulls included.
 */
package cn.teldatro.youxuanapp.business.message.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinkBeanJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jumpType", "buttonName",
            "groupName", "pageState", "goodsGroupId", "actDiscountId", "goodsSpecId",
            "orderId")

    /**
     * One String adapter serves all seven string fields; its results go into nullable locals with
     * no null check, so a JSON null leaves that field null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "jumpType")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "pageState")

    /**
     * Filled on the first parse and reused after that; it is volatile so a constructor found on
     * one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<LinkBean>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("LinkBean").append(')') }

    override fun fromJson(reader: JsonReader): LinkBean {
        reader.beginObject()
        var jumpType: String? = null
        var buttonName: String? = null
        var groupName: String? = null
        var pageState: Int? = null
        var goodsGroupId: String? = null
        var actDiscountId: String? = null
        var goodsSpecId: String? = null
        var orderId: String? = null
        // All bits start set, meaning "use the default"; each defaulted key that appears clears
        // its bit so the parsed value is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> jumpType = stringAdapter.fromJson(reader)
                1 -> buttonName = stringAdapter.fromJson(reader)
                2 -> groupName = stringAdapter.fromJson(reader)
                3 -> pageState = nullableIntAdapter.fromJson(reader)
                4 -> goodsGroupId = stringAdapter.fromJson(reader)
                5 -> {
                    actDiscountId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    goodsSpecId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    orderId = stringAdapter.fromJson(reader)
                    // For input with only orderId, mask0 ends as 0xffffff7f: the cleared bit 7
                    // takes orderId from JSON, while bits 5 and 6 leave actDiscountId and
                    // goodsSpecId at their null default.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor that takes the eight fields, the int mask and the marker
        // parameter; it ignores bits 0 to 4 because those parameters declare no default.
        val localConstructor: Constructor<LinkBean> = this.constructorRef ?:
            LinkBean::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot that tells this constructor apart from the
        // primary one.
        return localConstructor.newInstance(jumpType, buttonName, groupName, pageState,
                goodsGroupId, actDiscountId, goodsSpecId, orderId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: LinkBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jumpType")
        stringAdapter.toJson(writer, value.jumpType)
        writer.name("buttonName")
        stringAdapter.toJson(writer, value.buttonName)
        writer.name("groupName")
        stringAdapter.toJson(writer, value.groupName)
        writer.name("pageState")
        nullableIntAdapter.toJson(writer, value.pageState)
        writer.name("goodsGroupId")
        stringAdapter.toJson(writer, value.goodsGroupId)
        writer.name("actDiscountId")
        stringAdapter.toJson(writer, value.actDiscountId)
        writer.name("goodsSpecId")
        stringAdapter.toJson(writer, value.goodsSpecId)
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }
}
