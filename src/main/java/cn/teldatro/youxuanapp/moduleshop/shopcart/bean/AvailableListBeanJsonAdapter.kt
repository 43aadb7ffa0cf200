/*
 * Converts AvailableListBean to and from a JSON object with the keys availEquityList, equityAmount
 * and equityAmountId, handing each value to a child adapter obtained from the Moshi instance at
 * construction. fromJson collects the keys in any order into locals, then builds the object
 * through the class's default-argument constructor, which is looked up once by reflection and
 * cached. toJson writes the three keys back in a fixed order. Only equityAmount must be present
 * and non-null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailableListBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableListBean>() {
    /**
     * The position of each name is the index selectName returns in fromJson (0 availEquityList, 1
     * equityAmount, 2 equityAmountId), so reordering the names without the when branches puts
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availEquityList", "equityAmount", "equityAmountId")


    private val availEquityListAdapter: JsonAdapter<MutableList<AvailEquity>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            AvailEquity::class.java
        ), emptySet(), "availEquityList"
    )


    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java, emptySet(),
        "equityAmount"
    )


    private val equityAmountIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "equityAmountId"
    )

    /**
     * Filled on the first decode and read without locking; volatile makes the stored constructor
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AvailableListBean>? = null

    override fun toString(): String = StringBuilder(39)
        .append("GeneratedJsonAdapter(").append("AvailableListBean")
        .append(')').toString()

    override fun fromJson(reader: JsonReader): AvailableListBean {
        reader.beginObject()
        var availEquityList: MutableList<AvailEquity>? = null
        var equityAmount: Double? = null
        var equityAmountId: Int? = null

        // Cleared bits tell the synthetic constructor which defaulted parameters were read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    availEquityList = availEquityListAdapter.fromJson(reader)
                }
                1 -> {
                    equityAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "equityAmount", "equityAmount", reader
                    )
                }
                2 -> {
                    equityAmountId = equityAmountIdAdapter.fromJson(reader)
                    // Clearing bit 2 (value 4) marks the third parameter as supplied; if the key
                    // is absent the bit stays set and the constructor applies its default instead
                    // of the null passed below.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the default-argument constructor exactly (list, primitive
        // double, boxed Int, int mask, marker), or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<AvailableListBean> = this.constructorRef ?: AvailableListBean::class.java.getDeclaredConstructor(
            MutableList::class.java, Double::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Absence of equityAmount is only known after the whole object is read, so it is reported
        // here rather than in the loop; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            availEquityList,
            equityAmount ?: throw Util.missingProperty("equityAmount", "equityAmount", reader),
            equityAmountId, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: AvailableListBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availEquityList")
        availEquityListAdapter.toJson(writer, value.availEquityList)
        writer.name("equityAmount")
        doubleAdapter.toJson(writer, value.equityAmount)
        writer.name("equityAmountId")
        equityAmountIdAdapter.toJson(writer, value.equityAmountId)
        writer.endObject()
    }
}
