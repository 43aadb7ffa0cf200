/*
 * Converts ActivityCustom to and from a JSON object with eight keys, all required and non-null.
 * fromJson walks the object once and sends each known key to a delegate adapter taken from the
 * Moshi instance. It holds each value in a nullable local and builds the object only after the
 * closing brace. toJson writes all eight keys back in a fixed order. The delegates are resolved in
 * the constructor, so an adapter for List<Floor> must be obtainable when this adapter is created.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityCustomJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivityCustom>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the 0 to 7
   * branches in fromJson; for example "id" is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("areaImageUrl",
      "desc", "endTime", "floors", "id", "name", "startTime", "states")

  /**
   * One string delegate serves areaImageUrl, desc and name; the long and int delegates below are
   * shared the same way by the two times and by id and states.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "areaImageUrl")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "endTime")

  private val floorListAdapter: JsonAdapter<List<Floor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Floor::class.java), emptySet(),
      "floors")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): ActivityCustom {
    var areaImageUrl: String? = null
    var desc: String? = null
    var endTime: Long? = null
    var floors: List<Floor>? = null
    var id: Int? = null
    var name: String? = null
    var startTime: Long? = null
    var states: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, and a JSON null for
      // any known key throws at once, naming the field.
      when (reader.selectName(options)) {
        0 -> areaImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaImageUrl",
            "areaImageUrl", reader)
        1 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
        2 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime",
            reader)
        3 -> floors = floorListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("floors", "floors",
            reader)
        4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        6 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        7 -> states = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("states", "states",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Keys that never appeared leave their local null, and the elvis checks below turn that into a
    // missing-property error; for example {"id": 3} fails on areaImageUrl, the first argument
    // checked.
    reader.endObject()
    return ActivityCustom(
        areaImageUrl = areaImageUrl ?: throw Util.missingProperty("areaImageUrl", "areaImageUrl",
            reader),
        desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        floors = floors ?: throw Util.missingProperty("floors", "floors", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        states = states ?: throw Util.missingProperty("states", "states", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ActivityCustom?) {
    // Only non-null values can be written; a nullable value needs the nullSafe wrapper named in
    // the message.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each of the eight keys is written every time, even for empty strings or zeros, in this
    // order.
    writer.beginObject()
    writer.name("areaImageUrl")
    stringAdapter.toJson(writer, value.areaImageUrl)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("endTime")
    longAdapter.toJson(writer, value.endTime)
    writer.name("floors")
    floorListAdapter.toJson(writer, value.floors)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("startTime")
    longAdapter.toJson(writer, value.startTime)
    writer.name("states")
    intAdapter.toJson(writer, value.states)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ActivityCustom").append(')')
  }
}
