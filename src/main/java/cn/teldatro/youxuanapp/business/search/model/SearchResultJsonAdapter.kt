/*
 * Converts SearchResult to and from a JSON object with the keys count, goodsGroupList and
 * goodsList. count is required, so fromJson fails if it is null or absent, while both lists may be
 * missing or null. The lists are decoded by Moshi list adapters built over SearchBrand and
 * SearchGood elements.
 */
package cn.teldatro.youxuanapp.business.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "goodsGroupList", "goodsList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "count")

    private val goodsGroupListAdapter: JsonAdapter<List<SearchBrand>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchBrand::class.java), emptySet(), "goodsGroupList")

    private val goodsListAdapter: JsonAdapter<List<SearchGood>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchGood::class.java), emptySet(), "goodsList")

    override fun fromJson(reader: JsonReader): SearchResult {
        reader.beginObject()
        var count: Int? = null
        var goodsGroupList: List<SearchBrand>? = null
        var goodsList: List<SearchGood>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A count that is present but null throws unexpectedNull, naming the property and
                // the reader's path.
                0 -> count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> goodsGroupList = this.goodsGroupListAdapter.fromJson(reader)
                2 -> goodsList = this.goodsListAdapter.fromJson(reader)
                -1 -> {
                    // Names that match no option are skipped together with their values, so extra
                    // fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing count is only detected after the whole object has been read, and it is
        // reported as missingProperty. Absent lists stay null.
        val result = SearchResult(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                goodsGroupList = goodsGroupList,
                goodsList = goodsList)
        return result
    }

    override fun toJson(writer: JsonWriter, value: SearchResult?) {
        // Null is rejected here. Callers must wrap the adapter with nullSafe to write it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        this.intAdapter.toJson(writer, value.count)
        writer.name("goodsGroupList")
        this.goodsGroupListAdapter.toJson(writer, value.goodsGroupList)
        writer.name("goodsList")
        this.goodsListAdapter.toJson(writer, value.goodsList)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 34 equals the length of GeneratedJsonAdapter(SearchResult).
        return buildString(34) { append("GeneratedJsonAdapter(").append("SearchResult").append(')') }
    }
}
