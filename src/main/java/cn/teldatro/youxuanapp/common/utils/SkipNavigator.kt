/*
 * Turns a click described by skipType into one destination: starting an Activity, opening skipUrl
 * through Navigator with the user token, launching a WeChat mini program, or opening a
 * RouterClient path. skipUrl carries the id or address for most types, skipDes is the title only
 * for type "3", and url is used only by type "17".
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.business.goodsdetail.NGoodsDetailActivity
import cn.teldatro.youxuanapp.business.home.ui.activity.CustomActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.common.router.RouterClient

object SkipNavigator {
    /**
     * Returns the object itself, so callers can write SkipNavigator.instance.navigate.
     */
    val instance: SkipNavigator get() = this


    /**
     * 根据 skipType 处理点击跳转。
     *
     * 约定：
     * - skipType 为字符串
     * - skipUrl 用于商品、页面等跳转参数
     * - skipDes 用于商品标题
     */
    fun navigate(
        context: Context,
        skipType: String,
        skipUrl: String,
        skipDes: String,
        url: String
    ) {
        // Types are compared as strings. "16", "18" and unknown values do nothing. Type "12" does
        // nothing when getLoginBean() returns null.
        when (skipType) {
            "2" -> { // 领券中心
                GetCouponCenterActivity.start(context)
            }
            "3" -> {
                // 商品详情
                val spuPlanId = skipUrl
                val spuTitle = skipDes
                // skipDes is passed both as the product title and as the named title argument.
                NGoodsDetailActivity.start(context, spuPlanId, spuTitle, title = spuTitle)
            }
            "4" -> {
                Navigator.open(context, skipUrl, UserSession.getToken())
            }
            "5" -> {
                // 小程序页面
                val page = skipUrl.replace("..", "/pages")
                WechatShareHelper.getInstance().launchMiniProgram(page)
            }
            "7" -> {
                // 更多促销
                RouterClient.start("/OnSale/MorePromotionActivity")
            }
            "8" -> {
                // 满减折扣
                val params = bundleOf("act_discount_id" to skipUrl)
                // The target screen receives skipUrl under the key act_discount_id.
                RouterClient.start("/OnSale/fullDiscountActivity", params)
            }
            "9" -> {
                // 自定义页面
                val intent = Intent(context, CustomActivity::class.java)
                // CustomActivity receives skipUrl under the extra key "id".
                intent.putExtra("id", skipUrl)
                context.startActivity(intent)
            }
            "12" -> {
                // 直播列表
                val loginBean = UserSession.getInstance().getLoginBean() ?: return
                // shopId is appended to the query as is, without encoding.
                WechatShareHelper.getInstance().launchMiniProgram("/pages/livePage/liveList?oId="+ loginBean.shopId)
            }
            "14" -> {
                // 品牌分类
                RouterClient.start("/Category/BrandCategoryActivity")
            }
            "16" -> {
                // 暂不处理
            }
            "17" -> {
                // 小程序页面，使用 url
                val page = url.replace("..", "/pages")
                // Same ".." rewrite as type "5", applied to url instead of skipUrl.
                WechatShareHelper.getInstance().launchMiniProgram(page)
            }
            "18" -> {
                // 暂不处理
            }
            else -> {
                // 其他类型暂不处理
            }
        }
    }
}
