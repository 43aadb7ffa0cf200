/*
 * Holds an order's details, read from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable with a hand-written Creator. Derived getters expose fields under
 * other names for the detail page, build the full address and payable text, and turn the numeric
 * state fields into an OrderStatus. writeToParcel and DetailOrderCreator must handle the fields in
 * the same order and with the same framing. Each nullable number or boolean is preceded by an int
 * flag of 0 or 1, and each list is preceded by its size.
 */
package cn.teldatro.youxuanapp.business.order.bean

import android.os.Parcel
import android.os.Parcelable
import cn.teldatro.youxuanapp.business.order.bean.OrderStatus.*
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.utils.fenToYuan
import com.squareup.moshi.JsonClass
import com.alibaba.android.arouter.utils.TextUtils
import kotlinx.parcelize.parcelableCreator

/**
 * <pre>
 *     desc  : 订单信息
 * </pre>
 */
@JsonClass(generateAdapter = true)
data class DetailOrder(
  val actId: String?,
  val addTime: Long,
  val address: String,
  val addressCitySecondStageName: String,
  val addressCountiesThirdStageName: String,
  val addressId: String?,
  val allowanceAmount: Double?,
  val brandName: String?,
  val consignee: String,
  val deliverSign: Int,
  val deliverState: Int,
  val description: String?,
  val discount: Double,
  val discountType: Int?,
  val equityInfoList: List<Equity>?,
  val expressFee: Double,
  val isDelayedOrder: Int,
  val orderGoodsList: List<Goods>,
  val orderId: String,
  val orderSn: String,
  val orderState: Int,
  val parentOrderNo: String?,
  val phoneMob: String,
  val portraitUrl: String?,
  val proviceFirstStageName: String? = "",
  val realAmount: Double,
  val receiveState: Int,
  val sourceName: String?,
  val unpaidAmount: Double?,
  val userName: String?,
  val goodsGroupId: String?,
  val show: Boolean?,
  val cancelOrder: Boolean?,
  val modifyOrderAddress: Boolean?,
  val delayConfirmDeliverTime: Long?,
  val shopId: String,
  val shopName: String?,
  val supplierAccountNumberId: String?,
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR = DetailOrderCreator()
  }

  /**
   * 拼接地址
   */
  fun getFullAddress(): String =
    proviceFirstStageName.orEmpty() + addressCitySecondStageName + addressCountiesThirdStageName + address

  /**
   * 应付金额提示
   */
  fun getPayableText(): String = "需付 ${realAmount.fenToYuan()}"

  /**
   * 详情页绑定读取的字段
   */
  val splitNum: Int get() = deliverState
  val sendState: Int get() = receiveState
  /**
   * This returns the payable-amount string from getPayableText, which is realAmount formatted by
   * fenToYuan after the prefix.
   */
  val contacts: String get() = getPayableText()
  val transactionMoney: Double get() = realAmount
  val createTime: Long get() = addTime
  val orderNumber: String get() = orderSn
  /**
   * Joins the consignee and the phone number with two spaces between them.
   */
  val receiptInformation: String get() = "$consignee  $phoneMob"
  val remark: String? get() = description
  val delivery: String? get() = brandName
  val transportFee: Double get() = expressFee
  val equities: List<Equity>? get() = equityInfoList

  /**
   * 获取订单状态
   */
  val orderStatus: OrderStatus
    get() {
      // The status is chosen first by where orderState falls (below 8, exactly 8, or above 8), and
      // then by a second state field inside that band.
      return when {
        // For example, orderState 5 with receiveState 3 gives PENDING_SHIP when isDelayedOrder is
        // 1, and ORDERING otherwise.
        orderState < 8 -> when (receiveState) {
          1 -> PENDING_PAY
          3, 4 -> {
            if (isDelayedOrder == 1) {
              PENDING_SHIP
            } else
            ORDERING
          }
          2 -> PROCESSING
          else -> OTHER
        }
        // When orderState is 8, deliverState picks the branch, and deliverSign and receiveState
        // refine it.
        orderState == 8 -> when (deliverState) {
          1, 2 -> {
            when {
              // The order of checks matters: deliverState 1 with a nonzero deliverSign gives
              // PICKING even when receiveState is 6. deliverState 2 can only reach PENDING_ARREARS
              // or PENDING_SHIP.
              deliverState == 1 && deliverSign != 0 -> PICKING
              receiveState == 6 -> PENDING_ARREARS
              else -> PENDING_SHIP
            }
          }
          // For example, orderState 8 with deliverState 3 gives PENDING_SHIP_PART when deliverSign
          // is 2, and PENDING_RECEIPT for any other sign.
          3 -> when (deliverSign) {
            2 -> PENDING_SHIP_PART
            else -> PENDING_RECEIPT
          }
          4 -> DONE
          else -> OTHER
        }
        else -> when (receiveState) {
          1 -> CANCEL
          3, 4 -> {
            // A null or empty sourceName gives ORDER_FAIL, and any other sourceName gives CLOSED.
            if (TextUtils.isEmpty(sourceName)) {
              ORDER_FAIL
            } else {
              CLOSED
            }
          }
          // receiveState 5 and every value not listed also end in CLOSED, so above orderState 8
          // only receiveState 1, or 3 and 4 with an empty sourceName, give anything else.
          5 -> CLOSED
          else -> CLOSED
        }
      }
    }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Every write here must line up with a read in createFromParcel, so adding, removing or
   * reordering a property needs the same change in both places.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(actId)
    parcel.writeLong(addTime)
    parcel.writeString(address)
    parcel.writeString(addressCitySecondStageName)
    parcel.writeString(addressCountiesThirdStageName)
    parcel.writeString(addressId)
    // A nullable value is framed as a flag int, 1 if present and 0 if null, and the value itself
    // follows only when present.
    if (allowanceAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(allowanceAmount)
    }
    parcel.writeString(brandName)
    parcel.writeString(consignee)
    parcel.writeInt(deliverSign)
    parcel.writeInt(deliverState)
    parcel.writeString(description)
    parcel.writeDouble(discount)
    if (discountType == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(discountType)
    }
    // A present list is written as the flag, then its size, then each Equity through its own
    // writeToParcel.
    if (equityInfoList === null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(equityInfoList.size)

      for (equity in equityInfoList) {
        equity.writeToParcel(parcel, 0)
      }

    }
    parcel.writeDouble(expressFee)
    parcel.writeInt(isDelayedOrder)
    // orderGoodsList is non-null, so no flag is written, only the size and then the items.
    parcel.writeInt(orderGoodsList.size)

    for (goods in orderGoodsList) {
      goods.writeToParcel(parcel, 0)
    }

    parcel.writeString(this.orderId)
    parcel.writeString(orderSn)
    parcel.writeInt(this.orderState)
    parcel.writeString(parentOrderNo)
    parcel.writeString(phoneMob)
    parcel.writeString(portraitUrl)
    parcel.writeString(this.proviceFirstStageName)
    parcel.writeDouble(realAmount)
    parcel.writeInt(this.receiveState)
    parcel.writeString(this.sourceName)
    if (unpaidAmount == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeDouble(unpaidAmount)
    }
    parcel.writeString(userName)
    parcel.writeString(goodsGroupId)
    if (show == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // After the presence flag, the boolean itself is stored as the int 1 or 0.
      parcel.writeInt(if (show) 1 else 0)
    }
    if (cancelOrder == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (cancelOrder) 1 else 0)
    }
    if (modifyOrderAddress == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (modifyOrderAddress) 1 else 0)
    }
    if (delayConfirmDeliverTime == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(delayConfirmDeliverTime)
    }
    parcel.writeString(this.shopId)
    parcel.writeString(this.shopName)
    parcel.writeString(supplierAccountNumberId)
  }

  class DetailOrderCreator : Parcelable.Creator<DetailOrder> {
    override fun createFromParcel(parcel: Parcel): DetailOrder {
      // The arguments are positional in constructor order, which equals the write order. The !! on
      // strings for non-null properties throws if the parcel holds null at that slot.
      return DetailOrder(
          parcel.readString(),
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readDouble() else null,
          parcel.readString(),
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString(),
          parcel.readDouble(),
          if (parcel.readInt() != 0) parcel.readInt() else null,
          if (parcel.readInt() != 0) {
            // This reads the size, then exactly that many Equity records through the
            // Parcelize-generated creator, which keeps the stream aligned for the fields after it.
            val arrayListSize = parcel.readInt()
            val erayList = ArrayList<Equity>(arrayListSize)
            for (other in 0 until arrayListSize) {
              erayList.add(parcelableCreator<Equity>().createFromParcel(parcel))
            }
            erayList
          } else null,
          parcel.readDouble(),
          parcel.readInt(),
          run {
            // No presence flag comes before this list, to match how writeToParcel writes
            // orderGoodsList.
            val arrayListSize = parcel.readInt()
            val goodsList = ArrayList<Goods>(arrayListSize)
            for (other in 0 until arrayListSize) {
              goodsList.add(parcelableCreator<Goods>().createFromParcel(parcel))
            }
            goodsList
          },
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readString(),
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readDouble(),
          parcel.readInt(),
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readDouble() else null,
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
          if (parcel.readInt() != 0) parcel.readLong() else null,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
      )
    }

    /**
     * Returns an array of the requested size in which every slot is null, for the platform to
     * fill.
     */
    override fun newArray(size: Int): Array<DetailOrder?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Delegates to toAddress, so both names give the same Address.
   */
  fun getToAddress() = toAddress()

  /**
   * Copies the receiver and location fields into the common Address type, passing addressId as the
   * first positional argument. A null province passes through unchanged, unlike getFullAddress,
   * which replaces it with an empty string.
   */
  fun toAddress() = Address(
      addressId,
      city = addressCitySecondStageName,
      county = addressCountiesThirdStageName,
      detail = address,
      province = proviceFirstStageName,
      tel = phoneMob,
      receiver = consignee,
  )
}
