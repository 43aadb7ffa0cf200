/*
 * Launches the app and checks that its first screen is the splash showing the expected text. It
 * then resolves one ARouter path to its target class without opening it, which shows the route
 * table is registered at start.
 */
package cn.teldatro.youxuanapp

import cn.teldatro.youxuanapp.business.splash.SplashActivity
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun appStartsOnTheSplashScreen() {
        val splash = launch().get()
        assertTrue(splash is SplashActivity)
        assertTrue(texts(splash.window.decorView).contains("优选"))
        val postcard = ARouter.getInstance().build("/disable/DisableActivity")
        LogisticsCenter.completion(postcard)
        assertEquals("DisableActivity", postcard.destination.simpleName)
    }
}
