/*
 * Converts ActDiscount to and from a JSON object with six named properties. fromJson matches each
 * key against the options table and decodes its value through one of two shared nullable adapters.
 * It also clears a bit in a mask for every property it sees, then calls the data class's
 * default-argument constructor by reflection so that absent properties take their declared
 * defaults. That constructor is looked up once and cached for later calls, and toJson writes the
 * same six names in a fixed order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ActDiscountJsonAdapter(moshi: Moshi) : JsonAdapter<ActDiscount>() {
    /**
     * The index order here drives the when branches in fromJson: position 0 is actDiscountId and
     * bit 0 of the mask, through position 5 for startTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actDiscountId",
        "actGoodsGroupId",
        "discountRule",
        "discountType",
        "endTime",
        "startTime"
    )
    /**
     * One adapter serves all five Int? properties; an explicit JSON null yields null, which
     * replaces the 0 default instead of falling back to it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "actDiscountId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "discountRule")

    /**
     * Concurrent first calls may each look the constructor up and store an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<ActDiscount>? = null
    override fun toString(): String {
        // A capacity of 33 covers exactly 21 characters of prefix, 11 of class name and 1 closing
        // parenthesis.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("ActDiscount").append(')').toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ActDiscount {
        reader.beginObject()
        var actDiscountId: Int? = null
        var actGoodsGroupId: Int? = null
        var discountRule: String? = null
        var discountType: Int? = null
        var endTime: Int? = null
        var startTime: Int? = null
        // Bits still set mark properties missing from the JSON; the default constructor fills them in
        var mask0 = -1
        while (reader.hasNext()) {
            // If a key appears twice, it is read again and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their value, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    actDiscountId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }

                1 -> {
                    actGoodsGroupId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }

                2 -> {
                    discountRule = nullableStringAdapter.fromJson(reader)
                    // Example: JSON holding only discountRule clears just bit 2, leaving
                    // 0xfffffffb, so the other five properties get their defaults.
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }

                3 -> {
                    discountType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }

                4 -> {
                    endTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }

                5 -> {
                    startTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list is the six properties, then an int mask and the marker type,
            // matching Kotlin's synthetic constructor for default arguments.
            localConstructor =
                ActDiscount::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = localConstructor
        }
        // Null in the marker slot is expected; the mask alone decides which arguments are replaced
        // by defaults.
        return localConstructor!!.newInstance(
            actDiscountId,
            actGoodsGroupId,
            discountRule,
            discountType,
            endTime,
            startTime,
            mask0,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ActDiscount?) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscountId")
        nullableIntAdapter.toJson(writer, value.actDiscountId)
        writer.name("actGoodsGroupId")
        nullableIntAdapter.toJson(writer, value.actGoodsGroupId)
        writer.name("discountRule")
        nullableStringAdapter.toJson(writer, value.discountRule)
        writer.name("discountType")
        nullableIntAdapter.toJson(writer, value.discountType)
        writer.name("endTime")
        nullableIntAdapter.toJson(writer, value.endTime)
        writer.name("startTime")
        nullableIntAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }
}
