/*
 * Converts LoginBean to and from a JSON object with the keys shopId, token and userId, all read
 * and written as non-null strings. fromJson stores each key's value in a nullable local and fails
 * at once on a JSON null. After the object closes, it fails if any of the three is still unset.
 * toJson writes the keys in the order shopId, token, userId.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginBeanJsonAdapter(moshi: Moshi) : JsonAdapter<LoginBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "token", "userId")

    /**
     * Though it is looked up under the name shopId, this one String adapter reads and writes all
     * three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "shopId")

    override fun fromJson(reader: JsonReader): LoginBean {
        var shopId: String? = null
        var token: String? = null
        var userId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the Options order: shopId 0, token 1, userId 2; a duplicate key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> shopId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("shopId", "shopId", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("token", "token", reader)
                2 -> userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in field order, so an object lacking both token and userId
        // reports token.
        return LoginBean(
                shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * 31 = 21 prefix characters + 9 for LoginBean + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginBean").append(')')
    }
}
