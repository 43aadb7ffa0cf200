/*
 * Converts between JSON objects and GoodsGroup with Moshi, covering thirteen keys that hold a
 * nested ActDiscount, Int flags and ids, String URLs and names, and Long sale times. One delegate
 * adapter per value type is shared by every key of that type. fromJson collects the values into
 * locals and records in a bitmask which defaulted keys were present, then calls the reflective
 * defaults constructor, which is cached after its first lookup. toJson writes all thirteen keys in
 * the same order as the options list.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoodsGroupJsonAdapter(moshi: Moshi): JsonAdapter<GoodsGroup>() {
    /**
     * Each branch in fromJson matches a key by its index in this list. Inserting or reordering
     * names here shifts every later branch, and the mask bits are tied to indexes 3 and 8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actDiscount", "brandCategoryId", "brandId", "brandImageUrl",
            "compositeImage", "coverImageUrl", "customImageUrl", "groupName", "brandLogoUrl",
            "isShowBrandIntroduce", "saleEndTime", "saleStartTime", "timeTip")

    private val actDiscountAdapter: JsonAdapter<ActDiscount?> =
        moshi.adapter(ActDiscount::class.java, emptySet(), "actDiscount")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "brandCategoryId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brandImageUrl")

    /**
     * Both sale times share this boxed Long adapter. A JSON null gives a null Long rather than an
     * error.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "saleEndTime")

    @Volatile
    private var constructorRef: Constructor<GoodsGroup>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GoodsGroup").append(')') }

    override fun fromJson(reader: JsonReader): GoodsGroup {
        var actDiscount: ActDiscount? = null
        var brandCategoryId: Int? = null
        var brandId: Int? = null
        var brandImageUrl: String? = null
        var compositeImage: String? = null
        var coverImageUrl: String? = null
        var customImageUrl: String? = null
        var groupName: String? = null
        var brandLogoUrl: String? = null
        var isShowBrandIntroduce: Int? = null
        var saleEndTime: Long? = null
        var saleStartTime: Long? = null
        var timeTip: String? = null
        // Every bit starts set, which means "use the declared default" in the synthetic
        // constructor. Only brandImageUrl, at index 3, and brandLogoUrl, at index 8, clear their
        // bits when read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> actDiscount = actDiscountAdapter.fromJson(reader)
                1 -> brandCategoryId = intAdapter.fromJson(reader)
                2 -> brandId = intAdapter.fromJson(reader)
                3 -> {
                    brandImageUrl = stringAdapter.fromJson(reader)
                    // 4294967287L.toInt() is -9, which clears bit 3 (value 8). Once the key is
                    // seen, even with a null value, brandImageUrl is passed rather than defaulted.
                    mask0 = mask0 and 4294967287L.toInt()
                }
                4 -> compositeImage = stringAdapter.fromJson(reader)
                5 -> coverImageUrl = stringAdapter.fromJson(reader)
                6 -> customImageUrl = stringAdapter.fromJson(reader)
                7 -> groupName = stringAdapter.fromJson(reader)
                8 -> {
                    brandLogoUrl = stringAdapter.fromJson(reader)
                    // 4294967039L.toInt() is -257, which clears bit 8 (value 256). If only
                    // brandLogoUrl appears, mask0 becomes -257: bit 3 is still set, so
                    // brandImageUrl falls back to its default, while brandLogoUrl uses the value
                    // read.
                    mask0 = mask0 and 4294967039L.toInt()
                }
                9 -> isShowBrandIntroduce = intAdapter.fromJson(reader)
                10 -> saleEndTime = longAdapter.fromJson(reader)
                11 -> saleStartTime = longAdapter.fromJson(reader)
                12 -> timeTip = stringAdapter.fromJson(reader)
            }
        }
        // endObject must come after the loop has consumed every name, including skipped unknown
        // ones, so that the reader is left past this object.
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<GoodsGroup> =
            this.constructorRef ?:
            GoodsGroup::class.java.getDeclaredConstructor(ActDiscount::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                this.constructorRef = it
            }
        // Arguments follow the declared parameter order, then mask0, then null for the marker
        // slot. A key that is missing and has no mask bit reaches the constructor as null. A key
        // that appears twice keeps its last value.
        return localConstructor.newInstance(
            actDiscount,
            brandCategoryId,
            brandId,
            brandImageUrl,
            compositeImage,
            coverImageUrl,
            customImageUrl,
            groupName,
            brandLogoUrl,
            isShowBrandIntroduce,
            saleEndTime,
            saleStartTime,
            timeTip,
            mask0,
            /*DefaultConstructorMarker:*/null)
    }

    /**
     * Passing null throws rather than writing JSON null. All thirteen names are emitted in a fixed
     * order that matches the options list.
     */
    override fun toJson(writer: JsonWriter, value_: GoodsGroup?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("actDiscount")
        actDiscountAdapter.toJson(writer, value_.actDiscount)
        name("brandCategoryId")
        intAdapter.toJson(writer, value_.brandCategoryId)
        name("brandId")
        intAdapter.toJson(writer, value_.brandId)
        name("brandImageUrl")
        stringAdapter.toJson(writer, value_.brandImageUrl)
        name("compositeImage")
        stringAdapter.toJson(writer, value_.compositeImage)
        name("coverImageUrl")
        stringAdapter.toJson(writer, value_.coverImageUrl)
        name("customImageUrl")
        stringAdapter.toJson(writer, value_.customImageUrl)
        name("groupName")
        stringAdapter.toJson(writer, value_.groupName)
        name("brandLogoUrl")
        stringAdapter.toJson(writer, value_.brandLogoUrl)
        name("isShowBrandIntroduce")
        intAdapter.toJson(writer, value_.isShowBrandIntroduce)
        name("saleEndTime")
        longAdapter.toJson(writer, value_.saleEndTime)
        name("saleStartTime")
        longAdapter.toJson(writer, value_.saleStartTime)
        name("timeTip")
        stringAdapter.toJson(writer, value_.timeTip)
        endObject()
    }
}
