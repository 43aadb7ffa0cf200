/*
 * Converts MessageListBean to and from a JSON object with a single list name, delegating each
 * element to the adapter Moshi resolves for Message. Unknown names are skipped, and a missing list
 * yields a null field.
 */
package cn.teldatro.youxuanapp.business.message.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class MessageListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageListBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * newParameterizedType builds the List<Message> type so Moshi can look up a collection adapter
     * with Message elements rather than one for a raw List.
     */
    private val listAdapter: JsonAdapter<List<Message>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Message::class.java), emptySet(), "list")

    /**
     * 37 is the exact length of the result: 21 for the prefix, 15 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MessageListBean").append(')')
    }

    override fun fromJson(reader: JsonReader): MessageListBean {
        reader.beginObject()
        var list: List<Message>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MessageListBean(
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageListBean?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
