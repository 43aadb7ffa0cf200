/*
 * A list row that passes one goods group and its listener to the ShopOwnerView in
 * item_onsale_group.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import android.content.Context
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.widget.ShopOwnerView
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean

//商品分组
class ItemGoodsGroupBean : BaseListPagerBean() {
    private val contentViewId = R.layout.item_onsale_group
    var group: GoodsGroupBean ?= null
    var listener: ShopOwnerView.ShopOwnerListener? = null
    /**
     * Both group and listener are pushed to the view on every bind, so they should be assigned
     * before binding. If cl_shoper is not found, nothing is bound.
     */
    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        val view = holder.getView<ShopOwnerView>(R.id.cl_shoper)
        view?.bindGroup(group)
        view?.setListener(listener)
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }
}
