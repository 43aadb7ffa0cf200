/*
 * Singleton click listener that reports the click to GrowingIO, then opens the order list route
 * with "current" set to 1 in its Bundle.
 */
package cn.teldatro.youxuanapp.business.mine

import android.os.Bundle
import android.view.View
import cn.teldatro.youxuanapp.common.utils.Navigator
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

object WaitForPayClickListener : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val bundle = Bundle()
        bundle.putInt("current", 1)
        Navigator.navigate("/app/orderListActivity", bundle)
    }
}
