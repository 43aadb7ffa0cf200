/*
 * Describes the goods-detail banner item: it supplies the banner layout and the shared
 * GoodsDetailViewModel as item data, and in cover swaps the banner's indicator for a
 * GoodsDetailIndicator.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model.views

import androidx.databinding.ViewDataBinding
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.ui.bannerindicator.GoodsDetailIndicator
import com.eltalor.commonrv.bean.BaseBindPagerBean
import com.youth.banner.Banner

/***
 * 商品详情图像切换协议
 */
class ItemGoodsBannerBean(val viewModel: GoodsDetailViewModel) :
    BaseBindPagerBean() {
    override fun getContentViewId(): Int {
        return R.layout.item_n_goods_detail_banner
    }

    override fun getVariable(): Int {
        return 32
    }

    override fun getItemData(): Any {
        return viewModel
    }

    override fun cover(bindView: ViewDataBinding) {
        val banner = bindView.root.findViewById<Banner<*, *>>(ViewIds.banner)

        // The indicator is built from the application context in AppContextHolder rather than the
        // view's own context, and a new one is set on every cover call.
        banner.setIndicator(GoodsDetailIndicator(AppContextHolder.getInstance()))
    }
}
