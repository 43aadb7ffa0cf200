/*
 * Converts JSON objects to UserInfoBean and back with Moshi, handing the nested user and shop
 * objects to the User and Shop adapters obtained from the same Moshi instance. Reading fills local
 * variables first. It then builds the bean through a synthetic constructor, found once by
 * reflection and cached, so that an absent isShop falls back to the class's own default.
 */
package cn.teldatro.youxuanapp.business.mine.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfoBean>() {

    /**
     * Positions here are the indices matched in fromJson; reordering names without changing the
     * when branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("audit", "couponCount", "isForcedUpdate", "user", "isShop", "shop")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "audit")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    private val shopAdapter: JsonAdapter<Shop> = moshi.adapter(Shop::class.java, emptySet(), "shop")

    /**
     * Filled on the first fromJson call and reused afterwards; it is volatile so other threads see
     * the cached constructor once it is written.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfoBean>? = null

    override fun fromJson(reader: JsonReader): UserInfoBean {
        var audit: Int? = null
        var couponCount: Int? = null
        var isForcedUpdate: Int? = null
        var user: User? = null
        var isShop: Int = 0
        var shop: Shop? = null
        // A cleared bit means the matching defaulted parameter was read from JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null for audit, couponCount, isForcedUpdate or isShop throws, while a null
                // user or shop is kept; a repeated key overwrites the earlier value.
                0 -> audit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audit", "audit", reader)
                1 -> couponCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponCount", "couponCount", reader)
                2 -> isForcedUpdate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isForcedUpdate", "isForcedUpdate", reader)
                3 -> user = userAdapter.fromJson(reader)
                4 -> {
                    isShop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShop", "isShop", reader)
                    // Clears bit 4 (value 16), which matches isShop as the fifth constructor
                    // parameter: -1 becomes 0xffffffef, so the constructor takes the value read
                    // here instead of the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> shop = shopAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the six fields, then the Int mask, then the marker type; it must
        // mirror UserInfoBean's constructor, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<UserInfoBean> = this.constructorRef
            ?: UserInfoBean::class.java.getDeclaredConstructor(
                Int::class.java, Int::class.java, Int::class.java, User::class.java,
                Int::class.java, Shop::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The last argument is the default-constructor marker.
        return localConstructor.newInstance(
            audit ?: throw Util.missingProperty("audit", "audit", reader),
            couponCount ?: throw Util.missingProperty("couponCount", "couponCount", reader),
            isForcedUpdate ?: throw Util.missingProperty("isForcedUpdate", "isForcedUpdate", reader),
            user,
            isShop,
            shop,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserInfoBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audit")
        intAdapter.toJson(writer, value.audit)
        writer.name("couponCount")
        intAdapter.toJson(writer, value.couponCount)
        writer.name("isForcedUpdate")
        intAdapter.toJson(writer, value.isForcedUpdate)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("isShop")
        intAdapter.toJson(writer, value.isShop)
        writer.name("shop")
        shopAdapter.toJson(writer, value.shop)
        writer.endObject()
    }

    /**
     * A capacity of 34 is exactly 21 characters for the prefix, 12 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserInfoBean").append(')')
    }
}
