/*
 * Describes the goods-detail info item: it supplies its layout and the shared view model as item
 * data. On cover it ties the countdown view inside the item to the given lifecycle and passes on
 * an optional completion callback.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model.views

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel
import cn.teldatro.youxuanapp.common.callback.DoneCallback
import cn.teldatro.youxuanapp.common.view.DetailCountDownTimeView
import com.eltalor.commonrv.bean.BaseBindPagerBean

/**
 * 商品详情信息协议
 */
class ItemGoodsInfoBean(var lifecycle: Lifecycle, val viewModel: GoodsDetailViewModel) :
    BaseBindPagerBean() {
    /**
     * Must be set before cover runs to reach the countdown view; while it is null, cover leaves
     * the view's own listener untouched.
     */
    var mListener: DoneCallback? = null
    override fun getContentViewId(): Int {
        return R.layout.item_n_goods_detail_info
    }

    override fun getVariable(): Int {
        return 32
    }

    override fun getItemData(): Any {
        return viewModel
    }

    override fun cover(bindView: ViewDataBinding) {
        val member = bindView.root.findViewById<DetailCountDownTimeView>(ViewIds.countDownTime)
        // Registers the countdown view as an observer so it follows the lifecycle passed to the
        // constructor.
        lifecycle.addObserver(member)
        mListener?.let { listener ->
            bindView.root.findViewById<DetailCountDownTimeView>(ViewIds.countDownTime)
                .mListener = listener
        }

    }
}
