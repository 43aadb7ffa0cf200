package cn.teldatro.youxuanapp.aftersale

import androidx.startup.InitializationProvider
import cn.teldatro.youxuanapp.AppTest
import org.junit.Before
import org.robolectric.Robolectric

/**
 * Base of this part's tests. androidx.startup keeps the initializers it has run in a process-wide
 * instance, so from a JVM's second test on the provider ran none (ARouter stayed uninitialised):
 * each test is a new app start, so that instance is dropped and the provider created again.
 */
abstract class PartTest : AppTest() {
    @Before
    fun startAppAgain() {
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.teldatro.youxuanapp.androidx-startup")
    }
}
