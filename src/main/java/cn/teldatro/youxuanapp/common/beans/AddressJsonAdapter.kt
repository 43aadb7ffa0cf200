/*
 * Converts Address objects to and from JSON objects with Moshi, using one Options table to map key
 * names to indexes and one delegate adapter per value type. fromJson walks the object's keys,
 * keeps each matched value in a local and clears that field's bit in a mask, and skips unknown
 * keys. It then builds Address through its defaults constructor, which it finds by reflection once
 * and caches, so fields missing from the JSON take their declared defaults. toJson writes all
 * eighteen keys in a fixed order.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class AddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Address>() {
    /**
     * The order here fixes the indexes that selectName returns: "addressId" is 0 and "isChecked"
     * is 17. The when branches and the mask bits in fromJson must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addressId", "areaId",
            "city", "county", "detail", "expressFee", "idCard", "isDefault", "postcode",
            "province", "shopId", "state", "tel", "town", "userId", "receiver", "areaName",
            "isChecked")

    /**
     * Every String property shares this one delegate; the last argument only names the first
     * property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "addressId")

    /**
     * javaObjectType asks for the boxed Integer so the nullable Int fields can hold null, unlike
     * the primitive Double and Boolean adapters below.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "areaId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
        emptySet(), "expressFee")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isChecked")

    /**
     * Starts empty and is filled by the first fromJson call. Volatile makes the cached constructor
     * visible to other threads; concurrent first calls may each look it up, but they store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    override fun fromJson(reader: JsonReader): Address {
        var addressId: String? = null
        var areaId: Int? = null
        var city: String? = null
        var county: String? = null
        var detail: String? = null
        // expressFee and isChecked are non-null, so they start from placeholders. If the key is
        // missing, their mask bit stays set and the constructor replaces the placeholder with the
        // declared default.
        var expressFee: Double = 0.0
        var idCard: String? = null
        var isDefault: Int? = null
        var postcode: String? = null
        var province: String? = null
        var shopId: Int? = null
        var state: Int? = null
        var tel: String? = null
        var town: String? = null
        var userId: Int? = null
        var receiver: String? = null
        var areaName: String? = null
        var isChecked: Boolean = false
        // Each cleared bit marks a parameter read from JSON; set bits make the constructor use its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the whole value, including any nested object or array,
                    // must be consumed to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    addressId = stringAdapter.fromJson(reader)
                    // Field index n clears bit n; here 0xfffffffe clears bit 0, and for expressFee
                    // (index 5) 0xffffffdf clears bit 5.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    areaId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    city = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    county = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    detail = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // A missing key is allowed, but an explicit JSON null fails here with an error
                    // that names the field and the reader's path.
                    expressFee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expressFee", "expressFee", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    idCard = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isDefault = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    postcode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    province = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    shopId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    state = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    tel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    town = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    userId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    receiver = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    areaName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    isChecked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isChecked", "isChecked", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types are the eighteen property types in declaration order, then the Int
        // mask and the default-constructor marker. They must match the synthetic constructor
        // Kotlin emits for Address, or the lookup throws. Double::class.java and
        // Boolean::class.java are the primitive types here.
        val localConstructor: Constructor<Address> = this.constructorRef ?: Address::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Double::class.java, String::class.java,
                Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The trailing null fills the marker parameter. For example, JSON holding only addressId
        // and city leaves mask0 as -1 with bits 0 and 2 cleared (0xfffffffa), so the other sixteen
        // parameters take their defaults.
        val localInstance = localConstructor.newInstance(addressId, areaId, city, county,
                detail, expressFee, idCard, isDefault, postcode, province, shopId,
                state, tel, town, userId, receiver, areaName, isChecked, mask0, null)
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        // Null is rejected here; callers that need to write null use the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addressId")
        stringAdapter.toJson(writer, value.addressId)
        writer.name("areaId")
        integerAdapter.toJson(writer, value.areaId)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("county")
        stringAdapter.toJson(writer, value.county)
        writer.name("detail")
        stringAdapter.toJson(writer, value.detail)
        writer.name("expressFee")
        doubleAdapter.toJson(writer, value.expressFee)
        writer.name("idCard")
        stringAdapter.toJson(writer, value.idCard)
        writer.name("isDefault")
        integerAdapter.toJson(writer, value.isDefault)
        writer.name("postcode")
        stringAdapter.toJson(writer, value.postcode)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        writer.name("shopId")
        integerAdapter.toJson(writer, value.shopId)
        writer.name("state")
        integerAdapter.toJson(writer, value.state)
        writer.name("tel")
        stringAdapter.toJson(writer, value.tel)
        writer.name("town")
        stringAdapter.toJson(writer, value.town)
        writer.name("userId")
        integerAdapter.toJson(writer, value.userId)
        writer.name("receiver")
        stringAdapter.toJson(writer, value.receiver)
        writer.name("areaName")
        stringAdapter.toJson(writer, value.areaName)
        writer.name("isChecked")
        booleanAdapter.toJson(writer, value.isChecked)
        writer.endObject()
    }

    /**
     * 29 is the exact length of "GeneratedJsonAdapter(Address)", 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Address").append(')') }
}
