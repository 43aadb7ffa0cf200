/*
 * Singleton click listener that reports the click to GrowingIO and opens the order list route with
 * "current" set to 4, the highest value the order listeners send.
 */
package cn.teldatro.youxuanapp.business.mine

import android.os.Bundle
import android.view.View
import cn.teldatro.youxuanapp.common.utils.Navigator
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

object FinishedClickListener : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val bundle = Bundle()
        bundle.putInt("current", 4)
        Navigator.navigate("/app/orderListActivity", bundle)
    }
}
