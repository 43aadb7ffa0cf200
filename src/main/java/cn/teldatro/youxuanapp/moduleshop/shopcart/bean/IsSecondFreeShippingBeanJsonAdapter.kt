/*
 * Reads and writes IsSecondFreeShippingBean as a JSON object with one required boolean, states.
 * Other keys are skipped, and an absent or null value throws instead of defaulting to false.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsSecondFreeShippingBeanJsonAdapter(moshi: Moshi) : JsonAdapter<IsSecondFreeShippingBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("states")

    /**
     * Boolean::class.java resolves to the primitive boolean type, not the boxed one; the states
     * argument only labels lookup errors.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "states"
    )

    /**
     * Builds a constant label naming the bean type; it does not affect reading or writing.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("IsSecondFreeShippingBean").append(')')
    }

    override fun fromJson(reader: JsonReader): IsSecondFreeShippingBean {
        reader.beginObject()
        var states: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated states key keeps the last value read, and a value that is not a
                // boolean makes the read throw.
                0 -> states =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("states", "states", reader)
            }
        }
        reader.endObject()
        // states stays null only if the key never appeared, so the failure is reported as a
        // missing property: {} throws, while {"states":false} yields a bean holding false.
        return states?.let { IsSecondFreeShippingBean(it) } ?: throw Util.missingProperty(
            "states",
            "states",
            reader
        )
    }

    /**
     * A null bean is refused; otherwise this writes {"states":true} or {"states":false}.
     */
    override fun toJson(writer: JsonWriter, value: IsSecondFreeShippingBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("states")
        booleanAdapter.toJson(writer, value.states)
        writer.endObject()
    }
}
