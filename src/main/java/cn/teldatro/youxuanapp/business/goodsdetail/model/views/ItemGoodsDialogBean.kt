/*
 * Describes the goods-detail dialog item, which has no cover step and only gives its layout, the
 * value 32 that every bean here returns, and the shared view model.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model.views

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel
import com.eltalor.commonrv.bean.BaseBindPagerBean

class ItemGoodsDialogBean(val viewModel: GoodsDetailViewModel) :
    BaseBindPagerBean() {

    override fun getContentViewId(): Int {
        return R.layout.item_n_goods_detail_dialog
    }

    override fun getVariable(): Int {
        return 32
    }

    override fun getItemData(): Any {
        return viewModel
    }
}
