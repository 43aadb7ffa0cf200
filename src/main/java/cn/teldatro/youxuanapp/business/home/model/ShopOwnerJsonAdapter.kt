/*
 * Converts ShopOwner to and from a JSON object with the keys shopName, shopRemark, shopViewer and
 * user, using one adapter per value that is obtained from Moshi when the adapter is built.
 * fromJson reads the keys in any order and skips unknown ones. It then builds the result through a
 * reflected constructor that takes an extra bitmask, so an absent shopViewer gets ShopOwner's own
 * default. toJson writes all four keys in a fixed order.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ShopOwnerJsonAdapter(moshi: Moshi) : JsonAdapter<ShopOwner>() {

    /**
     * selectName returns the position of a matched name in this list (0 to 3) or -1, so the when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("shopName", "shopRemark", "shopViewer", "user")

    private val shopNameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shopName")

    private val shopRemarkAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shopRemark")

    private val shopViewerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "shopViewer")

    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<ShopOwner>? = null

    override fun fromJson(reader: JsonReader): ShopOwner {
        reader.beginObject()
        var shopName: String? = null
        var shopRemark: String? = null
        // Starts at 0 because the constructor takes a primitive int here; while bit 2 of mask0
        // stays set, the constructor ignores this value and applies the default.
        var shopViewer: Int? = 0
        var user: User? = null
        var mask0 = -1 // a cleared bit marks a parameter read from JSON; set bits use the default value
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shopName =
                    shopNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "shopName",
                        "shopName",
                        reader
                    )
                1 -> shopRemark = shopRemarkAdapter.fromJson(reader)
                2 -> {
                    shopViewer =
                        shopViewerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "shopViewer",
                            "shopViewer",
                            reader
                        )
                    // Clears bit 2 (value 4), which belongs to shopViewer as the third parameter,
                    // so -1 becomes -5 and the parsed value replaces the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> user =
                    userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user",
                        "user",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up Kotlin's synthetic constructor: the four properties, then the Int mask, then
        // the marker type; the null passed for the marker only selects this overload.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = constructorRef ?: ShopOwner::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Integer.TYPE,
            User::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // A missing shopName or user is reported only here, after the whole object is read, as a
        // missing property; an explicit JSON null fails earlier as unexpected.
        return localConstructor.newInstance(
            shopName ?: throw Util.missingProperty("shopName", "shopName", reader),
            shopRemark,
            shopViewer,
            user ?: throw Util.missingProperty("user", "user", reader),
            mask0,
            null
        )

    }

    /**
     * A null ShopOwner throws, and shopRemark is handed to its adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: ShopOwner?) {
        val nonNullValue: ShopOwner = value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("shopName")
        shopNameAdapter.toJson(writer, nonNullValue.shopName)
        writer.name("shopRemark")
        shopRemarkAdapter.toJson(writer, nonNullValue.shopRemark)
        writer.name("shopViewer")
        shopViewerAdapter.toJson(writer, nonNullValue.shopViewer)
        writer.name("user")
        userAdapter.toJson(writer, nonNullValue.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ShopOwner"})"
}
