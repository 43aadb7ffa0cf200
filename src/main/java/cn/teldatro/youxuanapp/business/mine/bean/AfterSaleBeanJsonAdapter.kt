/*
 * Converts AfterSaleBean to and from a two-key JSON object, handing each value to a child adapter
 * obtained from the supplied Moshi. fromJson walks the object's names, matches each against a
 * fixed option table, reads its value through the matching child adapter, and then builds the
 * bean. toJson writes both keys in the same fixed order. The child adapters are created once, when
 * the adapter is constructed, and reused for every call.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.util.Objects

class AfterSaleBeanJsonAdapter(moshi: Moshi) : JsonAdapter<AfterSaleBean>() {
    /**
     * Position in this table is what selectName returns, so 0 means afterSalesCount and 1 means
     * afterSalesList in fromJson; reordering it requires renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(*arrayOf<String>("afterSalesCount", "afterSalesList"))

    private val afterSalesCountAdapter: JsonAdapter<AfterSalesCount?> =
        moshi.adapter<AfterSalesCount?>(
            AfterSalesCount::class.java,
            emptySet<Annotation>(),
            "afterSalesCount"
        )

    /**
     * Requests a list-of-AfterSalesItem adapter from Moshi by building the parameterized type
     * List<AfterSalesItem>.
     */
    private val afterSalesListAdapter: JsonAdapter<List<AfterSalesItem>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            AfterSalesItem::class.java
        ), emptySet<Annotation>(), "afterSalesList"
    )

    override fun toString(): String {
        // 35 is the exact length of the result: 21 characters for the prefix, 13 for the class
        // name and 1 for the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("AfterSaleBean").append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AfterSaleBean {
        reader.beginObject()
        var afterSalesCount: AfterSalesCount? = null
        var afterSalesList: List<AfterSalesItem>? = null
        while (reader.hasNext()) {
            // A name missing from the table gives -1 and is skipped together with its value. A key
            // that never appears leaves its local variable at null, so the bean gets null for that
            // field.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> afterSalesCount = this.afterSalesCountAdapter.fromJson(reader)
                1 -> afterSalesList = this.afterSalesListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AfterSaleBean(afterSalesCount, afterSalesList)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AfterSaleBean?) {
        // A null bean throws NullPointerException here, so callers that must write null have to go
        // through the nullSafe wrapper.
        Objects.requireNonNull<AfterSaleBean?>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("afterSalesCount")
        this.afterSalesCountAdapter.toJson(writer, value!!.afterSalesCount)
        writer.name("afterSalesList")
        this.afterSalesListAdapter.toJson(writer, value.afterSalesList)
        writer.endObject()
    }
}
