/*
 * Opens a goods detail screen by handing its launch extras to a navigation graph destination.
 * start packs the shop, goods group, spec, state and promotion values into a bundle under fixed
 * string keys, and initView later passes that same intent bundle unchanged as the destination's
 * arguments.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import cn.teldatro.core.base.BaseActivity
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/GoodsDetail/GoodsDetailActivity")
class GoodsDetailActivity : BaseActivity<ActivityGoodsDetailBinding>(R.layout.activity_goods_detail) {
    override fun useDefaultTitleBar(): Boolean {
        return false
    }

    override fun initView(rootView: ViewGroup) {
        ViewUtils.setImmersiveStatusBar(this)
        ViewUtils.setStatusBarLightMode(this, true)
        super.initView(rootView)
        // findNavController throws if the layout has no NavController under this id; extras may be
        // null when launched without any.
        Navigation.findNavController(this, R.id.nav_host_detail)
            .navigate(R.id.navigation_goods_detail, intent.extras)
    }

    companion object {
        /**
         * Defaults fill the bundle, e.g. start(ctx, "s1", "g1", "Tea") stores goodsSpecId as null,
         * state 1, actGroupBookingId "0" and actMorePromotionFlag 0.
         */
        fun start(
            context: Context,
            shopId: String,
            goodsGroupId: String,
            goodsGroupName: String,
            goodsSpecId: String? = null,
            state: Int = 1,
            actGroupBookingId: String = "0",
            actMorePromotionFlag: Int = 0
        ) {
            val intent = Intent(context, GoodsDetailActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "goodsSpecId" to goodsSpecId,
                        "goodsGroupId" to goodsGroupId,
                        "goodsGroupName" to goodsGroupName,
                        "shopId" to shopId,
                        "state" to state,
                        "actGroupBookingId" to actGroupBookingId,
                        "actMorePromotionFlag" to actMorePromotionFlag
                    )
                )
            }
            context.startActivity(intent)
        }
    }
}
