/*
 * Converts MyCouponBean to and from a JSON object through Moshi. fromJson reads keys in any order,
 * matches them by index against the options table and collects each value into a nullable local.
 * After the object ends, it builds the bean only if all four keys were seen. toJson writes all
 * four fields back in a fixed order. Coupon elements go through the list adapter, and one int
 * adapter is shared by the three count fields.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class MyCouponBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MyCouponBean>() {

    /**
     * selectName returns the position in this list (list is 0, useCount is 3), so any reordering
     * must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "overdueCount",
            "unUseCount", "useCount")

    private val listAdapter: JsonAdapter<List<cn.teldatro.youxuanapp.business.mine.bean.MyCoupon>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            cn.teldatro.youxuanapp.business.mine.bean.MyCoupon::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<kotlin.Int> =
            moshi.adapter(kotlin.Int::class.javaPrimitiveType, emptySet(), "overdueCount")

    /**
     * The capacity 34 equals the length of the built string: 21 characters, then 12 for the class
     * name, then 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("MyCouponBean").append(')') }

    public override fun fromJson(reader: JsonReader): cn.teldatro.youxuanapp.business.mine.bean.MyCouponBean {
        // These locals stay null until their key appears, which is how absent keys are detected
        // after endObject.
        var list: List<cn.teldatro.youxuanapp.business.mine.bean.MyCoupon>? = null
        var overdueCount: kotlin.Int? = null
        var unUseCount: kotlin.Int? = null
        var useCount: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of being stored, because every field
                // is non-null.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                1 -> overdueCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "overdueCount", "overdueCount", reader)
                2 -> unUseCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unUseCount", "unUseCount", reader)
                // If a key appears twice, the later value overwrites the earlier one.
                3 -> useCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCount",
                        "useCount", reader)
                -1 -> { 
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"list":[],"useCount":1} fails at overdueCount with a missing-property
        // error.
        return MyCouponBean(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            overdueCount = overdueCount ?: throw Util.missingProperty("overdueCount", "overdueCount", reader),
            unUseCount = unUseCount ?: throw Util.missingProperty("unUseCount", "unUseCount", reader),
            useCount = useCount ?: throw Util.missingProperty("useCount", "useCount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: cn.teldatro.youxuanapp.business.mine.bean.MyCouponBean?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order the source JSON used.
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.name("overdueCount")
        intAdapter.toJson(writer, value_.overdueCount)
        writer.name("unUseCount")
        intAdapter.toJson(writer, value_.unUseCount)
        writer.name("useCount")
        intAdapter.toJson(writer, value_.useCount)
        writer.endObject()
    }
}
