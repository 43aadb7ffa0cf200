/*
 * Describes the goods-detail "more goods" item, which only names its layout and hands over the
 * shared GoodsDetailViewModel under the value 32 that every bean here returns.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model.views

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel
import com.eltalor.commonrv.bean.BaseBindPagerBean

/***
 * 商品详情协议：更多商品
 */
class ItemGoodsMoreBean(val viewModel: GoodsDetailViewModel) :
    BaseBindPagerBean() {
    override fun getContentViewId(): Int {
        return R.layout.item_n_goods_detail_more
    }

    override fun getVariable(): Int {
        return 32
    }

    override fun getItemData(): Any {
        return viewModel
    }
}
