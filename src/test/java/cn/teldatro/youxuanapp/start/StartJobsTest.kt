/*
 * Walks the app's start-up under Robolectric against StubServer, whose answers each test changes
 * by key ("versions", "app", "session") and whose stored "users" it reads back. dialog finds the
 * showing dialog that holds a view id, clickText clicks a visible label inside it, and
 * startThroughConsent goes from launch through the consent dialog to the screen the splash opens.
 * Most tests begin from that screen. Results are read from started intents, toasts, shown dialogs,
 * preferences and UserSession. WeChat's replies are fed in through the WeChat SDK's message
 * channel, and the request log is caught with a planted Timber tree.
 */
package cn.teldatro.youxuanapp.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.login.LoginActivity
import cn.teldatro.youxuanapp.business.login.viewmodel.LoginViewModel
import cn.teldatro.youxuanapp.business.splash.UpdateBean
import cn.teldatro.youxuanapp.business.webview.WebViewActivity
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.ui.DisableActivity
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** The start: splash, consent, login (password and WeChat), update download and session expiry. */
class StartJobsTest : AppTest() {

    /** The showing dialog that holds the view [id] (the consent dialog: tv_msg; the update dialog: tv_percent). */
    private fun dialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * Depth-first search for a shown TextView whose text equals the label exactly; isShown skips
     * hidden copies, and a miss fails listing every text found, to show what the screen held.
     */
    private fun View.clickText(text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
        else if (v is android.view.ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        checkNotNull(find(this)) { "no \"$text\" in ${texts(this)}" }.performClick()
    }

    /** Launcher → version check → consent dialog → "同意" → the screen splash routes to after its second. */
    private fun <T : Activity> startThroughConsent(cls: Class<T>): T {
        val splash = launch().get()
        // The consent dialog comes after the version check, so its appearance is waited for.
        waitUntil { dialog(R.id.tv_msg) != null }
        dialog(R.id.tv_msg)!!.window!!.decorView.clickText("同意")
        // After 同意 the splash waits one second before routing and finishing, which this advance
        // covers.
        advance(1000)
        assertTrue(splash.isFinishing)
        return follow(splash, cls)
    }

    /** MainActivity asks for its permissions on start; the prompts are not what a test follows. */
    private fun skipPermissionPrompts() {
        // peekNextStartedActivity only looks while nextStartedActivity takes, so queued permission
        // requests are dropped one by one until another intent, or none, is next.
        while (shadowOf(app).peekNextStartedActivity()?.action == permissionPrompt) shadowOf(app).nextStartedActivity
    }

    private val permissionPrompt = "android.content.pm.action.REQUEST_PERMISSIONS"

    private fun LoginActivity.fillAndSubmit(account: String, password: String, tick: Boolean = true) {
        // select toggles on each click, so a call with tick = false keeps whatever state the box
        // already has.
        if (tick) findViewById<View>(R.id.select).performClick()
        findViewById<EditText>(R.id.etAccount).setText(account)
        findViewById<EditText>(R.id.etPass).setText(password)
        findViewById<View>(R.id.tvLogin).performClick()
    }

    /**
     * Two releases, 1.0.0 and a newer 1.1.0 whose 300000-byte file the download tests check by
     * size.
     */
    private fun setNewerVersion(isForce: Int) = StubServer.set(
        "versions", """[{"version":"1.0.0","content":"旧版","isForce":0,"apkSize":1024},
            {"version":"1.1.0","content":"新版本上线","isForce":$isForce,"apkSize":300000}]"""
    )

    @Test
    fun versionCheckShowsConsentWithLinksAndPassesUpdateInfoOn() {
        val splash = launch().get()
        waitUntil { dialog(R.id.tv_msg) != null }
        val root = dialog(R.id.tv_msg)!!.window!!.decorView
        assertTrue(texts(root).containsAll(listOf("服务协议和隐私政策", "暂不使用", "同意")))
        val msg = root.findViewById<TextView>(R.id.tv_msg).text as Spanned
        val links = msg.getSpans(0, msg.length, ClickableSpan::class.java)
        // The message holds two clickable spans, the agreement first and the privacy policy
        // second; each opens WebViewActivity with its URL in "agreement_url".
        assertEquals(listOf("《服务协议》", "《隐私政策》"), links.map { msg.subSequence(msg.getSpanStart(it), msg.getSpanEnd(it)).toString() })
        links[0].onClick(root)
        assertEquals(ApiConfig.agreementUrl, follow(splash, WebViewActivity::class.java).intent.getStringExtra("agreement_url"))
        links[1].onClick(root)
        assertEquals(ApiConfig.secretUrl, follow(splash, WebViewActivity::class.java).intent.getStringExtra("agreement_url"))

        root.clickText("同意")
        advance(1000)
        val login = follow(splash, LoginActivity::class.java)
        // With no newer version on the server, the update info passed to login names 1.0.0 with
        // isUpdate 0.
        val update = login.intent.getSerializableExtra("updateInfo") as UpdateBean
        assertEquals("1.0.0", update.newlyVersion)
        assertEquals(0, update.isUpdate)
        assertEquals(1, UserSession.instance.status)
    }

    @Test
    fun decliningTheConsentClosesTheSplashAndOpensNothing() {
        val splash = launch().get()
        waitUntil { dialog(R.id.tv_msg) != null }
        dialog(R.id.tv_msg)!!.window!!.decorView.clickText("暂不使用")
        advance(1000)
        assertTrue(splash.isFinishing)
        assertNull(dialog(R.id.tv_msg))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun splashRoutesAStoredLoginToMainAndAClosedShopToDisable() {
        signIn()
        val main = startThroughConsent(MainActivity::class.java)
        // MainActivity's first start is its permission request.
        assertEquals(permissionPrompt, shadowOf(main).peekNextStartedActivity().action)
        // shopDisable getting a value means the shop check has answered; for this account nothing
        // but permission prompts is started.
        waitUntil { main.viewModel.shopDisable.value != null }
        skipPermissionPrompts()
        assertNull(shadowOf(app).nextStartedActivity)

        // The second account's shop is closed, so the splash chain ends on DisableActivity.
        signIn("13800000002", "abc123")
        val closedMain = startThroughConsent(MainActivity::class.java)
        // Prompts are dropped on each round of the wait, since they can be queued ahead of the
        // DisableActivity start.
        waitUntil { skipPermissionPrompts(); shadowOf(app).peekNextStartedActivity() != null }
        val disable = follow(closedMain, DisableActivity::class.java)
        assertTrue(texts(disable.window.decorView).any { "停业小店" in it })
    }

    @Test
    fun passwordLoginStoresTheSessionBindsPushAndOpensMain() {
        val login = startThroughConsent(LoginActivity::class.java)
        // Without the "app" answer and WeChat package set up as in the WeChat test, the password
        // form shows and the WeChat button is hidden.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.clLogin).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.llWX).visibility)
        login.fillAndSubmit("13800000001", "123456")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        follow(login, MainActivity::class.java)
        assertTrue(login.isFinishing)
        assertEquals("10001", UserSession.instance.loginBean!!.userId)
        // The saved "loginUser" preference carries the same token UserSession returns.
        assertTrue(AppContextHolder.getPref().getString("loginUser", null)!!.contains(UserSession.getToken()!!))
        // Sent with the new X-AUTH-TOKEN: the server binds JPush's id to the logged-in user.
        val registrationId = JPushInterface.getRegistrationID(app)
        // Polls the stored users until the record holds this device's JPush registration id.
        waitUntil { StubServer.get("users").contains("\"registrationId\":\"$registrationId\"") }
        assertEquals("10001", app.getSharedPreferences("jpush", 0).getString("alias", null))
    }

    @Test
    fun loginFormRefusesWithoutAgreementOrFieldsAndShowsTheServersMessage() {
        val login = startThroughConsent(LoginActivity::class.java)
        val tip = login.findViewById<View>(R.id.iv_loading)
        assertEquals(View.GONE, tip.visibility)
        // The box starts unticked, so this submit is refused with the loading tip shown and no
        // toast; the next call ticks it, and the later tick = false calls keep it ticked.
        login.fillAndSubmit("13800000001", "123456", tick = false)
        advance(100)
        assertEquals(View.VISIBLE, tip.visibility)
        assertNull(ShadowToast.getLatestToast())

        login.fillAndSubmit("", "123456")
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast())
        login.fillAndSubmit("13800000001", "", tick = false)
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        login.fillAndSubmit("13800000001", "wrong", tick = false)
        // The wrong password is only known from the server's reply, so its message arrives
        // asynchronously.
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(UserSession.instance.loginBean)
    }

    /** Hands WXEntryActivity WeChat's answer to an auth request, the way the WeChat app sends it. */
    private fun wechatAnswers(errCode: Int, code: String? = null, state: String? = "none") {
        val bundle = Bundle()
        // SendAuth.Resp writes errCode, code and state into the bundle, next to the token key
        // WeChat's messages carry.
        SendAuth.Resp().also { it.errCode = errCode; it.code = code; it.state = state }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().also { it.targetPkgName = app.packageName; it.bundle = bundle; it.content = "weixin://sendresp" })
    }

