/*
 * Routes a tap in the privilege grid to a fixed path by the tapped position. Positions 0 to 4
 * follow the order in which MineFragment.initPrivilegeData adds its entries, and any other
 * position does nothing.
 */
package cn.teldatro.youxuanapp.business.mine

import android.view.View
import cn.teldatro.youxuanapp.common.utils.RouteUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class PrivilegeItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            0 -> RouteUtils.get().navigate("/subpages/my/equityCenter")
            1->RouteUtils.get().navigate( "/pages/couponCenter/couponCenter")
            2->RouteUtils.get().navigate( "/subpages/activity/couponUser")
            3->RouteUtils.get().navigate( "/subpages/my/brandAppointment")
            4->RouteUtils.get().navigate( "/subpages/customer/qyService")
        }
    }
}
