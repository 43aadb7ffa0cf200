/*
 * Converts ShopcartBean to and from a JSON object with the keys cartList and allChecked, reading
 * each value through an adapter taken from Moshi at construction. fromJson accepts keys in any
 * order, skips unknown ones, and marks in a bitmask whether allChecked was seen. It then calls a
 * reflected constructor, cached after first use, that supplies defaults for unmarked properties.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShopcartBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ShopcartBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cartList", "allChecked")

    private val nullableMutableListOfCartListBeanAdapter: JsonAdapter<MutableList<CartListBean>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, CartListBean::class.java), emptySet(), "cartList")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "allChecked")

    @Volatile
    private var constructorRef: Constructor<ShopcartBean>? = null
  override fun fromJson(reader: JsonReader): ShopcartBean {
    var cartList: MutableList<CartListBean>? = null
    var allChecked: Int? = null
    // A set bit tells the default constructor to use the property's default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cartList = nullableMutableListOfCartListBeanAdapter.fromJson(reader)
        1 -> {
          allChecked = nullableIntAdapter.fromJson(reader)
          // -1 and 0xfffffffd clears only bit 1, the allChecked slot, so even an explicit JSON
          // null for allChecked replaces its default with null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor taking both properties, the int mask and a marker is looked up once; the
    // volatile field publishes it to other threads, and a race only repeats the lookup.
    val localConstructor: Constructor<ShopcartBean> = this.constructorRef
        ?: ShopcartBean::class.java.getDeclaredConstructor(MutableList::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        cartList,
        allChecked,
        mask0,
        null
    )
  }

  /**
   * A null bean throws instead of writing JSON null; both keys are written in a fixed order.
   */
  override fun toJson(writer: JsonWriter, value: ShopcartBean?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cartList")
    nullableMutableListOfCartListBeanAdapter.toJson(writer, value.cartList)
    writer.name("allChecked")
    nullableIntAdapter.toJson(writer, value.allChecked)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length: 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ShopcartBean").append(')') }
}
