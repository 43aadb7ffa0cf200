/*
 * Reads and writes GoodsSimple as a flat JSON object. fromJson reads each key into a nullable
 * local and then builds the object. So a required field that is null in the JSON fails at once,
 * while one that is absent fails only after the whole object is read. toJson writes all seven keys
 * in the order of the constructor. Three shared adapters, one per value type, do the work for each
 * field.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsSimpleJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GoodsSimple>() {
	/**
	 * The position in this list is the selectName result that each when branch expects, from 0 for
	 * dailyPrice through 6 for goodsName.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("dailyPrice",
      "goodsDefaultImage", "goodsId", "isLimitMarkup", "lowestPrice", "marketPrice", "goodsName")

	/**
	 * Shared by dailyPrice, lowestPrice and marketPrice.
	 */
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "dailyPrice")

	/**
	 * Shared by goodsDefaultImage and goodsName, which are both nullable, so its results are
	 * stored without a null check.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "goodsDefaultImage")

	/**
	 * Shared by goodsId and isLimitMarkup.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "goodsId")

	override fun toString(): String {
		// Capacity 33 matches the length of the result: 21 + 11 + 1.
		return buildString(33) {
			append("GeneratedJsonAdapter(").append("GoodsSimple").append(')')
		}
	}

	override fun fromJson(reader: JsonReader): GoodsSimple {
		reader.beginObject()
		// Every local starts null, so a null afterwards means the key never appeared.
		var dailyPrice: Double? = null
		var goodsDefaultImage: String? = null
		var goodsId: Int? = null
		var isLimitMarkup: Int? = null
		var lowestPrice: Double? = null
		var marketPrice: Double? = null
		var goodsName: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for a non-null field throws here, before the rest of the
				// object is read; a repeated key overwrites the earlier value.
				0 -> dailyPrice = doubleAdapter.fromJson(reader) ?:
				      throw Util.unexpectedNull("dailyPrice", "dailyPrice", reader)
				1 -> goodsDefaultImage = stringAdapter.fromJson(reader)
				2 -> goodsId = intAdapter.fromJson(reader) ?:
				      throw Util.unexpectedNull("goodsId", "goodsId", reader)
				3 -> isLimitMarkup = intAdapter.fromJson(reader) ?:
				      throw Util.unexpectedNull("isLimitMarkup", "isLimitMarkup", reader)
				4 -> lowestPrice = doubleAdapter.fromJson(reader) ?:
				      throw Util.unexpectedNull("lowestPrice", "lowestPrice", reader)
				5 -> marketPrice = doubleAdapter.fromJson(reader) ?:
				      throw Util.unexpectedNull("marketPrice", "marketPrice", reader)
				6 -> goodsName = stringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Required fields that are still null throw missingProperty. For example,
		// {"dailyPrice":9.9,"goodsId":1,"isLimitMarkup":0,"lowestPrice":8,"marketPrice":12} builds
		// a GoodsSimple with goodsDefaultImage and goodsName null, while dropping goodsId from it
		// throws here.
		return GoodsSimple(
			dailyPrice = dailyPrice ?: throw Util.missingProperty("dailyPrice", "dailyPrice", reader),
	        goodsDefaultImage = goodsDefaultImage,
	        goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
	        isLimitMarkup = isLimitMarkup ?: throw Util.missingProperty("isLimitMarkup",
	          "isLimitMarkup", reader),
	        lowestPrice = lowestPrice ?: throw Util.missingProperty("lowestPrice", "lowestPrice",
	          reader),
	        marketPrice = marketPrice ?: throw Util.missingProperty("marketPrice", "marketPrice",
	          reader),
	        goodsName = goodsName
      )
	}

	override fun toJson(writer: JsonWriter, value: GoodsSimple?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written in the same order each time, and the nullable strings are handed to the
		// adapter even when they are null.
		writer.beginObject()
		writer.name("dailyPrice")
		doubleAdapter.toJson(writer, value.dailyPrice)
		writer.name("goodsDefaultImage")
		stringAdapter.toJson(writer, value.goodsDefaultImage)
		writer.name("goodsId")
		intAdapter.toJson(writer, value.goodsId)
		writer.name("isLimitMarkup")
		intAdapter.toJson(writer, value.isLimitMarkup)
		writer.name("lowestPrice")
		doubleAdapter.toJson(writer, value.lowestPrice)
		writer.name("marketPrice")
		doubleAdapter.toJson(writer, value.marketPrice)
		writer.name("goodsName")
		stringAdapter.toJson(writer, value.goodsName)
		writer.endObject()
	}
}
