package cn.teldatro.youxuanapp.common.utils

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.net.model.LoginBean
import com.qiyukf.unicorn.api.Unicorn

class UserSession {

    var token: String = ""

    var loggedIn: Boolean = false

    private var loginBean: LoginBean? = null

    private var useTestAccount = false

    var status: Int = 2

    /**
     * Volatile because it is read and written from more than one thread.
     */
    @Volatile
    var lastActiveTime: Long = System.currentTimeMillis()

    companion object {
        private var instance: UserSession? = null

        // Lazily creates the one shared session, and the lock keeps two threads from each creating
        // one.
        fun getInstance(): UserSession {
            if (instance == null) {
                synchronized(UserSession::class) {
                    if (instance == null) {
                        instance = UserSession()
                    }
                }
            }
            return instance!!
        }

        fun getShopId(): String {
            // An empty string when no user is stored.
            return getInstance().getLoginBean()?.shopId ?: ""
        }
    }

    /**
     * The result is cached once found. A null result is not cached, so every call re-reads
     * preferences until a user is stored.
     */
    fun getLoginBean(): LoginBean? {
        if (loginBean == null) {
            if (useTestAccount) {
                loginBean = LoginBean(
                        "65656631",
                        "YOUR_TEST_TOKEN",
                        "4707755"
                )
            } else {
                val userString = AppContextHolder.getPref().getString("loginUser", null)
                if (userString != null) {
                    // Two steps: the stored text is parsed to a String, which is then parsed to a
                    // LoginBean. setLoginBean writes the same nested form.
                    val json = MoshiProvider.moshi.c(String::class.java).fromJson(userString)
                    if (json != null) {
                        MoshiProvider.moshi.c(LoginBean::class.java).fromJson(json)?.let {
                            loginBean = it
                        }
                    }
                }
            }
        }
        return loginBean
    }

    fun setLoginBean(loginBean: LoginBean) {
        // The cache is set before the asynchronous apply(), so reads in this process see the new
        // user at once.
        this.loginBean = loginBean
        val json = MoshiProvider.moshi.d<LoginBean>(loginBean.javaClass).toJson(loginBean)
        AppContextHolder.getEditor().putString("loginUser", MoshiProvider.moshi.d<String>(json.javaClass).toJson(json)).apply()
    }

    fun logout() {
        // The preference is removed before the cache is cleared. Otherwise the next getLoginBean
        // would reload the old user from disk.
        AppContextHolder.removePref("loginUser")
        this.loginBean = null
        Unicorn.logout()
    }

}
