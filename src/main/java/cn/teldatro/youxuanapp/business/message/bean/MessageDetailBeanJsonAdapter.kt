/*
 * Converts MessageDetailBean to and from a JSON object with Moshi. The constructor looks up one
 * delegate adapter per value type. fromJson matches each name against a fixed options table and
 * fills local variables, and toJson writes the same six names in a fixed order. Every value is
 * optional on read: a name that never appears leaves its field null.
 */
package cn.teldatro.youxuanapp.business.message.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class MessageDetailBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageDetailBean>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order. Reordering one without the other sends values to the wrong
     * field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "content", "coverImage", "messageId", "sendTime", "link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "messageId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "sendTime")

    private val linkAdapter: JsonAdapter<LinkBean> = moshi.adapter(LinkBean::class.java, emptySet(), "link")

    /**
     * The capacity 39 is the exact length of the result: 21 for the prefix, 17 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MessageDetailBean").append(')')
    }

    override fun fromJson(reader: JsonReader): MessageDetailBean {
        reader.beginObject()
        var title: String? = null
        var content: String? = null
        var coverImage: String? = null
        var messageId: Int? = null
        var sendTime: Long? = null
        var link: LinkBean? = null
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> coverImage = stringAdapter.fromJson(reader)
                3 -> messageId = integerAdapter.fromJson(reader)
                4 -> sendTime = longAdapter.fromJson(reader)
                5 -> link = linkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MessageDetailBean(
            title = title,
            content = content,
            coverImage = coverImage,
            messageId = messageId,
            sendTime = sendTime,
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageDetailBean?) {
        // A null bean is rejected here rather than written as JSON null; wrapping with nullSafe
        // handles that case instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("coverImage")
        stringAdapter.toJson(writer, value.coverImage)
        writer.name("messageId")
        integerAdapter.toJson(writer, value.messageId)
        writer.name("sendTime")
        longAdapter.toJson(writer, value.sendTime)
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
