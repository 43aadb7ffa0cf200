package cn.teldatro.youxuanapp.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.about.AboutActivity
import cn.teldatro.youxuanapp.business.message.MessageApi
import cn.teldatro.youxuanapp.business.message.MessageListActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.AfterSaleActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.MyCouponActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.ServiceCenterActivity
import cn.teldatro.youxuanapp.common.network.ApiManager
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Robolectric

class DiagTest : MinePartTest() {
    private fun dump(name: String, a: Activity) {
        try { waitUntil(3000) { false } } catch (e: IllegalStateException) {}
        println("DIAG $name: " + texts(a.window.decorView))
        fun tree(v: View, d: Int) { println("DIAG  " + " ".repeat(d) + v.javaClass.simpleName + " vis=" + v.visibility + " " + (v as? TextView)?.text + " h=" + v.height + " id=" + (if (v.id > 0) try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "?" } else "")); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) tree(v.getChildAt(i), d + 1) }
        if (name.startsWith("About") || name.startsWith("MessageList")) tree(a.window.decorView, 0)
    }
    @Test
    fun diag() {
        signIn()
        try { println("DIAG count " + runBlocking { ApiManager.instance.retrofit.create(MessageApi::class.java).getUnreadCount() }) } catch (e: Exception) { println("DIAG count failed $e") }
        for (c in listOf(AboutActivity::class.java, MessageListActivity::class.java)) {
            try { dump(c.simpleName, Robolectric.buildActivity(c, Intent(app, c)).setup().get()) } catch (e: Throwable) { println("DIAG ${c.simpleName} failed $e"); e.printStackTrace(System.out) }
        }
    }
}
