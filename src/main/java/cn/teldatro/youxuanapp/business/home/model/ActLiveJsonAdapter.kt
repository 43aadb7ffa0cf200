/*
 * Moshi adapter that turns a JSON object into an ActLive and back. fromJson matches each key
 * against the precomputed name list and reads its value with one of five delegate adapters, keyed
 * by value type. It records in a bit mask which defaulted constructor parameters were actually
 * present. It then builds the object through ActLive's synthetic defaults constructor, which is
 * found by reflection once and cached. toJson writes all 31 properties in the fixed order of that
 * same name list.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance can serve any number of reads and writes; its only mutable state is the cached
 * constructor.
 */
class ActLiveJsonAdapter(moshi: Moshi) : JsonAdapter<cn.teldatro.youxuanapp.business.home.model.ActLive>() {

    @Volatile
    private var constructorRef: Constructor<cn.teldatro.youxuanapp.business.home.model.ActLive>? = null

    /**
     * selectName returns a key's position in this list, or -1 if the key is not in it. The when
     * branches 0 to 30 in fromJson depend on this exact order, so adding or moving a name means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actLiveId", "actLiveSubtopicUsr", "actLiveTitleOrg", "actLiveTitleUsr", "activityBeginTime", "activityEndTime", "anchorId", "anchorNickName", "couponCenterUrl", "expectStartTime", "goodsGroupId", "goodsGroupName", "initialSubNum", "isLive", "isSubscribe", "liveBeginTime", "liveEndTime", "liveLogo", "liveSquarePoster", "liveType", "makeMoneyImage", "makeMoneyRuleExplain", "pagePosterUrl", "pullUrl", "scope", "selectionPagePoster", "sharePosterUrl", "shareImage", "shareText", "skipUrl", "subtitle"
    )

    /**
     * Shared by every property of type Int?, not just actLiveId. The name argument only labels the
     * first property that uses it. The boxed type lets a JSON null come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "actLiveId")

    /**
     * One String adapter serves all the string properties; a JSON null is stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "actLiveSubtopicUsr")

    /**
     * Primitive long adapter for the three non-null Long properties; a null read here triggers
     * Util.unexpectedNull in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "activityBeginTime")

    /**
     * Primitive int adapter shared by initialSubNum, isLive, isSubscribe, liveType and scope.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "initialSubNum")

    /**
     * Boxed Long adapter for liveBeginTime and liveEndTime, which accept JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "liveBeginTime")

    /**
     * 29 is the exact capacity needed: "GeneratedJsonAdapter(" is 21 characters, "ActLive" is 7
     * and ")" is 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("ActLive").append(')')
    }

    override fun fromJson(reader: JsonReader): cn.teldatro.youxuanapp.business.home.model.ActLive {
        var actLiveId: Int? = null
        var actLiveSubtopicUsr: String? = null
        var actLiveTitleOrg: String? = null
        var actLiveTitleUsr: String? = null
        var activityBeginTime: Long = 0L
        var activityEndTime: Long = 0L
        var anchorId: Int? = null
        var anchorNickName: String? = null
        var couponCenterUrl: String? = null
        var expectStartTime: Long = 0L
        var goodsGroupId: Int? = null
        var goodsGroupName: String? = null
        var initialSubNum: Int = 0
        var isLive: Int = 0
        var isSubscribe: Int = 0
        var liveBeginTime: Long? = null
        var liveEndTime: Long? = null
        var liveLogo: String? = null
        var liveSquarePoster: String? = null
        var liveType: Int = 0
        var makeMoneyImage: String? = null
        var makeMoneyRuleExplain: String? = null
        var pagePosterUrl: String? = null
        var pullUrl: String? = null
        var scope: Int = 0
        var selectionPagePoster: String? = null
        var sharePosterUrl: String? = null
        var shareImage: String? = null
        var shareText: String? = null
        var skipUrl: String? = null
        var subtitle: String? = null
        // All 32 bits start set, meaning every defaulted parameter is requested. Only the branches
        // below that clear a bit change this; bit n matches constructor parameter n.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key simply overwrites the earlier value,
            // because the last read wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // unknown keys never disturb the parse.
                    reader.skipValue()
                }
                0 -> actLiveId = nullableIntAdapter.fromJson(reader)
                1 -> actLiveSubtopicUsr = stringAdapter.fromJson(reader)
                2 -> actLiveTitleOrg = stringAdapter.fromJson(reader)
                3 -> actLiveTitleUsr = stringAdapter.fromJson(reader)
                4 -> {
                    // A JSON null for a non-null property stops the whole parse with an exception
                    // naming the property and the reader's path; no default is substituted.
                    val tmp4 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityBeginTime", "activityBeginTime", reader)
                    activityBeginTime = tmp4
                    // 0xffffffef is all ones except bit 4 (value 16), which is activityBeginTime's
                    // constructor position. Clearing it tells the constructor to take the parsed
                    // value instead of its default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    val tmp5 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityEndTime", "activityEndTime", reader)
                    activityEndTime = tmp5
                    // Clears bit 5 (value 32), the position of activityEndTime.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> anchorId = nullableIntAdapter.fromJson(reader)
                7 -> anchorNickName = stringAdapter.fromJson(reader)
                8 -> couponCenterUrl = stringAdapter.fromJson(reader)
                9 -> {
                    val tmp9 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expectStartTime", "expectStartTime", reader)
                    expectStartTime = tmp9
                    // Clears bit 9 (value 512), the position of expectStartTime.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> goodsGroupId = nullableIntAdapter.fromJson(reader)
                11 -> goodsGroupName = stringAdapter.fromJson(reader)
                12 -> {
                    val tmp12 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initialSubNum", "initialSubNum", reader)
                    initialSubNum = tmp12
                    // Clears bit 12, the position of initialSubNum; bits 13 and 14 below follow
                    // the same pattern for isLive and isSubscribe.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    val tmp13 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLive", "isLive", reader)
                    isLive = tmp13
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    val tmp14 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubscribe", "isSubscribe", reader)
                    isSubscribe = tmp14
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // The bit is cleared even when the value read is null. An explicit JSON null
                    // therefore reaches the constructor as null, while a missing key leaves bit 15
                    // set so the default applies.
                    liveBeginTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // Same rule as liveBeginTime, on bit 16.
                    liveEndTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> liveLogo = stringAdapter.fromJson(reader)
                18 -> liveSquarePoster = stringAdapter.fromJson(reader)
                19 -> {
                    val tmp19 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveType", "liveType", reader)
                    liveType = tmp19
                    // Clears bit 19, the position of liveType.
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> makeMoneyImage = stringAdapter.fromJson(reader)
                21 -> makeMoneyRuleExplain = stringAdapter.fromJson(reader)
                22 -> pagePosterUrl = stringAdapter.fromJson(reader)
                23 -> pullUrl = stringAdapter.fromJson(reader)
                24 -> {
                    val tmp24 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope", reader)
                    scope = tmp24
                    // Clears bit 24, the position of scope. Example: JSON containing only
                    // activityBeginTime and scope ends with mask0 equal to -1 with bits 4 and 24
                    // cleared, so every other defaulted parameter uses its default.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> selectionPagePoster = stringAdapter.fromJson(reader)
                26 -> sharePosterUrl = stringAdapter.fromJson(reader)
                27 -> shareImage = stringAdapter.fromJson(reader)
                28 -> shareText = stringAdapter.fromJson(reader)
                29 -> skipUrl = stringAdapter.fromJson(reader)
                30 -> subtitle = stringAdapter.fromJson(reader)
            }
        }
        // endObject requires the object to be fully consumed. Next, the constructor is looked up
        // with all 31 property types, the Int mask and the marker class. Long::class.java and
        // Int::class.java are the primitive types, and javaObjectType gives the boxed ones. If
        // ActLive's declared parameters differ in order or type, the lookup throws instead of
        // building the object.
        reader.endObject()
        // The synthetic defaults constructor applies a default wherever the mask bit is still set.
        val localConstructor: Constructor<cn.teldatro.youxuanapp.business.home.model.ActLive> = this.constructorRef ?:
            cn.teldatro.youxuanapp.business.home.model.ActLive::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Long::class.java, Long::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Long::class.java, Int::class.javaObjectType, String::class.java, Int::class.java, Int::class.java, Int::class.java, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments must follow the same order as the parameter types above. Primitive locals are
        // boxed for reflection, and the trailing null fills the marker slot. Exceptions thrown
        // inside ActLive's constructor arrive wrapped by reflection.
        return localConstructor.newInstance(
            actLiveId,
            actLiveSubtopicUsr,
            actLiveTitleOrg,
            actLiveTitleUsr,
            activityBeginTime,
            activityEndTime,
            anchorId,
            anchorNickName,
            couponCenterUrl,
            expectStartTime,
            goodsGroupId,
            goodsGroupName,
            initialSubNum,
            isLive,
            isSubscribe,
            liveBeginTime,
            liveEndTime,
            liveLogo,
            liveSquarePoster,
            liveType,
            makeMoneyImage,
            makeMoneyRuleExplain,
            pagePosterUrl,
            pullUrl,
            scope,
            selectionPagePoster,
            sharePosterUrl,
            shareImage,
            shareText,
            skipUrl,
            subtitle,
            mask0,
            /*DefaultConstructorMarker*/null
        )
    }

    override fun toJson(writer: JsonWriter, value: cn.teldatro.youxuanapp.business.home.model.ActLive?) {
        // A null ActLive is rejected; callers that need nulls wrap this adapter with nullSafe().
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // Every property name is written, including nullable ones. Whether a null value keeps its
        // name in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("actLiveId")
        nullableIntAdapter.toJson(writer, value.actLiveId)
        writer.name("actLiveSubtopicUsr")
        stringAdapter.toJson(writer, value.actLiveSubtopicUsr)
        writer.name("actLiveTitleOrg")
        stringAdapter.toJson(writer, value.actLiveTitleOrg)
        writer.name("actLiveTitleUsr")
        stringAdapter.toJson(writer, value.actLiveTitleUsr)
        writer.name("activityBeginTime")
        // The non-null Long is boxed to pass through the shared adapter; 0L is written like any
        // other value.
        longAdapter.toJson(writer, value.activityBeginTime)
        writer.name("activityEndTime")
        longAdapter.toJson(writer, value.activityEndTime)
        writer.name("anchorId")
        nullableIntAdapter.toJson(writer, value.anchorId)
        writer.name("anchorNickName")
        stringAdapter.toJson(writer, value.anchorNickName)
        writer.name("couponCenterUrl")
        stringAdapter.toJson(writer, value.couponCenterUrl)
        writer.name("expectStartTime")
        longAdapter.toJson(writer, value.expectStartTime)
        writer.name("goodsGroupId")
        nullableIntAdapter.toJson(writer, value.goodsGroupId)
        writer.name("goodsGroupName")
        stringAdapter.toJson(writer, value.goodsGroupName)
        writer.name("initialSubNum")
        intAdapter.toJson(writer, value.initialSubNum)
        writer.name("isLive")
        intAdapter.toJson(writer, value.isLive)
        writer.name("isSubscribe")
        intAdapter.toJson(writer, value.isSubscribe)
        writer.name("liveBeginTime")
        // Null liveBeginTime and liveEndTime go through the boxed adapter, which writes a JSON
        // null.
        nullableLongAdapter.toJson(writer, value.liveBeginTime)
        writer.name("liveEndTime")
        nullableLongAdapter.toJson(writer, value.liveEndTime)
        writer.name("liveLogo")
        stringAdapter.toJson(writer, value.liveLogo)
        writer.name("liveSquarePoster")
        stringAdapter.toJson(writer, value.liveSquarePoster)
        writer.name("liveType")
        intAdapter.toJson(writer, value.liveType)
        writer.name("makeMoneyImage")
        stringAdapter.toJson(writer, value.makeMoneyImage)
        writer.name("makeMoneyRuleExplain")
        stringAdapter.toJson(writer, value.makeMoneyRuleExplain)
        writer.name("pagePosterUrl")
        stringAdapter.toJson(writer, value.pagePosterUrl)
        writer.name("pullUrl")
        stringAdapter.toJson(writer, value.pullUrl)
        writer.name("scope")
        intAdapter.toJson(writer, value.scope)
        writer.name("selectionPagePoster")
        stringAdapter.toJson(writer, value.selectionPagePoster)
        writer.name("sharePosterUrl")
        stringAdapter.toJson(writer, value.sharePosterUrl)
        writer.name("shareImage")
        stringAdapter.toJson(writer, value.shareImage)
        writer.name("shareText")
        stringAdapter.toJson(writer, value.shareText)
        writer.name("skipUrl")
        stringAdapter.toJson(writer, value.skipUrl)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        // Closes the object opened at the top; the key order matches the options list, so output
        // read back by fromJson hits the branches in sequence.
        writer.endObject()
    }
}
