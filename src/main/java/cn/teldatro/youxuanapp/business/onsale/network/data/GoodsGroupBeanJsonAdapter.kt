/*
 * Converts between JSON objects and GoodsGroupBean with Moshi, reading and writing the keys
 * goodsGroup, isAllShowStoreGoodsGroup, isShowStoreGoodsGroup, show and user. The delegate
 * adapters are fetched once from the Moshi instance at construction. fromJson hands each
 * recognised value to its delegate, keeps the results in locals, and then builds the bean through
 * the reflective defaults constructor, which is looked up on first use and cached. toJson writes
 * the same five keys in a fixed order through the same delegates.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoodsGroupBeanJsonAdapter(moshi: Moshi): JsonAdapter<GoodsGroupBean>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson must keep
     * the same order: goodsGroup is 0 and user is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("goodsGroup", "isAllShowStoreGoodsGroup", "isShowStoreGoodsGroup",
            "show", "user")

    private val goodsGroupAdapter: JsonAdapter<GoodsGroup> =
        moshi.adapter(GoodsGroup::class.java, emptySet(), "goodsGroup")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "isAllShowStoreGoodsGroup")

    private val userAdapter: JsonAdapter<User?> =
        moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * The constructor is cached after the first lookup. Two threads racing on the first call each
     * look it up and store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GoodsGroupBean>? = null

    /**
     * The capacity 36 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 14 for GoodsGroupBean and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GoodsGroupBean").append(')')
    }

    override fun fromJson(reader: JsonReader): GoodsGroupBean {
        var goodsGroup: GoodsGroup? = null
        var isAllShowStoreGoodsGroup: Int? = null
        var isShowStoreGoodsGroup: Int? = null
        var show: Int? = null
        var user: User? = null
        // Bit n set means constructor parameter n takes its declared default. Starting at -1 sets
        // every bit, and only show, at index 3, has its bit cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> goodsGroup = goodsGroupAdapter.fromJson(reader)
                1 -> isAllShowStoreGoodsGroup = intAdapter.fromJson(reader)
                2 -> isShowStoreGoodsGroup = intAdapter.fromJson(reader)
                3 -> {
                    show = intAdapter.fromJson(reader)
                    // 4294967287L.toInt() is -9, which is all ones except bit 3. Reading show
                    // gives mask0 = -1 and -9 = -9, so the value read is passed even when it is
                    // JSON null. When show is absent, bit 3 stays set and the constructor's
                    // default applies instead.
                    mask0 = mask0 and 4294967287L.toInt()
                }
                4 -> user = userAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<GoodsGroupBean> =
            this.constructorRef ?:
            GoodsGroupBean::class.java.getDeclaredConstructor(GoodsGroup::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, User::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
        // Keys other than show that are missing reach the constructor as null, because their mask
        // bits are not cleared. For a repeated key, the last value read wins.
        return localConstructor.newInstance(
            goodsGroup,
            isAllShowStoreGoodsGroup,
            isShowStoreGoodsGroup,
            show,
            user,
            mask0,
            /*DefaultConstructorMarker:*/null)
    }

    /**
     * A null value throws instead of writing JSON null. Nullable bean references must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GoodsGroupBean?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("goodsGroup")
        goodsGroupAdapter.toJson(writer, value_.goodsGroup)
        name("isAllShowStoreGoodsGroup")
        intAdapter.toJson(writer, value_.isAllShowStoreGoodsGroup)
        name("isShowStoreGoodsGroup")
        intAdapter.toJson(writer, value_.isShowStoreGoodsGroup)
        name("show")
        intAdapter.toJson(writer, value_.show)
        name("user")
        userAdapter.toJson(writer, value_.user)
        endObject()
    }
}
