/*
 * Singleton click listener that reports the click to GrowingIO, then opens the order list route
 * with a Bundle.
 */
package cn.teldatro.youxuanapp.business.mine

import android.os.Bundle
import android.view.View
import cn.teldatro.youxuanapp.common.utils.Navigator
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

object AllOrdersClickListener : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val bundle = Bundle()
        // "current" is 0 here; the sibling order listeners send the same route and key with only
        // this number changed, from 1 to 4.
        bundle.putInt("current", 0)
        Navigator.navigate("/app/orderListActivity", bundle)
    }

}
