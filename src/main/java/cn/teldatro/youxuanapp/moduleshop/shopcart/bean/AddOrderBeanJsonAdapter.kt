/*
 * Converts AddOrderBean to and from a JSON object with Moshi. fromJson walks the object's names
 * and hands each known one to a field adapter built once in the constructor from the shared Moshi
 * instance, then builds the bean at the end. toJson writes all five names in a fixed order through
 * the same adapters. No field is required, so an absent key simply leaves that property null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddOrderBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AddOrderBean>() {
    /**
     * selectName returns a name's position in this list, so the 0 to 4 branches in fromJson depend
     * on this order; change both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allAmount", "brandNameList", "parentOrderNo", "orderNoList", "realAmount")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "allAmount")

    /**
     * This one list adapter serves both brandNameList and orderNoList, since both are lists of
     * nullable strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.javaObjectType), emptySet(), "brandNameList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "parentOrderNo")

    override fun fromJson(reader: JsonReader): AddOrderBean {
        var allAmount: Double? = null
        var brandNameList: List<String?>? = null
        var parentOrderNo: String? = null
        var orderNoList: List<String?>? = null
        var realAmount: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a key that never appears leaves
                // its local at null.
                0 -> allAmount = nullableDoubleAdapter.fromJson(reader)
                1 -> brandNameList = nullableListOfStringAdapter.fromJson(reader)
                2 -> parentOrderNo = nullableStringAdapter.fromJson(reader)
                3 -> orderNoList = nullableListOfStringAdapter.fromJson(reader)
                4 -> realAmount = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is checked here, so an empty JSON object yields a bean whose five properties are
        // all null.
        return AddOrderBean(
                allAmount,
                brandNameList,
                parentOrderNo,
                orderNoList,
                realAmount
        )
    }

    override fun toJson(writer: JsonWriter, value: AddOrderBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null; how that null shows up in the output
        // is left to the field adapter and the writer.
        writer.name("allAmount")
        nullableDoubleAdapter.toJson(writer, value.allAmount)
        writer.name("brandNameList")
        nullableListOfStringAdapter.toJson(writer, value.brandNameList)
        writer.name("parentOrderNo")
        nullableStringAdapter.toJson(writer, value.parentOrderNo)
        writer.name("orderNoList")
        nullableListOfStringAdapter.toJson(writer, value.orderNoList)
        writer.name("realAmount")
        nullableDoubleAdapter.toJson(writer, value.realAmount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddOrderBean)"
    }
}
