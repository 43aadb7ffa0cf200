/*
 * Converts SearchBrand to and from JSON using its four property names as keys. Reading fills
 * locals for each key it recognises, skips any other key, and then builds the object. Writing
 * emits the four keys in a fixed order. One String adapter is shared by the three text fields.
 */
package cn.teldatro.youxuanapp.business.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class SearchBrandJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBrand>() {

    /**
     * The order of these names must match the when branches in fromJson, because selectName
     * returns the index of the matched name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "groupName",
        "brandImgUrl",
        "brandLogoUrl",
        "goodsGroupId"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "groupName"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "goodsGroupId"
    )

    override fun fromJson(reader: JsonReader): SearchBrand = reader.run {
        var groupName: String? = null
        // These start as "" to match the constructor defaults, so keys missing from the JSON still
        // give empty URLs. A missing groupName or goodsGroupId stays null.
        var brandImgUrl: String? = ""
        var brandLogoUrl: String? = ""
        var goodsGroupId: Int? = null
        beginObject()
        while (hasNext()) {
            // When the name is not in options, selectName returns -1, and the key and its value
            // are both skipped so the next key can be read.
            when (selectName(options)) {
                0 -> groupName = stringAdapter.fromJson(reader)
                1 -> brandImgUrl = stringAdapter.fromJson(reader)
                2 -> brandLogoUrl = stringAdapter.fromJson(reader)
                3 -> goodsGroupId = integerAdapter.fromJson(reader)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        SearchBrand(
            groupName = groupName,
            brandImgUrl = brandImgUrl,
            brandLogoUrl = brandLogoUrl,
            goodsGroupId = goodsGroupId
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchBrand?): Unit = writer.run {
        // Writing a null SearchBrand throws NullPointerException with this message. Callers
        // needing nulls must wrap the adapter with nullSafe().
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        writer.name("groupName")
        stringAdapter.toJson(writer, value!!.groupName)
        writer.name("brandImgUrl")
        stringAdapter.toJson(writer, value.brandImgUrl)
        writer.name("brandLogoUrl")
        stringAdapter.toJson(writer, value.brandLogoUrl)
        writer.name("goodsGroupId")
        integerAdapter.toJson(writer, value.goodsGroupId)
        endObject()
    }

    override fun toString(): String {
        // 33 is only the builder's starting capacity.
        return StringBuilder(33)
            .append("GeneratedJsonAdapter(")
            .append("SearchBrand")
            .append(')')
            .toString()
    }
}
