/*
 * Converts ConsolidateBean to and from JSON with Moshi. Because goodsAmount has a Kotlin default,
 * fromJson records in a bit mask which arguments were supplied. It then builds the object through
 * the constructor Kotlin generates for default arguments, which is found by reflection once and
 * cached. toJson always writes both keys.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class ConsolidateBeanJsonAdapter(moshi: Moshi): JsonAdapter<ConsolidateBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("goodsAmount", "orderIdList")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,  emptySet(),"goodsAmount")
    private val orderIdListAdapter: JsonAdapter<List<OrderId>> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderId::class.java), emptySet(), "orderIdList")
    /**
     * This is a cached reflective handle, volatile so other threads see it once it is stored. Two
     * threads making their first call at the same time may both look it up and store equal
     * handles.
     */
    @Volatile
    private var constructorRef: Constructor<ConsolidateBean>? = null

    override fun toString(): String {
        // The capacity 37 matches the output length: 21 prefix characters, 15 for the class name
        // and 1 for the parenthesis.
        return StringBuilder(37).append("GeneratedJsonAdapter(").append("ConsolidateBean").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): ConsolidateBean {
        var constructorRef = this.constructorRef
        // This starts at the Kotlin default value, but the constructor decides from the mask
        // whether that value or the one read is used.
        var goodsAmount: Double? = 0.0
        reader.beginObject()
        var orderIdList: List<OrderId>? = null

        // Bit 0 cleared means goodsAmount was read and its default is not used
        var index = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    goodsAmount = doubleAdapter.fromJson(reader)
                    if (goodsAmount == null) {
                        throw Util.unexpectedNull("goodsAmount", "goodsAmount", reader)
                    }
                    // 4294967294 truncated to Int is -2, which has every bit set except bit 0.
                    // Since -1 and -2 gives -2, the constructor takes the goodsAmount that was
                    // read instead of its default.
                    index = index and 4294967294L.toInt()
                }
                1 -> {
                    orderIdList = orderIdListAdapter.fromJson(reader)
                    if (orderIdList == null) {
                        throw Util.unexpectedNull("orderIdList", "orderIdList", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The constructor is looked up only on the first call. Its signature is the declared
        // parameters followed by the Int mask and the marker parameter that Kotlin adds to
        // default-argument constructors.
        if (constructorRef == null) {
            constructorRef =
                ConsolidateBean::class.java.getDeclaredConstructor(
                    Double::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructorRef
        }
        // orderIdList has no default, so a missing key fails here, even though the constructor
        // lookup above has already run.
        if (orderIdList == null) {
            throw Util.missingProperty("orderIdList", "orderIdList", reader)
        }
        // The trailing null fills the marker parameter. If goodsAmount was absent, index stays -1
        // with bit 0 set, and the object gets goodsAmount 0.0.
        val result = constructorRef?.newInstance(
            goodsAmount,
            orderIdList,
            index,
            null
        )
        return result!!
    }


    override fun toJson(writer: JsonWriter, value: ConsolidateBean?) {
        val value = Objects.requireNonNull<ConsolidateBean>(value,
            "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("goodsAmount")
        doubleAdapter.toJson(writer, value.goodsAmount)
        writer.name("orderIdList")
        orderIdListAdapter.toJson(writer, value.orderIdList)
        writer.endObject()
    }
}
