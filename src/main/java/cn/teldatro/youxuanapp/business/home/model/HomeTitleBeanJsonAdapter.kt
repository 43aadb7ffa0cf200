/*
 * Converts HomeTitleBean to and from a JSON object with two list keys. The constructor gets one
 * list adapter per key from Moshi, and fromJson walks the object once, sending each known key to
 * its adapter and skipping the rest. A key that is absent leaves its list null, which the nullable
 * properties accept, so the bean is built directly with no defaults mask. toJson writes both names
 * in a fixed order, whatever order the input had.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
* [HomeTitleBean] 的 Moshi 生成的 JsonAdapter。
*/
class HomeTitleBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeTitleBean>() {
    /**
     * Index 0 is brandCategoryClassifyList and index 1 is homePageTitleOfAppletList, which the
     * when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandCategoryClassifyList", "homePageTitleOfAppletList")

    private val brandCategoryClassifyListAdapter: JsonAdapter<List<HomeTitleFirstBean>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeTitleFirstBean::class.java), emptySet(),
        "brandCategoryClassifyList")

    private val homePageTitleOfAppletListAdapter: JsonAdapter<List<HomeTitleSecondBean>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeTitleSecondBean::class.java), emptySet(),
        "homePageTitleOfAppletList")

    override fun fromJson(reader: JsonReader): HomeTitleBean {
        reader.beginObject()
        var brandCategoryClassifyList: List<HomeTitleFirstBean>? = null
        var homePageTitleOfAppletList: List<HomeTitleSecondBean>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped with its whole value, nested objects included, so
                    // the loop can go on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> brandCategoryClassifyList = brandCategoryClassifyListAdapter.fromJson(reader)
                1 -> homePageTitleOfAppletList = homePageTitleOfAppletListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HomeTitleBean(
            brandCategoryClassifyList = brandCategoryClassifyList,
            homePageTitleOfAppletList = homePageTitleOfAppletList
        )
    }

    /**
     * A null bean is rejected; callers who need null output must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: HomeTitleBean?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("brandCategoryClassifyList")
        brandCategoryClassifyListAdapter.toJson(writer, value_.brandCategoryClassifyList)
        writer.name("homePageTitleOfAppletList")
        homePageTitleOfAppletListAdapter.toJson(writer, value_.homePageTitleOfAppletList)
        writer.endObject()
    }

    /**
     * 35 is the exact length of GeneratedJsonAdapter(HomeTitleBean): 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("HomeTitleBean").append(')')
    }
}
