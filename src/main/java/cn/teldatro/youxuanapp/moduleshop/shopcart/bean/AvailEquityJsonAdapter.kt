/*
 * Converts AvailEquity to and from JSON with Moshi, using one delegate adapter per field type.
 * fromJson walks the object keys through a prebuilt name table and stores each value in a local.
 * For every optional parameter whose key was seen, it clears one bit in a mask. It then calls the
 * defaults-aware constructor of AvailEquity, which is found once by reflection and cached, so
 * parameters that were not seen get their Kotlin defaults. toJson writes all eleven fields in
 * declaration order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AvailEquityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailEquity>() {
    /**
     * The index of each name is the value selectName returns, so this order must match the when
     * branches in fromJson. Unknown names yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("equityName", "selectStatus",
            "endTime", "equityId", "equityReceivedId", "grantScope", "startTime", "usingMethod",
            "validityDay", "validityType", "safePrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "equityName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
            "selectStatus")

    /**
     * These adapters use boxed types, so JSON null comes back as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            setOf(), "endTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "equityId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            setOf(), "grantScope")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            setOf(), "safePrice")

    @Volatile
    private var constructorRef: Constructor<AvailEquity>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AvailEquity").append(')')
    }

    override fun fromJson(reader: JsonReader): AvailEquity {
        reader.beginObject()
        // The mask starts with every bit set, and bit n stands for constructor parameter n. A
        // cleared bit tells the constructor to use the passed value instead of the Kotlin default.
        // equityName is parameter 0 and has no default, so its bit is never cleared.
        var mask: Int = -1
        var equityName: String? = null
        // These initial values are placeholders. When a key is absent, its mask bit stays set and
        // the constructor substitutes the declared default.
        var selectStatus: Int? = 0
        var endTime: Long? = null
        var equityId: String? = null
        var equityReceivedId: String? = null
        var grantScope: Int? = null
        var startTime: Long? = null
        var usingMethod: Int? = null
        var validityDay: Int? = null
        var validityType: Int? = null
        var safePrice: Double? = 0.0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> equityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "equityName", "equityName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                1 -> {
                    selectStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "selectStatus", "selectStatus", reader)
                    // Clears bit 1: for example, mask -1 (0xffffffff) becomes 0xfffffffd, marking
                    // selectStatus as supplied.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit JSON null still clears the bit, so the passed null is used. Here
                    // the result is the same, since the declared default is also null.
                    endTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    equityId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    equityReceivedId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    grantScope = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    startTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    usingMethod = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    validityDay = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    validityType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    safePrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "safePrice", "safePrice", reader)
                    // safePrice is parameter 10; masking with 0xfffffbff clears only that bit.
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<AvailEquity>? = this.constructorRef
        val result: AvailEquity
        if (localConstructor == null) {
            // The signature is the eleven property types followed by an Int mask and the marker
            // type. It matches the constructor Kotlin provides for classes with default parameter
            // values.
            localConstructor = AvailEquity::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Long::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaObjectType, Long::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // A missing equityName key fails here with missingProperty, only after the whole object
        // has been read. The trailing null fills the marker argument.
        result = localConstructor.newInstance(
                equityName ?: throw Util.missingProperty("equityName", "equityName", reader),
                selectStatus, endTime, equityId,
                equityReceivedId, grantScope, startTime, usingMethod, validityDay, validityType,
                safePrice, mask, null)
        return result
    }

    /**
     * Writes keys through the same delegate adapters under the same names that fromJson accepts,
     * so output can be read back.
     */
    override fun toJson(writer: JsonWriter, value: AvailEquity?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("equityName")
        stringAdapter.toJson(writer, value.equityName)
        writer.name("selectStatus")
        intAdapter.toJson(writer, value.selectStatus)
        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value.endTime)
        writer.name("equityId")
        nullableStringAdapter.toJson(writer, value.equityId)
        writer.name("equityReceivedId")
        nullableStringAdapter.toJson(writer, value.equityReceivedId)
        writer.name("grantScope")
        nullableIntAdapter.toJson(writer, value.grantScope)
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value.startTime)
        writer.name("usingMethod")
        nullableIntAdapter.toJson(writer, value.usingMethod)
        writer.name("validityDay")
        nullableIntAdapter.toJson(writer, value.validityDay)
        writer.name("validityType")
        nullableIntAdapter.toJson(writer, value.validityType)
        writer.name("safePrice")
        doubleAdapter.toJson(writer, value.safePrice)
        writer.endObject()
    }
}
