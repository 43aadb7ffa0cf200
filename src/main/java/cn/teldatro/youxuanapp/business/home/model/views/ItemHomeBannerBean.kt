/*
 * Renders a row holding an image carousel of ActBanner entries and routes taps by each banner's
 * transitionState. cover sizes the carousel from the screen width, sets an indicator and an
 * image-loading adapter, then hands each tapped banner to detailBannerClick. That method opens
 * in-app screens for states 8, 9, 10, 15 and 16. Every other state goes through openBanner, which
 * builds a mini-program path, and a non-empty path is launched through WechatShareHelper.
 */
package cn.teldatro.youxuanapp.business.home.model.views

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.model.ActBanner
import cn.teldatro.youxuanapp.business.home.ui.activity.CustomActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.ui.bannerindicator.HomeIndicator
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import com.bumptech.glide.request.RequestOptions
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.eltalor.commonrv.util.DisplayUtils
import com.eltalor.commonrv.util.ImageLoader
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener

class ItemHomeBannerBean(bannerLists: List<ActBanner>) : BaseListPagerBean() {
    var bannerLists: List<ActBanner> = bannerLists
    private val contentViewId: Int = R.layout.item_home_banner

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun cover(
        context: Context,
        holder: BaseViewHolder2,
        position: Int
    ) {
        val mBanner = holder.getView<Banner>(R.id.banner)
        val displayUtils = DisplayUtils
        // Width is the screen width less 24dp. For example, a 1080px screen at density 3 gives
        // 1080 - 72 = 1008px. The height is derived from this width and 3.4411764f, then truncated
        // to Int.
        val width = displayUtils.screenWidth - displayUtils.dpToPx(24f).toInt()
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (ResourceUtils.divide(width, 3.4411764f)).toInt()
        )
        layoutParams.topMargin = displayUtils.dpToPx(10f).toInt()
        // The !! throws if the layout has no banner view. These params replace the ones from the
        // XML and add a 10dp top margin.
        mBanner!!.layoutParams = layoutParams
        mBanner.setIndicator(HomeIndicator(context))
        val adapter = object : BannerImageAdapter<ActBanner>(bannerLists) {
            override fun onBindView(holder: BannerImageHolder, data: ActBanner, position: Int,
                                    size: Int) {
                // bg_8_f8 is shown while the image loads and when loading fails.
                ImageLoader.load(holder.imageView, AppUtils.toAbsoluteUrl(
                    data.imageUrl
                ),
                    RequestOptions().placeholder(R.drawable.bg_8_f8).error(R.drawable.bg_8_f8))
            }
        }
        adapter.setOnBannerListener(object :
            OnBannerListener<Any> {
            override fun OnBannerClick(data: Any?, position: Int) {
                // Passes the tapped item on as an ActBanner. The cast throws a ClassCastException
                // for any other type.
                detailBannerClick(context, data as ActBanner)
            }
        })
        mBanner.setAdapter(adapter)

    }

    private fun detailBannerClick(context: Context, banner: ActBanner) {
        // Each listed state starts a native screen. The else branch handles every other value,
        // including values for which openBanner builds no path.
        when (banner.transitionState) {
            8 -> {
                GetCouponCenterActivity.start(context)
            }
            9 -> {
                // This needs a logged-in session. A null loginBean or shopId ignores the click.
                val shopId = UserSession.getInstance().loginBean?.shopId ?: return
                Navigator
                    .openOnSale(
                        context,
                        banner.goodsGroupId.toString(),
                        shopId
                    )
            }
            // Opens the screen by path string through RouterClient, with the discount id passed as
            // text under act_discount_id.
            10 -> {
                RouterClient.start(
                    "/OnSale/fullDiscountActivity",
                    bundleOf("act_discount_id" to banner.actDiscountId.toString())
                )
            }
            15 -> {
                // Starts CustomActivity from the context given to cover, with actDiscountId as a
                // string extra named id.
                val intent = Intent(context, CustomActivity::class.java)
                intent.putExtra("id", banner.actDiscountId.toString())
                context.startActivity(intent)
            }
            16 -> {
                RouterClient.start("/OnSale/MorePromotionActivity")
            }
            else -> {
                // An empty result means openBanner has no path for this state, so the tap does
                // nothing.
                val url = openBanner(banner)
                if (url.isNotEmpty()) {
                    WechatShareHelper.getInstance().launchMiniProgram(url)
                }
            }
        }

    }


    /**
     * Maps transitionState to a mini-program page path, filling query values from the banner and,
     * for some states, from the session's shopId. For example, state 14 yields the brand page path
     * with type=2. State 13 matches no branch and yields an empty string.
     */
    private fun openBanner(actBanner: ActBanner): String {
        var url = ""
        when (actBanner.transitionState) {
            8 -> {
                //领券中心
                url = "/pages/couponCenter/couponCenter"

            }
            9 -> {
                //商品详情页
                url = "/pages/InPurchasing/detail?goodsGroupId=${actBanner.goodsGroupId}&oId=${UserSession.getInstance().loginBean?.shopId!!}"
            }
            10 -> {
                //店铺活动
                url = "/pages/actArea/actArea?actDiscountId=${actBanner.actDiscountId}&oId=${UserSession.getInstance().loginBean?.shopId!!}"
            }
            11 -> {
                //链接
                url = "/subpages/my/imgPage?actBannerPageUrl=${actBanner.actBannerPageUrl}"
            }

            12 -> {
                //打开直播列表
                url = "/pages/livePage/liveList?oId=${UserSession.getInstance().loginBean?.shopId!!}"
            }

            14 -> {
                //品牌首页
                url = "/pages/brandClassify/brandClassify?type=2"
            }
            15 -> {
                //自定义模板跳转
                url = "/pages/activityArea/activityArea?id=${actBanner.actDiscountId}"
            }
            16 -> {
                //多活动跳转
                url = "/pages/actMultOpl/actMultOpl"
            }
        }
        return url
    }
}
