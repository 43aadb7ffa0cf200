/*
 * Maps a flat JSON object of 37 user properties to a User and back with Moshi, using one shared
 * adapter each for Long, Int and String values. Every property is nullable here: a missing key or
 * a JSON null leaves the field null, unknown keys are skipped, and the User is built with named
 * arguments once the object ends. Writing emits the same 37 names in the same order as the read
 * options.
 */
package cn.teldatro.youxuanapp.business.mine.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {

    /**
     * The when in fromJson relies on this order, because selectName returns the index of the
     * matched name: email is 7 and weixinUserName is 36. Inserting a name shifts every index after
     * it and requires renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addTime", "areaId", "checkTime", "clerkId", "clerkName", "consumedGoldAmount",
        "dingdingId", "email", "freezeGoldAmount", "gcateId", "idCard", "inviteCode", "lastLogin", "loginState", "loginTimes", "nickName", "openId",
        "organizationName", "organizationState", "organizationType", "parentOrganizationId", "password", "phoneMob", "portraitUrl", "qqId",
        "refuseReason", "sessionKey", "shopId", "state", "totalGoldAmount", "type", "usableGoldAmount", "userId", "userName", "userState",
        "wechatId", "weixinUserName")

    /**
     * Boxed Long via javaObjectType, so Moshi's standard adapter accepts JSON null and returns
     * null instead of throwing; the trailing name is used by Moshi when reporting lookup errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "addTime")

    /**
     * Boxed Int for the same reason, shared by all 16 Int fields; loginTimes is read as a Long,
     * not an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "areaId")

    /**
     * Shared by the 17 String fields; the Long adapter covers the remaining four: addTime,
     * checkTime, lastLogin and loginTimes.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clerkName")

    /**
     * Reads one object in a single pass, holding each property in a nullable local until
     * endObject. Any key not seen stays null, and if a key repeats, the last value wins because
     * each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): User {
        var addTime: Long? = null
        var areaId: Int? = null
        var checkTime: Long? = null
        var clerkId: Int? = null
        var clerkName: String? = null
        var consumedGoldAmount: Int? = null
        var dingdingId: String? = null
        var email: String? = null
        var freezeGoldAmount: Int? = null
        var gcateId: Int? = null
        var idCard: String? = null
        var inviteCode: String? = null
        var lastLogin: Long? = null
        var loginState: Int? = null
        var loginTimes: Long? = null
        var nickName: String? = null
        var openId: String? = null
        var organizationName: String? = null
        var organizationState: Int? = null
        var organizationType: Int? = null
        var parentOrganizationId: Int? = null
        var password: String? = null
        var phoneMob: String? = null
        var portraitUrl: String? = null
        var qqId: String? = null
        var refuseReason: String? = null
        var sessionKey: String? = null
        var shopId: Int? = null
        var state: Int? = null
        var totalGoldAmount: Int? = null
        var type: Int? = null
        var usableGoldAmount: Int? = null
        var userId: Int? = null
        var userName: String? = null
        var userState: Int? = null
        var wechatId: String? = null
        var weixinUserName: String? = null
        // Fails unless the next token opens an object, so a top-level array or primitive is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, with {"userId":5,"foo":1}, userId matches index 32 and is read through
            // the Int adapter, while foo returns -1 and falls to the skip branch.
            when (reader.selectName(options)) {
                // Values must fit the adapter's type; a number too large for Int, such as
                // 3000000000 for areaId, makes the Int adapter throw and aborts the whole read.
                0 -> addTime = longAdapter.fromJson(reader)
                1 -> areaId = intAdapter.fromJson(reader)
                2 -> checkTime = longAdapter.fromJson(reader)
                3 -> clerkId = intAdapter.fromJson(reader)
                4 -> clerkName = stringAdapter.fromJson(reader)
                5 -> consumedGoldAmount = intAdapter.fromJson(reader)
                6 -> dingdingId = stringAdapter.fromJson(reader)
                7 -> email = stringAdapter.fromJson(reader)
                8 -> freezeGoldAmount = intAdapter.fromJson(reader)
                9 -> gcateId = intAdapter.fromJson(reader)
                10 -> idCard = stringAdapter.fromJson(reader)
                11 -> inviteCode = stringAdapter.fromJson(reader)
                12 -> lastLogin = longAdapter.fromJson(reader)
                13 -> loginState = intAdapter.fromJson(reader)
                14 -> loginTimes = longAdapter.fromJson(reader)
                15 -> nickName = stringAdapter.fromJson(reader)
                16 -> openId = stringAdapter.fromJson(reader)
                17 -> organizationName = stringAdapter.fromJson(reader)
                18 -> organizationState = intAdapter.fromJson(reader)
                19 -> organizationType = intAdapter.fromJson(reader)
                20 -> parentOrganizationId = intAdapter.fromJson(reader)
                21 -> password = stringAdapter.fromJson(reader)
                22 -> phoneMob = stringAdapter.fromJson(reader)
                23 -> portraitUrl = stringAdapter.fromJson(reader)
                24 -> qqId = stringAdapter.fromJson(reader)
                25 -> refuseReason = stringAdapter.fromJson(reader)
                26 -> sessionKey = stringAdapter.fromJson(reader)
                27 -> shopId = intAdapter.fromJson(reader)
                28 -> state = intAdapter.fromJson(reader)
                29 -> totalGoldAmount = intAdapter.fromJson(reader)
                30 -> type = intAdapter.fromJson(reader)
                31 -> usableGoldAmount = intAdapter.fromJson(reader)
                32 -> userId = intAdapter.fromJson(reader)
                33 -> userName = stringAdapter.fromJson(reader)
                34 -> userState = intAdapter.fromJson(reader)
                35 -> wechatId = stringAdapter.fromJson(reader)
                36 -> weixinUserName = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // discards its value however deeply nested, so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object and ready for
        // whatever follows in an enclosing structure.
        reader.endObject()
        // Named arguments decouple this call from the declaration order of User's constructor, so
        // fields can be reordered there without touching this adapter.
        return User(
            addTime = addTime,
            areaId = areaId,
            checkTime = checkTime,
            clerkId = clerkId,
            clerkName = clerkName,
            consumedGoldAmount = consumedGoldAmount,
            dingdingId = dingdingId,
            email = email,
            freezeGoldAmount = freezeGoldAmount,
            gcateId = gcateId,
            idCard = idCard,
            inviteCode = inviteCode,
            lastLogin = lastLogin,
            loginState = loginState,
            loginTimes = loginTimes,
            nickName = nickName,
            openId = openId,
            organizationName = organizationName,
            organizationState = organizationState,
            organizationType = organizationType,
            parentOrganizationId = parentOrganizationId,
            password = password,
            phoneMob = phoneMob,
            portraitUrl = portraitUrl,
            qqId = qqId,
            refuseReason = refuseReason,
            sessionKey = sessionKey,
            shopId = shopId,
            state = state,
            totalGoldAmount = totalGoldAmount,
            type = type,
            usableGoldAmount = usableGoldAmount,
            userId = userId,
            userName = userName,
            userState = userState,
            wechatId = wechatId,
            weixinUserName = weixinUserName
        )
    }

    /**
     * Throws on a null User itself rather than writing JSON null. Individual null fields are still
     * handed to their adapters, which emit JSON null, and the writer's serializeNulls setting
     * decides whether those name and null pairs appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes names in the same order and spelling as the options table, so a User written here
        // and read back by fromJson gets each field from the key of the same name.
        writer.beginObject()
        writer.name("addTime")
        longAdapter.toJson(writer, value.addTime)
        writer.name("areaId")
        intAdapter.toJson(writer, value.areaId)
        writer.name("checkTime")
        longAdapter.toJson(writer, value.checkTime)
        writer.name("clerkId")
        intAdapter.toJson(writer, value.clerkId)
        writer.name("clerkName")
        stringAdapter.toJson(writer, value.clerkName)
        writer.name("consumedGoldAmount")
        intAdapter.toJson(writer, value.consumedGoldAmount)
        writer.name("dingdingId")
        stringAdapter.toJson(writer, value.dingdingId)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("freezeGoldAmount")
        intAdapter.toJson(writer, value.freezeGoldAmount)
        writer.name("gcateId")
        intAdapter.toJson(writer, value.gcateId)
        writer.name("idCard")
        stringAdapter.toJson(writer, value.idCard)
        writer.name("inviteCode")
        stringAdapter.toJson(writer, value.inviteCode)
        writer.name("lastLogin")
        longAdapter.toJson(writer, value.lastLogin)
        writer.name("loginState")
        intAdapter.toJson(writer, value.loginState)
        writer.name("loginTimes")
        longAdapter.toJson(writer, value.loginTimes)
        writer.name("nickName")
        stringAdapter.toJson(writer, value.nickName)
        writer.name("openId")
        stringAdapter.toJson(writer, value.openId)
        writer.name("organizationName")
        stringAdapter.toJson(writer, value.organizationName)
        writer.name("organizationState")
        intAdapter.toJson(writer, value.organizationState)
        writer.name("organizationType")
        intAdapter.toJson(writer, value.organizationType)
        writer.name("parentOrganizationId")
        intAdapter.toJson(writer, value.parentOrganizationId)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("phoneMob")
        stringAdapter.toJson(writer, value.phoneMob)
        writer.name("portraitUrl")
        stringAdapter.toJson(writer, value.portraitUrl)
        writer.name("qqId")
        stringAdapter.toJson(writer, value.qqId)
        writer.name("refuseReason")
        stringAdapter.toJson(writer, value.refuseReason)
        writer.name("sessionKey")
        stringAdapter.toJson(writer, value.sessionKey)
        writer.name("shopId")
        intAdapter.toJson(writer, value.shopId)
        writer.name("state")
        intAdapter.toJson(writer, value.state)
        writer.name("totalGoldAmount")
        intAdapter.toJson(writer, value.totalGoldAmount)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("usableGoldAmount")
        intAdapter.toJson(writer, value.usableGoldAmount)
        writer.name("userId")
        intAdapter.toJson(writer, value.userId)
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)
        writer.name("userState")
        intAdapter.toJson(writer, value.userState)
        writer.name("wechatId")
        stringAdapter.toJson(writer, value.wechatId)
        writer.name("weixinUserName")
        stringAdapter.toJson(writer, value.weixinUserName)
        // Closes the object opened above; none of the field writes branch, so every call that
        // reaches beginObject without an exception also reaches this endObject.
        writer.endObject()
    }

    /**
     * A capacity of 26 is 21 characters for the prefix, 4 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }
}
