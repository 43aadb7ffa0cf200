/*
 * Reads and writes MorePromotionTabBean as a JSON object with one actMorePromotionList key. The
 * list itself goes through a list adapter that the Moshi instance supplies when this adapter is
 * built. Reading scans keys against the options table, skips unknown ones and fails if the list is
 * null or absent. Writing emits that one field and refuses a null bean.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MorePromotionTabBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MorePromotionTabBean>() {
    /**
     * Index 0 is the only recognised key; selectName returns -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actMorePromotionList")
    private val listAdapter: JsonAdapter<List<ActMorePromotion>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActMorePromotion::class.java),
        emptySet(), "actMorePromotionList")

    override fun fromJson(reader: JsonReader): MorePromotionTabBean {
        return reader.let { reader ->
            reader.beginObject()
            // Stays null until the key is read; a duplicate key overwrites the earlier list.
            var actMorePromotionList_value: List<ActMorePromotion>? = null
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 ->
                        actMorePromotionList_value = listAdapter.fromJson(reader) ?: throw
                                Util.unexpectedNull("actMorePromotionList", "actMorePromotionList", reader)
                    -1 -> {
                        //Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // For input such as {} or {"other":1}, the value is still null, so missingProperty is
            // thrown.
            return MorePromotionTabBean(
                    actMorePromotionList = actMorePromotionList_value ?: throw
                            Util.missingProperty("actMorePromotionList", "actMorePromotionList", reader)
            )
        }
    }

    /**
     * Null is refused rather than written as JSON null, so nullable callers need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: MorePromotionTabBean?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        return value_.let { value_ ->
            writer.let { writer ->
                writer.beginObject()
                writer.name("actMorePromotionList")
                listAdapter.toJson(writer, value_.actMorePromotionList)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        return (StringBuilder("GeneratedJsonAdapter").append("(").append("MorePromotionTabBean").append(")").toString())
    }
}
