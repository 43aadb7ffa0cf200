/*
 * Converts ReqLiveRedeemBean to and from a JSON object with Moshi. All ten fields are optional and
 * nullable. fromJson stores each field it finds and clears that field's bit in a mask, then calls
 * the bean's default-argument constructor, which is looked up once by reflection and cached.
 * Fields absent from the JSON therefore take the bean's defaults. toJson writes all ten fields in
 * declaration order.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import cn.teldatro.youxuanapp.business.suggestion.bean.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReqLiveRedeemBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReqLiveRedeemBean>() {
    /**
     * A name's position in this list is the index that selectName returns, and it is also the mask
     * bit that the field clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "area",
        "consigneeName", "consigneePhone", "idCardNumber", "images", "phone", "remark", "shopId",
        "ticketUserName")

    /**
     * Shared by all nine String fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "address")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves List<Image> rather than a raw
     * List.
     */
    private val imagesAdapter: JsonAdapter<List<Image>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
            "images")

    @Volatile
    private var constructorRef: Constructor<ReqLiveRedeemBean>? = null

    override fun toString(): String {
        val builder = StringBuilder(39)
        builder.append("GeneratedJsonAdapter(").append("ReqLiveRedeemBean").append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): ReqLiveRedeemBean {
        // Bit i set means parameter i takes its default. Reading a field clears its bit, so an
        // explicit JSON null replaces the default with null.
        var _mask0 = -1
        reader.beginObject()
        var address: String? = null
        var area: String? = null
        var consigneeName: String? = null
        var consigneePhone: String? = null
        var idCardNumber: String? = null
        var images: List<Image>? = null
        var phone: String? = null
        var remark: String? = null
        var shopId: String? = null
        var ticketUserName: String? = null
        while (reader.hasNext()) {
            // A name missing from options is skipped together with its value, so extra keys do not
            // cause an error.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffe.toInt()}
                1 -> {
                    area = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffd.toInt()}
                2 -> {
                    consigneeName = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()}
                3 -> {
                    consigneePhone = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()}
                4 -> {
                    idCardNumber = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()}
                5 -> {
                    images = imagesAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()}
                6 -> {
                    phone = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffbf.toInt()}
                7 -> {
                    remark = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffff7f.toInt()}
                8 -> {
                    // For {"shopId":null} the mask becomes 0xFFFFFEFF and shopId stays null. If
                    // shopId is missing, bit 8 stays set and the constructor fills it from the
                    // logged-in user's shop in UserSession.
                    shopId = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffeff.toInt()}
                9 -> {
                    ticketUserName = stringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffdff.toInt()}
            }
        }
        reader.endObject()
        // The parameter types must match the default-argument constructor exactly: the ten fields,
        // then the Int mask, then the marker.
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructorRef ?:
        ReqLiveRedeemBean::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            List::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        val localConstructor: Constructor<ReqLiveRedeemBean> = constructorRef
        // For an empty object the mask stays -1, so every field gets its default. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            address,
            area,
            consigneeName,
            consigneePhone,
            idCardNumber,
            images,
            phone,
            remark,
            shopId,
            ticketUserName,
            _mask0,
            null)
    }

    override fun toJson(writer: JsonWriter, value: ReqLiveRedeemBean?) {
        // Null is rejected, so callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, null ones included, and the writer's serializeNulls setting
        // decides whether null entries appear.
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("area")
        stringAdapter.toJson(writer, value.area)
        writer.name("consigneeName")
        stringAdapter.toJson(writer, value.consigneeName)
        writer.name("consigneePhone")
        stringAdapter.toJson(writer, value.consigneePhone)
        writer.name("idCardNumber")
        stringAdapter.toJson(writer, value.idCardNumber)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("remark")
        stringAdapter.toJson(writer, value.remark)
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.name("ticketUserName")
        stringAdapter.toJson(writer, value.ticketUserName)
        writer.endObject()
    }
}
