/*
 * Turns a push message's jumpType into a router path and extras and opens that page through
 * RouterClient, using one lazily created shared instance.
 */
package cn.teldatro.youxuanapp.common.push

import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.common.router.RouterClient

class PushRouter private constructor() {
  fun routeMessage(msExtraBean: MessageExtraBean) {
    // jumpType is parsed as an int, so a non-numeric value throws NumberFormatException; a null
    // jumpType, or a number without a branch, opens nothing.
    when (msExtraBean.jumpType?.let { Integer.parseInt(it) }) {
        0 -> {
        RouterClient.start(
          "/app/mainActivity",
          bundleOf("target" to MainActivity.PageTarget.Home)
        )
      }
      8 -> {
        RouterClient.start("/mine/GetCouponCenterActivity")
      }
      9 -> {
        // Missing ids are sent as empty strings, so the target always receives the key.
        RouterClient.start(
          "/OnSale/OnSaleActivity", bundleOf(
            "goods_group_id" to (msExtraBean.goodsGroupId ?: "")
          )
        )
      }
      10 -> {
        RouterClient.start(
          "/OnSale/fullDiscountActivity", bundleOf
            (
            "act_discount_id" to (msExtraBean.actDiscountId
              ?: "")
          )
        )
      }
      16 -> {
        RouterClient.start("/OnSale/MorePromotionActivity")

      }

      17
      -> {
        // The goods detail page opened from a push gets fixed values: the group booking id as the
        // string 0 and the promotion flag as the int 0.
        RouterClient.start(
          "/Goods/GoodsDetailActivity",
          bundleOf(
            "goodsGroupId" to (msExtraBean.goodsGroupId ?: ""),
            "goodsSpecId" to (msExtraBean.goodsSpecId ?: ""),
            "actGroupBookingId" to (0.toString()),
            "actMorePromotionFlag" to (0)
          )
        )
      }
      204 -> {
        RouterClient.start("/mine/MyCouponActivity")
      }

      15 -> {
        RouterClient.start(
          "/OnSale/CustomCampaignsActivity",
          bundleOf("id" to (msExtraBean.actDiscountId ?: ""))
        )
      }

      201 -> {
        RouterClient.start(
          "/Message/MessageDetailActivity",
          bundleOf(
            "messageId" to (msExtraBean.userMessageId ?: ""),
          )
        )
      }

      202 -> {
        RouterClient.start(
          "/Order/OrderDetailActivity",
          bundleOf("orderId" to (msExtraBean.orderId ?: ""))
        )
      }

      203 -> {
        RouterClient.start("/mine/equityCenterActivity")
      }
    }
  }

  companion object {
    /**
     * SYNCHRONIZED makes concurrent first calls share one instance.
     */
    private val lazyInstance: Lazy<PushRouter> =
      lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushRouter() }

    val instance by lazyInstance

    /** The form MessageDetailActivity calls (the JVM name getInstance is the getter of instance). */
    @JvmName("instanceOf")
    fun getInstance() = instance
  }
}
