/*
 * Converts BrandIntroBean to and from a JSON object whose only known key is brandCategoryList.
 * Each element of that list goes to the adapter Moshi resolves for BrandIntro.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrandIntroBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandIntroBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("brandCategoryList")

    /**
     * Built once per adapter instance with BrandIntro as its element type, so each array item is
     * parsed by the BrandIntro adapter Moshi finds.
     */
    private val listAdapter: JsonAdapter<List<BrandIntro>> = moshi.adapter(Types.newParameterizedType(List::class.java, BrandIntro::class.java),
        emptySet(), "brandCategoryList")

    override fun toString(): String = "GeneratedJsonAdapter(BrandIntroBean)"

    override fun fromJson(reader: JsonReader): BrandIntroBean {

        var brandCategoryList: List<BrandIntro>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key. An unknown key
            // has its name and value skipped, so parsing does not fail on it.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier list, and a missing key leaves null.
                0 -> brandCategoryList = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BrandIntroBean(
            brandCategoryList = brandCategoryList
        )
    }

    override fun toJson(writer: JsonWriter, value_: BrandIntroBean?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandCategoryList")
        listAdapter.toJson(writer, value_.brandCategoryList)
        writer.endObject()
    }
}
