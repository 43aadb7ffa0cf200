/*
 * Reads and writes HomeLiveBean as a JSON object with the keys actLives and isLimit. fromJson
 * matches each key to an index, hands its value to the adapter for that field and skips unknown
 * keys. It then builds the bean through a reflective constructor that takes a defaults bitmask and
 * a marker argument, and caches that constructor after the first lookup. toJson writes both keys
 * in a fixed order.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
* [HomeLiveBean] 的 Moshi 生成的 JsonAdapter。
*/
class HomeLiveBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLiveBean>() {
    /**
     * The order here fixes the indices that selectName returns, so the when branches in fromJson
     * must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actLives", "isLimit")

    private val actLivesAdapter: JsonAdapter<List<ActLive>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActLive::class.java), emptySet(), "actLives")

    private val isLimitAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isLimit")

    /**
     * Volatile makes a cached constructor visible to other threads; if two threads race, both only
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HomeLiveBean>? = null
    override fun fromJson(reader: JsonReader): HomeLiveBean {
        reader.beginObject()
        var actLives: List<ActLive>? = null
        var isLimit: Boolean = false
        // Each set bit asks the constructor to use a parameter's default; -1 and 0xfffffffd gives
        // -3, which clears only bit 1.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> actLives = actLivesAdapter.fromJson(reader)
                1 -> {
                    // A JSON null for isLimit fails here instead of becoming false.
                    isLimit = isLimitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLimit", "isLimit",
                        reader)
                    // Clears the isLimit bit so the defaults constructor keeps the parsed value.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The signature is List, Boolean, Int and the marker type, and the trailing null in
        // newInstance fills the marker slot.
        val localConstructor: Constructor<HomeLiveBean> = this.constructorRef ?:
        HomeLiveBean::class.java.getDeclaredConstructor(List::class.java, Boolean::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            actLives,
            isLimit,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeLiveBean?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actLives")
        actLivesAdapter.toJson(writer, value_.actLives)
        writer.name("isLimit")
        isLimitAdapter.toJson(writer, value_.isLimit)
        writer.endObject()
    }

    /**
     * 34 is the exact length of GeneratedJsonAdapter(HomeLiveBean): 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HomeLiveBean").append(')')
    }
}
