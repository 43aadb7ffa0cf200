/*
 * Converts ShareImageBean to and from JSON through Moshi. The list contents are handed to an
 * adapter built for the parameterized type List<Image>. fromJson scans the keys, skips any key
 * other than imageList and requires that one key. toJson writes only that key.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ShareImageBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ShareImageBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("imageList")

  /**
   * The parameterized type lets Moshi pick the Image element adapter instead of treating the list
   * as raw.
   */
  private val imageListAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Image::class.java), emptySet(), "imageList")

  public override fun fromJson(reader: JsonReader): ShareImageBean {
    var imageList: List<Image>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws here. An empty array is accepted, and an absent key throws via
          // missingProperty when the bean is built.
          imageList = imageListAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageList", "imageList", reader)
        }
      }
    }
    reader.endObject()
    return ShareImageBean(
        imageList = imageList ?: throw Util.missingProperty("imageList", "imageList", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShareImageBean?) {
    // Rejects a null bean; callers that need to write null must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageList")
    imageListAdapter.toJson(writer, value_.imageList)
    writer.endObject()
  }

  /**
   * The capacity of 36 is 21 characters for "GeneratedJsonAdapter(", plus 14 for the class name,
   * plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ShareImageBean").append(')')
      }
}
