package cn.teldatro.youxuanapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.startup.InitializationProvider
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * Base of the app's tests: the stub backend runs (its URL is the app's API base URL through the
 * `youxuan.api.base` setting) and is reset before each test; the app starts as it does on a device
 * (TeldaTroApplication and the androidx.startup initializers from the manifest).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.ensureStarted()
            // No stream is served here: the live room's player is pointed at this machine
            System.setProperty("youxuan.live.url", "rtmp://127.0.0.1:1935/livetv/hunantv")
        }
    }

    @Before
    fun resetState() {
        // A device starts each run in a new process; here the classes stay loaded between tests,
        // so the process-wide holders of the previous test's Application are pointed at this one.
        for (c in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            c.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        for ((name, value) in listOf("contextLazy" to app, "resourcesLazy" to app.resources)) {
            val lazy = AppContextHolder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, value)
        }
        // The system creates the manifest's providers when the app starts; Robolectric doesn't.
        // androidx.startup keeps the initializers it ran in a static instance: drop the last test's.
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.teldatro.youxuanapp.androidx-startup")
        // A new process also starts with no session object and no EventBus subscribers of the last test's screens.
        UserSession::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (org.simple.eventbus.EventBus::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
            .get(org.simple.eventbus.EventBus.getDefault()) as MutableMap<*, *>).clear()
        StubServer.reset()
        UserSession.instance.logout()
    }

    /**
     * Requests a test leaves in flight would meet the next test's fresh server as an expired session, and the
     * app's answer to that (ApiManager.cancelAll) would cancel the next test's calls: a test ends with them.
     */
    @After
    fun cancelLeftRequests() {
        cn.teldatro.youxuanapp.common.network.ApiManager.instance.cancelAll()
    }

    val app get() = RuntimeEnvironment.getApplication() as TeldaTroApplication

    /** Logs in through the app's own login API and stores the session as the login screen does (seed users in stubs/server-data.json). */
    fun signIn(account: String = "13800000001", password: String = "123456") {
        val api = cn.teldatro.youxuanapp.common.network.ApiManager.instance.retrofit.create(cn.teldatro.youxuanapp.business.login.LoginApi::class.java)
        val result = kotlinx.coroutines.runBlocking { api.loginByAccount(mapOf("password" to password, "account" to account)) }
        UserSession.instance.loginBean = checkNotNull(result.data) { "login refused: ${result.msg}" }
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Lets posted and delayed work on the main looper run, [ms] of simulated time. */
    fun advance(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
    }

    /** Runs [tap] and waits until [answers] holds another value than before. */
    fun newAnswerAfter(answers: androidx.lifecycle.LiveData<*>, tap: () -> Unit) {
        val before = answers.value
        tap()
        waitUntil { answers.value !== before }
    }

    /**
     * A slow network: the request to [path] that [first] makes answers only once [then] has run, the others at
     * once, so it comes in last and is then handled. Answers already on their way come in before.
     */
    fun holdingFirst(path: String, first: () -> Unit, then: () -> Unit) {
        repeat(5) { Thread.sleep(100); advance(100) }
        val holding = java.util.concurrent.atomic.AtomicBoolean(true)
        val arrived = java.util.concurrent.CountDownLatch(1)
        val held = java.util.concurrent.CountDownLatch(1)
        val api = cn.teldatro.youxuanapp.common.network.ApiManager.instance
        val retrofit = api.retrofit
        val lazy = api.javaClass.getDeclaredField("retrofit\$delegate").apply { isAccessible = true }.get(api)
        val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        value.set(lazy, retrofit.newBuilder().client((retrofit.callFactory() as okhttp3.OkHttpClient).newBuilder().addInterceptor { chain ->
            if (chain.request().url.encodedPath == path && holding.getAndSet(false)) {
                arrived.countDown()
                held.await(10, java.util.concurrent.TimeUnit.SECONDS)
            }
            chain.proceed(chain.request())
        }.build()).build())
        try {
            first()
            waitUntil { arrived.count == 0L }
            then()
        } finally {
            held.countDown()
            value.set(lazy, retrofit)
        }
        repeat(5) { Thread.sleep(100); advance(100) }
    }

    /** Starts the launcher activity named by the manifest. */
    fun launch(): ActivityController<Activity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Starts the activity that [from] asked for last, as the system would. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next: Intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        check(next.component?.className == cls.name) { "started ${next.component?.className}, not ${cls.name}" }
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** The texts of the visible text views under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        val kids = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return own + kids
    }
}
