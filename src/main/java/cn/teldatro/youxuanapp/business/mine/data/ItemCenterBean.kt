/*
 * Binds a list of privilege entries into a nested RecyclerView and routes each tap by the entry's
 * name. The host sets datas, couponCount, serviceLevelType and isOpenService before binding. cover
 * reads the first two when it runs. The tap handler reads the last two when a tap happens.
 */
package cn.teldatro.youxuanapp.business.mine.data

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.ContactDialog
import cn.teldatro.youxuanapp.business.mine.help.PrivilegeAdapter
import cn.teldatro.youxuanapp.business.mine.ui.activity.EquityCenterActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.MyCouponActivity
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean

class ItemCenterBean : BaseListPagerBean() {
    /**
     * Handed unchanged to the adapter on each bind, null included.
     */
    var datas: MutableList<PrivilegeData>? = null
    var couponCount: Int? = null
    /**
     * Sent to the service center as a string, so the default 2 becomes "2". Used only when status
     * is 2 and isOpenService is true.
     */
    var serviceLevelType = 2
    var isOpenService = false
    override fun getContentViewId(): Int {
        return R.layout.item_center_bean
    }

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        val rv_center = holder.getView(R.id.rv_center) as RecyclerView?
        val adapter = PrivilegeAdapter()
        adapter.setNewInstance(datas)
        adapter.setCount(couponCount)
        // If the layout has no rv_center view, the adapter is built but never attached.
        rv_center?.setAdapter(adapter)
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val temp = adapter.data.get(position) as PrivilegeData
            // Dispatch matches the exact label text. An entry whose name matches no branch does
            // nothing on tap.
            when (temp.name) {
                "优惠券" -> context.startActivity(
                    Intent(
                        context, MyCouponActivity::class.java
                    )
                )
                "品牌预约" -> WechatShareHelper.getInstance()
                    .launchMiniProgram("/subpages/my/brandAppointment")
                "权益中心" -> context.startActivity(
                    Intent(
                        context, EquityCenterActivity::class.java
                    )
                )
                "联系客服" -> {
                    // Status 1 opens a contact dialog. Status 2 opens the service center only when
                    // isOpenService is set. Any other status ignores the tap.
                    val status = UserSession.getInstance().getStatus()
                    if (status == 1) {
                        val contactDialog = ContactDialog.newInstance()
                        // Requires the bound context to be an AppCompatActivity; otherwise this
                        // cast throws ClassCastException.
                        contactDialog.showOn(context as AppCompatActivity)
                    } else if (status == 2 && isOpenService) {
                        Navigator.openServiceCenter(context, serviceLevelType.toString())
                    }
                }
                "领券中心" -> context.startActivity(
                    Intent(
                        context, GetCouponCenterActivity::class.java
                    )
                )
            }
        })
    }
}
