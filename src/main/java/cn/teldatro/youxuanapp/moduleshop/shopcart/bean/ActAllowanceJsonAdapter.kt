/*
 * Converts ActAllowance to and from JSON with Moshi, field by field. fromJson matches names
 * against a fixed option list, records in a bit mask which fields appeared, and builds the object
 * through the data class's default-argument constructor so absent fields keep their 0 defaults.
 * toJson writes all six names in a fixed order through one shared nullable Int adapter. The
 * constructor lookup is cached after the first read.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActAllowanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActAllowance>() {
    /**
     * Option indexes 0 to 5 are the when branches in fromJson, so this order and those branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actAllowanceId",
            "availableAmount", "effectiveEndTime", "effectiveStartTime", "fullAmount",
            "reduceAmount")

    /**
     * One adapter instance is shared by all six fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "actAllowanceId")

    /**
     * Volatile so a constructor found on one thread is seen by others; two threads racing only
     * look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ActAllowance>? = null

    override fun toString(): String {
        // 34 is the exact length of GeneratedJsonAdapter(ActAllowance).
        val s = StringBuilder(34).append("GeneratedJsonAdapter(").append("ActAllowance")
          .append(')').toString()
        return s
    }

    override fun fromJson(reader: JsonReader): ActAllowance {
        var actAllowanceId: Int? = null
        var availableAmount: Int? = null
        var effectiveEndTime: Int? = null
        var effectiveStartTime: Int? = null
        var fullAmount: Int? = null
        var reduceAmount: Int? = null
        // All bits start set, meaning every field absent; bit n is cleared when option n is read,
        // even if its value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actAllowanceId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    availableAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    effectiveEndTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    effectiveStartTime = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    fullAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    reduceAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // Finds the synthetic constructor Kotlin generates for default arguments: the six fields,
        // an int mask and a marker; mask bits still set tell it to use that field's default.
        val localConstructor = this.constructorRef ?:
        ActAllowance::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: input {"fullAmount":300} leaves mask 0xffffffef, so fullAmount is 300 and the
        // other five become 0; an explicit JSON null clears its bit and stays null.
        return localConstructor.newInstance(
            actAllowanceId,
            availableAmount,
            effectiveEndTime,
            effectiveStartTime,
            fullAmount,
            reduceAmount,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ActAllowance?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field's name is written in the same order as options, null values included,
        // through the shared adapter.
        writer.beginObject()
        writer.name("actAllowanceId")
        nullableIntAdapter.toJson(writer, value.actAllowanceId)
        writer.name("availableAmount")
        nullableIntAdapter.toJson(writer, value.availableAmount)
        writer.name("effectiveEndTime")
        nullableIntAdapter.toJson(writer, value.effectiveEndTime)
        writer.name("effectiveStartTime")
        nullableIntAdapter.toJson(writer, value.effectiveStartTime)
        writer.name("fullAmount")
        nullableIntAdapter.toJson(writer, value.fullAmount)
        writer.name("reduceAmount")
        nullableIntAdapter.toJson(writer, value.reduceAmount)
        writer.endObject()
    }
}
