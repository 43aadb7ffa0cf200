/*
 * Converts GoodsInfoBean to and from a JSON object with the keys ver, orgGoodsGroupList and
 * goodsGroupList. fromJson collects the three values and records in a bit mask whether ver was
 * read. It then builds the bean through a constructor found by reflection that takes that mask,
 * and caches the constructor after the first lookup. toJson writes all three keys in a fixed
 * order.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoodsInfoBeanJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GoodsInfoBean>() {
	/**
	 * The position of each name here is what selectName returns, so it must match the branches in
	 * fromJson: 0 is ver, 1 is orgGoodsGroupList and 2 is goodsGroupList.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("ver", "orgGoodsGroupList",
	      "goodsGroupList")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	      "ver")

	/**
	 * Serves both list fields, since they have the same element type.
	 */
	private val orgGoodsGroupListAdapter: JsonAdapter<List<OrgGoodsGroup>> =
	      moshi.adapter(Types.newParameterizedType(List::class.java, OrgGoodsGroup::class.java),
	      emptySet(), "orgGoodsGroupList")

	/**
	 * Volatile so that a constructor stored by one thread is visible to later calls on other
	 * threads.
	 */
	@Volatile
	private var cachedConstructor: Constructor<GoodsInfoBean>? = null

	override fun fromJson(reader: JsonReader): GoodsInfoBean {
		var ver: String? = null
		var orgGoodsGroupList: List<OrgGoodsGroup>? = null

		reader.beginObject()
		// Bit i set means constructor parameter i takes its Kotlin default; starting from -1,
		// every bit is set.
		var mask0 = -1
		var goodsGroupList: List<OrgGoodsGroup>? = null
		while (reader.hasNext()) {
			// A repeated key overwrites the earlier value, and selectName returns -1 for any name
			// not in options.
			when (reader.selectName(options)) {
				0 -> {
					// ver
					ver = stringAdapter.fromJson(reader)
					// Clears bit 0 so the constructor uses the parsed ver: -1 becomes -2. If ver
					// never appears, the mask stays -1 and the constructor is told to use the
					// default for ver.
					mask0 = 0xfffffffe.toInt()
				}
				1 -> {
					// orgGoodsGroupList
					orgGoodsGroupList = orgGoodsGroupListAdapter.fromJson(reader)
				}
				2 -> goodsGroupList = orgGoodsGroupListAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Looks up, once, the constructor taking the three fields, the int mask and a marker;
		// later calls reuse cachedConstructor.
		val localConstructor = cachedConstructor ?:GoodsInfoBean::class.java.getDeclaredConstructor(String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
		// The marker argument is passed as null; the mask alone decides which parameters use
		// defaults.
		return localConstructor.newInstance(ver, orgGoodsGroupList, goodsGroupList, mask0, null)!!
	}

	override fun toJson(writer: JsonWriter, value: GoodsInfoBean?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("ver")
		stringAdapter.toJson(writer, value.ver)

		writer.name("orgGoodsGroupList")
		orgGoodsGroupListAdapter.toJson(writer, value.orgGoodsGroupList)

		writer.name("goodsGroupList")
		orgGoodsGroupListAdapter.toJson(writer, value.goodsGroupList)
		writer.endObject()
	}

	override fun toString(): String {
		// Capacity 35 is the exact length of the result: 21 for the prefix, 13 for GoodsInfoBean
		// and 1 for the closing parenthesis.
		return buildString(35) {
			append("GeneratedJsonAdapter(").append("GoodsInfoBean").append(')')
		}
	}
}
