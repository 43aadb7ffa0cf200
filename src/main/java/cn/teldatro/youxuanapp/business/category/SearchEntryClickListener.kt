/*
 * Provides a single shared click listener that reports the click to VdsAgent and then opens the
 * search page by its route path.
 */
package cn.teldatro.youxuanapp.business.category

import android.view.View

import cn.teldatro.youxuanapp.common.router.RouterClient

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

object SearchEntryClickListener : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        RouterClient.start("/Search/PageActivity")
    }
}
