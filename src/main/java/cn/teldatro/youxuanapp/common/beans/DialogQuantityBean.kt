/*
 * Parcelable quantity-picker state. getMax takes the smaller of riseBatch and totalStock, or
 * totalStock when the batch is null or 0. For example, batch 5 with stock 3 gives 3.
 */
package cn.teldatro.youxuanapp.common.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlin.math.min

@Parcelize
data class DialogQuantityBean(
    var quantity: Int, val totalStock: Int, var riseBatch: Int?
) : Parcelable {
    /**
     * 最大购买数量
     */
    fun getMax(): Int = riseBatch?.takeIf { it != 0 }?.let { min(it, totalStock) } ?: totalStock
}
