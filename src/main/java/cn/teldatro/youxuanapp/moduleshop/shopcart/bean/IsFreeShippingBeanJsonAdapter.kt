/*
 * Reads and writes IsFreeShippingBean as a JSON object with one required map property. fromJson
 * skips every other key and throws when the map key is absent or its value is null; toJson writes
 * the map under the same name.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IsFreeShippingBeanJsonAdapter(moshi: Moshi) : JsonAdapter<IsFreeShippingBean>() {
    /**
     * Index 0 is the only possible match; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goodsGroupFreePostageMap")
    /**
     * Requests Map<String, Integer> with boxed values; the declared type is non-null, so a JSON
     * null is caught in fromJson rather than stored.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Int::class.javaObjectType
        ), emptySet(), "goodsGroupFreePostageMap"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(IsFreeShippingBean)"
    }

    override fun fromJson(reader: JsonReader): IsFreeShippingBean {
        reader.beginObject()
        var goodsGroupFreePostageMap: Map<String, Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with a null value fails here with an error naming the property; a
                // repeated key keeps the last map read.
                0 -> goodsGroupFreePostageMap =
                    mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "goodsGroupFreePostageMap",
                        "goodsGroupFreePostageMap",
                        reader
                    )
            }
        }
        reader.endObject()
        // An explicit null has already thrown, so null here means the key never appeared and is
        // reported as a missing property. Example: {} throws, while
        // {"goodsGroupFreePostageMap":{}} yields a bean holding an empty map.
        return goodsGroupFreePostageMap?.let {
            IsFreeShippingBean(
                it
            )
        }
            ?: throw Util.missingProperty(
                "goodsGroupFreePostageMap",
                "goodsGroupFreePostageMap",
                reader
            )
    }

    /**
     * Refuses a null bean; otherwise writes a one-member object.
     */
    override fun toJson(writer: JsonWriter, value: IsFreeShippingBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsGroupFreePostageMap")
        mapOfStringIntAdapter.toJson(writer, value.goodsGroupFreePostageMap)
        writer.endObject()
    }
}
