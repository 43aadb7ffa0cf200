/*
 * A list row that shows couponList in the rv_coupon RecyclerView through CouponAdapter and
 * forwards coupon clicks to listener.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.onsale.adapter.CouponAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean

//优惠券集合
class ItemCouponBean(
    var couponList: List<ReceiveCoupon>?
) : BaseListPagerBean() {
    private val contentViewId = R.layout.item_onsale_coupon
    /**
     * Read on each bind, so it must be set before the row is bound to take effect.
     */
    var listener: CouponAdapter.CouponClickListener? = null
    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        val rvCoupon = holder.getView<RecyclerView>(R.id.rv_coupon)
        // A new adapter is made on every bind and given a copy of couponList, so later changes to
        // the list appear only after the next bind.
        val optionAdapter = CouponAdapter()
        rvCoupon?.adapter = optionAdapter
        optionAdapter.setNewInstance(couponList?.toMutableList())
        optionAdapter.setClickListener(listener)
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

}
