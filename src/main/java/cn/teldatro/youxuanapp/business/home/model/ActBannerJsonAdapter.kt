/*
 * Converts ActBanner values to and from JSON objects with Moshi. The constructor looks up typed
 * delegate adapters from the given Moshi once. fromJson reads an object's names one at a time,
 * matches each against a fixed name table by index, and stores the values in nullable locals
 * before building the data class. toJson writes every property in a fixed order using the same
 * delegates. When reading, every property except actBannerPageUrl must appear and be non-null, or
 * reading stops with an exception that names the property.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only in the field initializers below to resolve delegates; the class
 * keeps no reference to it.
 */
class ActBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActBanner>() {
    /**
     * Each name's position here is the index selectName returns in fromJson, so reordering or
     * inserting a name shifts every branch of the when; for example "scope" at position 10 is
     * handled by branch 10.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("actDiscountId", "addTime", "bannerId", "bannerName", "channelsWay",
                    "endTime", "goodsGroupId", "groupId", "groupWay", "imageUrl", "scope", "showType",
                    "showTypeIds", "sortOrder", "startTime", "state", "transitionState",
                    "actBannerPageUrl")

    /**
     * This one Int delegate serves all nine Int properties, from actDiscountId through
     * transitionState.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "actDiscountId")

    /**
     * Shared by the three Long properties: addTime, endTime and startTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "addTime")

    /**
     * Shared by the five non-null String properties; a JSON null read through it returns null,
     * which the callers turn into an exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bannerName")

    /**
     * Kept separate with a nullable type, so a JSON null for actBannerPageUrl is stored as null
     * instead of being rejected.
     */
    private val actBannerPageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "actBannerPageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ActBanner" + ")"

    /**
     * Reading is single-pass: values are collected as names arrive in any order, and requiredness
     * is checked only after the whole object is consumed.
     */
    override fun fromJson(reader: JsonReader): ActBanner {
        // Every local starts as null, so after the loop null means the name never appeared, except
        // for actBannerPageUrl, where null is also a valid value.
        var actDiscountId: Int? = null
        var addTime: Long? = null
        var bannerId: Int? = null
        var bannerName: String? = null
        var channelsWay: String? = null
        var endTime: Long? = null
        var goodsGroupId: Int? = null
        var groupId: Int? = null
        var groupWay: String? = null
        var imageUrl: String? = null
        var scope: Int? = null
        var showType: Int? = null
        var showTypeIds: String? = null
        var sortOrder: Int? = null
        var startTime: Long? = null
        var state: Int? = null
        var transitionState: Int? = null
        var actBannerPageUrl: String? = null
        reader.beginObject()
        // If a name repeats, its branch runs again and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which routes it to the skip
            // branch.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required property throws here at once, before the
                // rest of the object is read.
                0 -> actDiscountId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("actDiscountId", "actDiscountId", reader)
                1 -> addTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("addTime", "addTime", reader)
                2 -> bannerId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bannerId", "bannerId", reader)
                3 -> bannerName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("bannerName", "bannerName", reader)
                4 -> channelsWay = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("channelsWay", "channelsWay", reader)
                5 -> endTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("endTime", "endTime", reader)
                6 -> goodsGroupId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("goodsGroupId", "goodsGroupId", reader)
                7 -> groupId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("groupId", "groupId", reader)
                8 -> groupWay = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("groupWay", "groupWay", reader)
                9 -> imageUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
                10 -> scope = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("scope", "scope", reader)
                11 -> showType = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("showType", "showType", reader)
                12 -> showTypeIds = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("showTypeIds", "showTypeIds", reader)
                13 -> sortOrder = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
                14 -> startTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                15 -> state = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("state", "state", reader)
                16 -> transitionState = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("transitionState", "transitionState", reader)
                // There is no null check here, so a JSON null and an absent name both leave the
                // URL as null.
                17 -> actBannerPageUrl = actBannerPageUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader ends up at the next name and extra server fields do no harm.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null at this point means its name never appeared. For example,
        // an object with every name except "state" passes the loop but throws missingProperty for
        // state here.
        return ActBanner(
            actDiscountId = actDiscountId ?:
                    throw Util.missingProperty("actDiscountId", "actDiscountId", reader),
            addTime = addTime ?: throw Util.missingProperty("addTime", "addTime", reader),
            bannerId = bannerId ?: throw Util.missingProperty("bannerId", "bannerId", reader),
            bannerName = bannerName ?: throw Util.missingProperty("bannerName", "bannerName", reader),
            channelsWay = channelsWay ?: throw Util.missingProperty("channelsWay", "channelsWay",
                    reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            goodsGroupId = goodsGroupId ?: throw Util.missingProperty("goodsGroupId", "goodsGroupId",
                    reader),
            groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
            groupWay = groupWay ?: throw Util.missingProperty("groupWay", "groupWay", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            showType = showType ?: throw Util.missingProperty("showType", "showType", reader),
            showTypeIds = showTypeIds ?: throw Util.missingProperty("showTypeIds", "showTypeIds",
                    reader),
            sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            transitionState = transitionState ?: throw Util.missingProperty("transitionState",
                    "transitionState", reader),
            actBannerPageUrl = actBannerPageUrl
        )
    }

    /**
     * The delegates are reused in the same pairing as in fromJson, so a written object reads back
     * through this adapter with the same property values.
     */
    override fun toJson(writer: JsonWriter, value: ActBanner?) {
        if (value == null) {
            // Only a non-null ActBanner can be written; callers that may pass null must use the
            // nullSafe wrapper, which handles null before this method is reached.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actDiscountId")
        intAdapter.toJson(writer, value.actDiscountId)
        writer.name("addTime")
        longAdapter.toJson(writer, value.addTime)
        writer.name("bannerId")
        intAdapter.toJson(writer, value.bannerId)
        writer.name("bannerName")
        stringAdapter.toJson(writer, value.bannerName)
        writer.name("channelsWay")
        stringAdapter.toJson(writer, value.channelsWay)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("goodsGroupId")
        intAdapter.toJson(writer, value.goodsGroupId)
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("groupWay")
        stringAdapter.toJson(writer, value.groupWay)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("scope")
        intAdapter.toJson(writer, value.scope)
        writer.name("showType")
        intAdapter.toJson(writer, value.showType)
        writer.name("showTypeIds")
        stringAdapter.toJson(writer, value.showTypeIds)
        writer.name("sortOrder")
        intAdapter.toJson(writer, value.sortOrder)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("transitionState")
        intAdapter.toJson(writer, value.transitionState)
        writer.name("actBannerPageUrl")
        // The name is always emitted before the nullable value; how a null URL finally appears in
        // the output depends on the writer's settings.
        actBannerPageUrlAdapter.toJson(writer, value.actBannerPageUrl)
        writer.endObject()
    }
}
