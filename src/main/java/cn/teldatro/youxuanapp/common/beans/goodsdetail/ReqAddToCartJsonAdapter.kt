/*
 * Converts ReqAddToCart to and from JSON with Moshi. fromJson collects fields into locals and a
 * bit mask, then calls the Kotlin synthetic defaults constructor through reflection so that
 * omitted fields with declared defaults receive them. goodsSpecId and quantity have no default and
 * must be present. The constructor is looked up on first use and cached in constructorRef. toJson
 * writes all six keys in a fixed order.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqAddToCartJsonAdapter(moshi: Moshi) : JsonAdapter<ReqAddToCart>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fromUserId", "goodsGroupId", "goodsSpecId", "quantity", "shopId", "userType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "fromUserId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "goodsGroupId")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; two threads on first
     * use may both look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ReqAddToCart>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReqAddToCart)"
    }

    override fun fromJson(reader: JsonReader): ReqAddToCart {
        reader.beginObject()
        var fromUserId: Int? = 0
        var goodsGroupId: String? = null
        var goodsSpecId: String? = null
        var quantity: Int? = null
        var shopId: String? = null
        var userType: Int = 0
        // A cleared bit tells the synthetic constructor that the value was read and its default is not used
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fromUserId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fromUserId", "fromUserId", reader)
                    // Bit 0 belongs to fromUserId, the first constructor parameter; bit n belongs
                    // to parameter n.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    goodsGroupId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("goodsGroupId", "goodsGroupId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // No bit is cleared because goodsSpecId has no default; its bit 2, like bit 3 for
                // quantity, stays set and the constructor does not consult it.
                2 -> goodsSpecId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("goodsSpecId", "goodsSpecId", reader)
                3 -> quantity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                4 -> {
                    shopId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shopId", "shopId", reader)
                    // Bit 4 belongs to shopId; while it stays set, the constructor runs the
                    // default expression, which reads UserSession.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    userType = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userType", "userType", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types are the six properties, then the Int mask, then the marker type
        // Kotlin adds to the constructor that fills in defaults.
        val localConstructor: Constructor<ReqAddToCart> = this.constructorRef
                ?: ReqAddToCart::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: JSON with only goodsSpecId, quantity and userType clears bit 5, so mask0 =
        // 0xffffffdf. fromUserId, goodsGroupId and shopId then take their defaults (0, "740" and
        // the session shop id), while userType keeps the value read. The final null fills the
        // marker parameter.
        return localConstructor.newInstance(
                fromUserId,
                goodsGroupId,
                goodsSpecId ?: throw Util.missingProperty("goodsSpecId", "goodsSpecId", reader),
                quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                shopId,
                userType,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: ReqAddToCart?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fromUserId")
        intAdapter.toJson(writer, value.fromUserId)
        writer.name("goodsGroupId")
        stringAdapter.toJson(writer, value.goodsGroupId)
        writer.name("goodsSpecId")
        stringAdapter.toJson(writer, value.goodsSpecId)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.name("userType")
        intAdapter.toJson(writer, value.userType)
        writer.endObject()
    }
}
