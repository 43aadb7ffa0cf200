/*
 * Converts Message to and from a JSON object with Moshi. fromJson matches each name against the
 * options table and reads it with the adapter for its type. It builds the Message only after the
 * whole object is consumed, and toJson writes the five names in table order. Only coverImage may
 * be absent or null; the other four are required.
 */
package cn.teldatro.youxuanapp.business.message.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("coverImage", "read", "sendTime", "title", "userMessageId")

    private val coverImageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "coverImage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "read")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "sendTime")

    /**
     * title and userMessageId share this one String adapter, while coverImage has its own adapter
     * for the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * 29 is the exact length of the result: 21 prefix characters, 7 for the name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')')
    }

    override fun fromJson(reader: JsonReader): Message {
        reader.beginObject()
        var coverImage: String? = null
        var read: Int? = null
        var sendTime: Long? = null
        var title: String? = null
        var userMessageId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> coverImage = coverImageAdapter.fromJson(reader)
                // An explicit JSON null for any of the four required names fails at once through
                // unexpectedNull, which names the field and the reader's position. A repeated name
                // simply overwrites the earlier value.
                1 -> read = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read", reader)
                2 -> sendTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendTime", "sendTime",
                    reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> userMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userMessageId",
                    "userMessageId", reader)
            }
        }
        reader.endObject()
        // Required names that never appeared are caught here, after endObject. For example,
        // {"read":1,"sendTime":5,"title":"a"} reads without error until this point, then throws
        // missingProperty for userMessageId. The arguments are checked in order, so the first
        // missing one in this list is the one reported.
        return Message(
            coverImage = coverImage,
            read = read ?: throw Util.missingProperty("read", "read", reader),
            sendTime = sendTime ?: throw Util.missingProperty("sendTime", "sendTime", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            userMessageId = userMessageId ?: throw Util.missingProperty("userMessageId", "userMessageId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Message?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coverImage")
        coverImageAdapter.toJson(writer, value.coverImage)
        writer.name("read")
        intAdapter.toJson(writer, value.read)
        writer.name("sendTime")
        longAdapter.toJson(writer, value.sendTime)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("userMessageId")
        stringAdapter.toJson(writer, value.userMessageId)
        writer.endObject()
    }
}
