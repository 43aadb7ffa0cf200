/*
 * Converts Reasons to and from a JSON object with afterSalesReasonList and received. fromJson
 * skips unknown keys and fills two nullable locals that mark whether each key was seen. An
 * explicit null value throws unexpectedNull while reading, and a key that never appears throws
 * missingProperty once the object ends. The list uses an adapter built with
 * Types.newParameterizedType so the String element type is kept.
 */
package cn.teldatro.youxuanapp.business.order.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReasonsJsonAdapter(moshi: Moshi) : JsonAdapter<Reasons>() {
  /**
   * selectName returns 0 for afterSalesReasonList and 1 for received, which are the branch numbers
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("afterSalesReasonList", "received")

  private val afterSalesReasonListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "afterSalesReasonList")

  private val receivedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "received")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Reasons").append(')')
      }

  override fun fromJson(reader: JsonReader): Reasons {
    var afterSalesReasonList: List<String>? = null
    var received: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          afterSalesReasonList = afterSalesReasonListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("afterSalesReasonList", "afterSalesReasonList", reader)
        }
        1 -> {
          received = receivedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("received", "received",
              reader)
        }
      }
    }
    reader.endObject()
    // Example: {"received":true} gets through the loop but throws here, because
    // afterSalesReasonList is still null.
    return Reasons(
        afterSalesReasonList = afterSalesReasonList ?: throw
            Util.missingProperty("afterSalesReasonList", "afterSalesReasonList", reader),
        received = received ?: throw Util.missingProperty("received", "received", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Reasons?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("afterSalesReasonList")
    afterSalesReasonListAdapter.toJson(writer, value.afterSalesReasonList)
    writer.name("received")
    receivedAdapter.toJson(writer, value.received)
    writer.endObject()
  }
}
