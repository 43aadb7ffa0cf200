/*
 * Converts a FunctionalAreaArray to and from a JSON object with eleven named fields, using Moshi.
 * fromJson walks the object once: it matches each key to an index in options, decodes the value
 * with one of four shared delegate adapters, and keeps it in a local nullable variable. The result
 * is built only after endObject, so a repeated key overwrites the earlier value and a missing
 * required key is found only at the end. toJson writes the same eleven names in a fixed order. The
 * delegate adapters come from the Moshi passed to the constructor and are reused on every call.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FunctionalAreaArrayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FunctionalAreaArray>() {
    /**
     * The position of each name here is its branch number in fromJson's when, so "sort" is 8;
     * reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("functionalAreaId",
            "gmtCreate", "gmtModified", "groupId", "imageName", "imageUrl", "isHide",
            "jumpLocationLink", "sort", "state", "type")

    /**
     * All six Int fields share this adapter, although the last argument names only the first of
     * them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "functionalAreaId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "gmtCreate")

    /**
     * Uses the object Long type rather than the primitive, and only for gmtModified, the one field
     * whose null or absence is kept instead of rejected.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "gmtModified")

    /**
     * imageName, imageUrl and jumpLocationLink all share this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "imageName")

    /**
     * The capacity of 41 is the exact label length: 21 for the prefix, 19 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FunctionalAreaArray").append(')') }

    override fun fromJson(reader: JsonReader): FunctionalAreaArray {
        // Null means the key has not been read yet; every field except gmtModified rejects a JSON
        // null on read, so null still means absent when the object ends.
        var functionalAreaId: Int? = null
        var gmtCreate: Long? = null
        var gmtModified: Long? = null
        var groupId: Int? = null
        var imageName: String? = null
        var imageUrl: String? = null
        var isHide: Int? = null
        var jumpLocationLink: String? = null
        var sort: Int? = null
        var state: Int? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A value that decodes to null fails at once, reporting the field and the reader
                // path, before any later keys are read.
                0 -> functionalAreaId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("functionalAreaId", "functionalAreaId", reader)
                1 -> gmtCreate = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("gmtCreate", "gmtCreate", reader)
                // There is no null check, so an explicit null and a missing key both leave
                // gmtModified null.
                2 -> gmtModified = nullableLongAdapter.fromJson(reader)
                3 -> groupId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("groupId", "groupId", reader)
                4 -> imageName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("imageName", "imageName", reader)
                5 -> imageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("imageUrl", "imageUrl", reader)
                6 -> isHide = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isHide", "isHide", reader)
                7 -> jumpLocationLink = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("jumpLocationLink", "jumpLocationLink", reader)
                8 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
                        reader)
                9 -> state = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("state", "state", reader)
                10 -> type = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: after skipName the reader sits on the unknown value,
                    // and skipValue discards all of it, nested structures included.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader ends up past this object, for example ready
        // for the next element when this adapter runs inside a list.
        reader.endObject()
        // Required fields are checked in argument order, so a body of {"sort":1} fails on
        // functionalAreaId alone rather than listing every missing key.
        return FunctionalAreaArray(
                functionalAreaId = functionalAreaId ?: throw
                        Util.missingProperty("functionalAreaId", "functionalAreaId", reader),
                gmtCreate = gmtCreate ?: throw Util.missingProperty("gmtCreate",
                        "gmtCreate", reader),
                gmtModified = gmtModified,
                groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
                imageName = imageName ?: throw Util.missingProperty("imageName", "imageName",
                        reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
                isHide = isHide ?: throw Util.missingProperty("isHide", "isHide", reader),
                jumpLocationLink = jumpLocationLink ?: throw Util.missingProperty("jumpLocationLink",
                        "jumpLocationLink", reader),
                sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
                state = state ?: throw Util.missingProperty("state", "state", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FunctionalAreaArray?) {
        // A null value is refused here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys always come out in this order, whatever order the input had when it was read.
        writer.beginObject()
        writer.name("functionalAreaId")
        intAdapter.toJson(writer, value.functionalAreaId)
        writer.name("gmtCreate")
        longAdapter.toJson(writer, value.gmtCreate)
        writer.name("gmtModified")
        // gmtModified may be null; it is handed to the nullable adapter rather than being left
        // out.
        nullableLongAdapter.toJson(writer, value.gmtModified)
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("imageName")
        stringAdapter.toJson(writer, value.imageName)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("isHide")
        intAdapter.toJson(writer, value.isHide)
        writer.name("jumpLocationLink")
        stringAdapter.toJson(writer, value.jumpLocationLink)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
