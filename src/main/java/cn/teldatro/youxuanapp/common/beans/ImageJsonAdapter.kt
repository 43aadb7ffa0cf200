/*
 * Reads and writes Image as a JSON object. fromJson gathers the four values. A JSON null for
 * imageItem, imageName or imageUrl is rejected as soon as it is read, and a missing one is
 * rejected once the object ends; forwardDocument may be null or absent. toJson writes the four
 * keys in the order of the constructor.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Image>() {
	/**
	 * The position in this list is the selectName index, from 0 for imageItem to 3 for
	 * forwardDocument.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("imageItem", "imageName",
      "imageUrl", "forwardDocument")

	/**
	 * Serves the three required strings; their null checks are done in fromJson.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageItem")

	/**
	 * Same String type, kept separate for the one field that is allowed to be null.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "forwardDocument")

	override fun fromJson(reader: JsonReader): Image {
		reader.beginObject()
		var imageItem: String? = null
		var imageName: String? = null
		var imageUrl: String? = null
		var forwardDocument: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A repeated key overwrites the earlier value; a null value here throws
				// unexpectedNull naming the field.
				0 -> imageItem = stringAdapter.fromJson(reader) ?:
				      throw Util.unexpectedNull("imageItem", "imageItem", reader)
				1 -> imageName = stringAdapter.fromJson(reader) ?:
				      throw Util.unexpectedNull("imageName", "imageName", reader)
				2 -> imageUrl = stringAdapter.fromJson(reader) ?:
				      throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
				3 -> forwardDocument = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A required key that never appeared throws missingProperty; an absent forwardDocument
		// stays null.
		return Image(
			imageItem = imageItem ?: throw Util.missingProperty("imageItem", "imageItem", reader),
	        imageName = imageName ?: throw Util.missingProperty("imageName", "imageName", reader),
	        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
	        forwardDocument = forwardDocument
      )
	}

	override fun toJson(writer: JsonWriter, value: Image?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("imageItem")
		stringAdapter.toJson(writer, value.imageItem)
		writer.name("imageName")
		stringAdapter.toJson(writer, value.imageName)
		writer.name("imageUrl")
		stringAdapter.toJson(writer, value.imageUrl)
		writer.name("forwardDocument")
		nullableStringAdapter.toJson(writer, value.forwardDocument)
		writer.endObject()
	}

	override fun toString(): String {
		// Capacity 27 equals the length of the result: 21 + 5 + 1.
		return buildString(27) {
			append("GeneratedJsonAdapter(").append("Image").append(')')
		}
	}
}
