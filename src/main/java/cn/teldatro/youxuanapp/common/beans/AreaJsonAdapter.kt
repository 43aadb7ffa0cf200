/*
 * Moshi adapter that maps Area to and from a JSON object with nine named fields. fromJson reads
 * names through the options table and collects values into locals. A bit mask tracks which
 * defaulted parameters were present. Area is then built through its default-arguments constructor,
 * which is looked up once by reflection and cached. toJson writes every field in declaration
 * order.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AreaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Area>() {
  /**
   * Index order here must match the when branches in fromJson, from 0 for areaId through 8 for
   * isSelected.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("areaId", "areaName", "count",
      "groupId", "level", "parentId", "sortOrder", "state", "isSelected")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "areaId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "areaName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSelected")

  /**
   * Volatile, so a constructor stored by one thread is seen whole by others; two threads may both
   * look it up, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<Area>? = null

  override fun fromJson(reader: JsonReader): Area {
    var areaId: Int? = null
    var areaName: String? = null
    var count: Int? = null
    var groupId: Int? = null
    var level: Int? = null
    var parentId: Int? = null
    var sortOrder: Int? = null
    var state: Int? = null
    var isSelected: Boolean? = false
    reader.beginObject()
    // Bit i set means parameter i takes its default. Starting at -1 sets every bit, and only
    // isSelected, parameter 8, has a default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names and their values are skipped, so extra server fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          areaId = intAdapter.fromJson(reader)
        }
        1 -> {
          areaName = stringAdapter.fromJson(reader)
        }
        2 -> {
          count = intAdapter.fromJson(reader)
        }
        3 -> {
          groupId = intAdapter.fromJson(reader)
        }
        4 -> {
          level = intAdapter.fromJson(reader)
        }
        5 -> {
          parentId = intAdapter.fromJson(reader)
        }
        6 -> {
          sortOrder = intAdapter.fromJson(reader)
        }
        7 -> {
          state = intAdapter.fromJson(reader)
        }
        8 -> {
          // An explicit JSON null for isSelected throws a JsonDataException instead of falling
          // back to false.
          isSelected = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isSelected", "isSelected", reader)
          // 0xfffffeff clears bit 8 (value 256), so a present isSelected is passed through; when
          // it is absent, mask0 stays -1 and the constructor uses false.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The synthetic constructor fills in defaults for the fields cleared in mask0; it is cached.
      @Suppress("UNCHECKED_CAST")
      localConstructor = Area::class.java.getDeclaredConstructor(Integer::class.java,
          String::class.java, Integer::class.java, Integer::class.java, Integer::class.java,
          Integer::class.java, Integer::class.java, Integer::class.java, Boolean::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
    }
    // The trailing null fills the DefaultConstructorMarker slot. For {"areaId":3}, the call passes
    // areaId 3, nulls for the other Ints and the string, false, and mask -1.
    return localConstructor.newInstance(areaId, areaName, count, groupId, level, parentId, sortOrder,
        state, isSelected, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Area?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("areaId")
    intAdapter.toJson(writer, value.areaId)
    writer.name("areaName")
    stringAdapter.toJson(writer, value.areaName)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("groupId")
    intAdapter.toJson(writer, value.groupId)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("parentId")
    intAdapter.toJson(writer, value.parentId)
    writer.name("sortOrder")
    intAdapter.toJson(writer, value.sortOrder)
    writer.name("state")
    intAdapter.toJson(writer, value.state)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value.isSelected)
    writer.endObject()
  }

  /**
   * 26 is the exact length of "GeneratedJsonAdapter(Area)".
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Area").append(')')
     }
}
