package cn.teldatro.youxuanapp.rest

import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.common.utils.UserSession
import org.junit.After
import org.junit.Before

/**
 * androidx.startup keeps the initializers it ran in a process-wide singleton, and here the tests
 * share one process: without a fresh one the app's start (ARouter, push, crash handler) runs only
 * for the first test. It is dropped again after each test for the classes that follow, and the
 * review-mode flag a splash sets is put back as a new process has it.
 */
abstract class RestTest : AppTest() {
    @Before
    fun startAfresh() {
        forgetStart()
        resetState()
    }

    @After
    fun forgetStart() {
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        UserSession.instance.setStatus(2)
    }
}
