/*
 * Reads and writes OrderGoods as a JSON object with Moshi. fromJson matches each key by index
 * against options and decodes its value with a shared delegate adapter, skipping unknown keys. It
 * records in a bit mask which of the three defaulted Int fields were present. It then builds the
 * object through a reflected constructor that applies Kotlin defaults to the rest, and caches that
 * constructor after the first lookup. toJson writes all nine fields back under the same keys and
 * rejects a null object.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderGoodsJsonAdapter(moshi: Moshi) : JsonAdapter<OrderGoods>() {
    /**
     * The key order fixes the indices that selectName returns, and the when branches in fromJson
     * depend on them. Reordering or inserting a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goodsDefaultImage", "goodsName", "price", "quantity",
            "refundQuantity", "specOne", "specTwo", "goodsId", "goodsSpecId")
    /**
     * Shared by goodsDefaultImage, goodsName, specOne and specTwo, all of which accept JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "goodsDefaultImage")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "price")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "quantity")
    /**
     * Used for the three non-null Int fields. A JSON null for any of them comes back as null and
     * is turned into an error in fromJson rather than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "refundQuantity")

    /**
     * Looked up once by reflection and then reused. Concurrent first calls may each do the lookup
     * and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OrderGoods>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderGoods)"
    }

    override fun fromJson(reader: JsonReader): OrderGoods {
        reader.beginObject()
        var goodsDefaultImage: String? = null
        var goodsName: String? = null
        var price: Double? = null
        var quantity: Int? = null
        var refundQuantity = 0
        var specOne: String? = null
        var specTwo: String? = null
        var goodsId = 0
        var goodsSpecId = 0

        // Every bit starts set, which tells the constructor to use the default for that parameter.
        // A branch clears the bit at its parameter's position once the key is read. Example: JSON
        // with only goodsId gives 0xffffff7f, so refundQuantity and goodsSpecId get their default
        // 0 while goodsId keeps the parsed value.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and the value must be consumed so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> goodsDefaultImage = stringAdapter.fromJson(reader)
                1 -> goodsName = stringAdapter.fromJson(reader)
                2 -> price = doubleAdapter.fromJson(reader)
                3 -> quantity = nullableIntAdapter.fromJson(reader)
                4 -> {
                    // A JSON null here throws through Util.unexpectedNull instead of falling back
                    // to 0, because refundQuantity is a non-null Int.
                    val value = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("refundQuantity", "refundQuantity", reader)
                    refundQuantity = value
                    mask = mask and 0xffffffef.toInt() // 清除 bit 4 的值
                }
                5 -> specOne = stringAdapter.fromJson(reader)
                6 -> specTwo = stringAdapter.fromJson(reader)
                7 -> {
                    val value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                    goodsId = value
                    mask = mask and 0xffffff7f.toInt() // 清除 bit 7 的值
                }
                8 -> {
                    val value = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("goodsSpecId", "goodsSpecId", reader)
                    goodsSpecId = value
                    mask = mask and 0xfffffeff.toInt() // 清除 bit 8 的值
                }
            }
        }
        reader.endObject()
        // The synthetic default-arguments constructor uses the mask to decide which defaults apply
        val localConstructor: Constructor<OrderGoods> = constructorRef
                ?: OrderGoods::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        // Arguments follow the constructor order, then the mask, then null for the trailing marker
        // parameter. At defaulted positions whose mask bit is still set, the default replaces
        // whatever local value is passed.
        return localConstructor.newInstance(
                goodsDefaultImage,
                goodsName,
                price,
                quantity,
                refundQuantity,
                specOne,
                specTwo,
                goodsId,
                goodsSpecId,
                mask,
                null
        )
    }

    /**
     * Writes all nine keys in a fixed order. Null-valued fields are passed to the delegate
     * adapters as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OrderGoods?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("goodsDefaultImage")
        stringAdapter.toJson(writer, value.goodsDefaultImage)
        writer.name("goodsName")
        stringAdapter.toJson(writer, value.goodsName)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.name("refundQuantity")
        intAdapter.toJson(writer, value.refundQuantity)
        writer.name("specOne")
        stringAdapter.toJson(writer, value.specOne)
        writer.name("specTwo")
        stringAdapter.toJson(writer, value.specTwo)
        writer.name("goodsId")
        intAdapter.toJson(writer, value.goodsId)
        writer.name("goodsSpecId")
        intAdapter.toJson(writer, value.goodsSpecId)
        writer.endObject()
    }
}
