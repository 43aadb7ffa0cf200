/*
 * Describes one purchasable spec of a goods item, decoded by Moshi and able to be written to an
 * Android Parcel. As a SpecSelector it feeds the spec picker. specs builds up to two labelled
 * entries from specOne and specTwo. title and the price bounds come from goodsSpecId, dailyPrice
 * and marketPrice, and quantity writes go to selectNum. writeToParcel and CREATOR must keep the
 * same field order and null flags.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Parcel
import android.os.Parcelable
import cn.teldatro.youxuanapp.common.view.spec.sku.SkuSpec
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsSpec constructor(
        val dailyPrice: Double,
        val goodsId: Int,
        val goodsSpecId: String,
        val marketPrice: Double,
        val specOne: String?,
        val specTwo: String?,
        val supplyPrice: Double,
        val lowestPrice: Double?,
        var totalStock: Int,
        var selectNum: Int?
):SpecSelector,Parcelable
{
        // Declared in the body, so it is left out of equals, hashCode, toString and the parcel; an
        // object rebuilt from a parcel starts with true again.
        var enabled:Boolean = true
        // The JSON name of enabled, as GoodsSpecJsonAdapter reads and writes it.
        var isValid: Boolean
                get() = enabled
                set(value) {
                        enabled = value
                }
        override var selectedIndex: Int
                get() = totalStock
                // A write is the chosen quantity (SpecDialog), kept as selectNum like specCount.
                set(value) {
                        selectNum = value
                }
        // A spec with no selectNum reports 0 here, and any write makes selectNum non-null.
        override var specCount: Int
                get() = selectNum?: 0
                set(value) {
                        selectNum = value
                }

        // Rebuilt on each read, with the specOne entry first. A null or empty spec is skipped, so
        // specOne "A" with specTwo "" yields one entry.
        override val specs: List<SkuSpec>
                get() {
                        val specs = mutableListOf<SkuSpec>()
                        if (!specOne.isNullOrEmpty()) {
                                specs.add(SkuSpec("颜色",specOne))
                        }
                        if (!specTwo.isNullOrEmpty()) {
                                specs.add(SkuSpec("尺寸",specTwo))
                        }
                        return specs
                }

        override val title: String
                get() = goodsSpecId
        override val minPrice: Double
                get() = dailyPrice
        override val maxPrice: Double
                get() = marketPrice

        // Reads values in exactly the order writeToParcel writes them; each nullable number is
        // preceded by an int flag, where 0 means null.
        companion object CREATOR : Parcelable.Creator<GoodsSpec> {
                override fun createFromParcel(parcel: Parcel): GoodsSpec {
                        return GoodsSpec(
                        parcel.readDouble(),
                        parcel.readInt(),
                        parcel.readString() ?: "",
                        parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readDouble(),
                        if (parcel.readInt() != 0) parcel.readDouble() else null,
                        parcel.readInt(),
                        if (parcel.readInt() != 0) parcel.readInt() else null)
                }

                override fun newArray(size: Int): Array<GoodsSpec?> {
                        return arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int {
          return 0
        }

        // Example: lowestPrice null and selectNum 3 write, after supplyPrice, the ints 0,
        // totalStock, 1 and 3.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeDouble(dailyPrice)
                parcel.writeInt(goodsId)
                parcel.writeString(goodsSpecId)
                parcel.writeDouble(marketPrice)
                parcel.writeString(specOne)
                parcel.writeString(specTwo)
                parcel.writeDouble(supplyPrice)
                if (lowestPrice != null) {
                        parcel.writeInt(1)
                        parcel.writeDouble(lowestPrice)
                }
                else {
                        parcel.writeInt(0)
                }
                parcel.writeInt(totalStock)
                // selectNum is a var, so Kotlin cannot smart-cast it after the check and needs !!;
                // lowestPrice is a val and needs no such cast.
                if (this.selectNum != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(this.selectNum!!)
                } else {
                        parcel.writeInt(0)
                }
        }

        override fun toString(): String {
                return "GoodsSpec(dailyPrice=$dailyPrice, goodsId=$goodsId, goodsSpecId=$goodsSpecId, marketPrice=$marketPrice, specOne=$specOne, specTwo=$specTwo, supplyPrice=$supplyPrice, lowestPrice=$lowestPrice, totalStock=$totalStock, selectNum=$selectNum)"
        }

        // Doubles are compared with compareTo, so NaN equals NaN but 0.0 differs from -0.0; boxing
        // lowestPrice to Any? gives the same rule, including when it is null.
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GoodsSpec) return false

                if (dailyPrice.compareTo(other.dailyPrice) != 0) return false
                if (goodsId != other.goodsId) return false
                if (goodsSpecId != other.goodsSpecId) return false
                if (marketPrice.compareTo(other.marketPrice) != 0) return false
                if (specOne != other.specOne) return false
                if (specTwo != other.specTwo) return false
                if (supplyPrice.compareTo(other.supplyPrice) != 0) return false
                if (lowestPrice as Any? != other.lowestPrice) return false
                if (totalStock != other.totalStock) return false
                if (selectNum != other.selectNum) return false

                return true
        }

        // Hashes the same ten fields with multiplier 31, so objects that are equal hash equally; a
        // null lowestPrice hashes to 0.
        override fun hashCode(): Int {
                var result = dailyPrice.hashCode()
                result = 31 * result + goodsId
                result = 31 * result + goodsSpecId.hashCode()
                result = 31 * result + marketPrice.hashCode()
                result = 31 * result + (specOne?.hashCode() ?: 0)
                result = 31 * result + (specTwo?.hashCode() ?: 0)
                result = 31 * result + supplyPrice.hashCode()
                result = 31 * result + lowestPrice.hashCode()
                result = 31 * result + totalStock
                result = 31 * result + (selectNum ?: 0)
                return result
        }
}