    @Test
    fun wechatLoginSendsTheAuthCodeAndOpensMain() {
        // With isAudit 0 and a "com.tencent.mm" package installed, the login screen shows the
        // WeChat button instead of the password form.
        StubServer.set("app", """{"isAudit":0}""")
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = "com.tencent.mm" })
        val splash = launch().get()
        // No consent dialog: the splash goes on a second after the version check answers.
        waitUntil { advance(1000); shadowOf(app).peekNextStartedActivity() != null }
        val login = follow(splash, LoginActivity::class.java)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.llWX).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.clLogin).visibility)
        login.findViewById<View>(R.id.select).performClick()
        login.findViewById<View>(R.id.llWX).performClick()
        // The WeChat app opens with the auth request; it answers with a code for that request's state.
        val toWechat = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", toWechat?.component?.packageName)
        // The request asks for the snsapi_userinfo scope; its state is read from the same intent
        // and echoed back in the answer.
        assertTrue(toWechat.getStringExtra("_wxapi_sendauth_req_scope")!!.contains("snsapi_userinfo"))

        wechatAnswers(0, "wx-code-10001", toWechat.getStringExtra("_wxapi_sendauth_req_state"))
        val entry = follow(login, WXEntryActivity::class.java)
        // WXEntryActivity finishes once it has handled the answer, while login goes on to
        // MainActivity.
        assertTrue(entry.isFinishing)
        waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        assertEquals("10001", UserSession.instance.loginBean!!.userId)
    }

    @Test
    fun wechatRefusalsAndUnknownCodesLeaveTheUserOnLogin() {
        StubServer.set("app", """{"isAudit":0}""")
        val splash = launch().get()
        // No consent dialog: the splash goes on a second after the version check answers.
        waitUntil { advance(1000); shadowOf(app).peekNextStartedActivity() != null }
        val login = follow(splash, LoginActivity::class.java)
        // -2 and -4 are the WeChat SDK's user-cancel and auth-denied codes, each shown as its own
        // toast.
        for ((err, toast) in listOf(-2 to "您已取消微信授权", -4 to "您已拒绝微信授权")) {
            wechatAnswers(err)
            follow(login, WXEntryActivity::class.java)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // A successful answer whose code the server has bound to no account ends in the server's
        // message and no session.
        wechatAnswers(0, "wx-code-unbound")
        follow(login, WXEntryActivity::class.java)
        waitUntil { ShadowToast.getTextOfLatestToast() == "该微信未绑定账号" }
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(UserSession.instance.loginBean)
    }

    @Test
    fun wechatLoginSendsNoAppSecret() {
        // The app's request log (HttpLoggingInterceptor through Timber) shows each body as sent.
        val logged = java.util.concurrent.CopyOnWriteArrayList<String>()
        val tree = object : timber.log.Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged.add(message) }
        }
        timber.log.Timber.plant(tree)
        try {
            val vm = LoginViewModel()
            newAnswerAfter(vm.loginResult) { vm.loginByWechat("wx-code-10001") }
        } finally {
            // Uprooting in finally keeps the tree out of later tests even when the request throws.
            timber.log.Timber.uproot(tree)
        }
        // single fails if the code appears in no logged line or in more than one.
        val body = logged.single { "wx-code-10001" in it }
        // The body doubles as the failure message, so a failing run shows what was sent.
        assertFalse(body, "secret" in body)
    }

    @Test
    fun optionalUpdateOnLoginDownloadsTheFileWithProgress() {
        setNewerVersion(isForce = 0)
        val login = startThroughConsent(LoginActivity::class.java)
        // The optional update dialog shows over login and is found by its percent view.
        val update = dialog(R.id.tv_percent)!!
        val root = update.window!!.decorView
        assertTrue(texts(root).containsAll(listOf("新版本上线", "V1.1.0", "暂不更新")))
        root.clickText("立即更新")
        waitUntil { !update.isShowing }
        assertEquals("100%", root.findViewById<TextView>(R.id.tv_percent).text.toString())
        // The file is saved as youxuan.apk in the external cache, or the internal one when there
        // is none; its length must equal 1.1.0's apkSize of 300000.
        val apk = File(login.externalCacheDir ?: login.cacheDir, "youxuan.apk")
        assertEquals(300000L, apk.length())
    }

    @Test
    fun forcedUpdateOnMainHidesLaterAndStaysOpen() {
        setNewerVersion(isForce = 1)
        signIn()
        startThroughConsent(MainActivity::class.java)
        val update = dialog(R.id.tv_percent)!!
        val root = update.window!!.decorView
        assertFalse(texts(root).contains("暂不更新"))
        root.clickText("立即更新")
        waitUntil { root.findViewById<TextView>(R.id.tv_percent).text.toString() == "100%" }
        // A moment after reaching 100% the forced dialog is still showing, whereas the optional
        // one closes.
        advance(100)
        assertTrue(update.isShowing)
    }

    @Test
    fun forcedUpdateWhoseDownloadFailsCanBeTriedAgain() {
        setNewerVersion(isForce = 1)
        signIn()
        startThroughConsent(MainActivity::class.java)
        val update = dialog(R.id.tv_percent)!!
        val root = update.window!!.decorView
        // the download breaks off: the server no longer has the file
        StubServer.set("versions", """[{"version":"1.0.0","content":"旧版","isForce":0,"apkSize":1024}]""")
        root.clickText("立即更新")
        waitUntil { ShadowToast.getTextOfLatestToast() == "下载失败，请重试" }
        // The failed forced download keeps the dialog up, and once 1.1.0 is back a second click
        // finishes it.
        assertTrue(update.isShowing)
        setNewerVersion(isForce = 1)
        root.clickText("立即更新")
        waitUntil { root.findViewById<TextView>(R.id.tv_percent).text.toString() == "100%" }
    }

    @Test
    fun anExpiredSessionLogsOutAndOpensLogin() {
        signIn()
        // A ttl of zero makes the stored token expire at once.
        StubServer.set("session", """{"ttlSeconds":0}""")
        // The splash's own shop check is the first request with the stored token.
        val splash = launch().get()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).peekNextStartedActivity()
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        // CLEAR_TASK makes LoginActivity the only activity left in the task.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(splash.isFinishing)
        assertNull(UserSession.instance.loginBean)
        follow(splash, LoginActivity::class.java)
    }
}
