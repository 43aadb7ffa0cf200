/*
 * Singleton click listener that reports each click to the GrowingIO agent through VdsAgent, then
 * asks RouteUtils to open one fixed route path.
 */
package cn.teldatro.youxuanapp.business.mine

import android.view.View
import cn.teldatro.youxuanapp.common.utils.RouteUtils
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

object AfterSaleClickListener : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        RouteUtils.get().navigate("/subpages/afterSale/qyRefund")
    }

}
