/*
 * Holds the logged-in user for the process in a lazily created singleton. The login lives in
 * memory and is persisted to shared preferences under "loginUser" as JSON text that is itself
 * encoded as a JSON string. getLoginBean reloads it on first access, and logout removes both
 * copies and logs out of Unicorn. The token field is separate from getToken(), which reads the
 * stored login. JvmName annotations keep the generated property accessors from clashing with the
 * explicit getters and setters.
 */
package cn.teldatro.youxuanapp.common.utils

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.net.model.LoginBean
import com.qiyukf.unicorn.api.Unicorn

class UserSession {

    @get:JvmName("tokenText")
    var token: String = ""

    @get:JvmName("shopDisabledState") @set:JvmName("shopDisabledState")
    var shopDisabled: Boolean = false

    private var storedLoginBean: LoginBean? = null

    /**
     * The stored login, read through getLoginBean; setting one stores it like setLoginBean.
     */
    var loginBean: LoginBean?
        @JvmName("loginBeanValue") get() = getLoginBean()
        /**
         * Assigning null is ignored, so it never clears the login; logout does that.
         */
        @JvmName("loginBeanValue") set(value) {
            value?.let { setLoginBean(it) }
        }

    /**
     * When true, getLoginBean fills the session with a fixed LoginBean instead of reading
     * preferences.
     */
    private var useTestAccount = false

    @get:JvmName("statusValue") @set:JvmName("statusValue")
    var status: Int = 2

    /**
     * Volatile, so a write from one thread is visible to reads on other threads.
     */
    @Volatile
    @get:JvmName("lastActiveTimeValue") @set:JvmName("lastActiveTimeValue")
    var lastActiveTime: Long = System.currentTimeMillis()

    companion object {
        private var sInstance: UserSession? = null

        @get:JvmName("instanceValue")
        val instance: UserSession get() = getInstance()

        fun instance(): UserSession = getInstance()

        fun get(): UserSession = getInstance()

        // Checks once without the lock and again inside it, so concurrent first calls create one
        // instance and later calls skip the lock.
        fun getInstance(): UserSession {
            if (sInstance == null) {
                synchronized(UserSession::class) {
                    if (sInstance == null) {
                        sInstance = UserSession()
                    }
                }
            }
            return sInstance!!
        }

        fun getShopId(): String {
            // Gives an empty string when no login is stored.
            return getInstance().getLoginBean()?.shopId ?: ""
        }

        @get:JvmName("shopIdValue")
        val shopId: String get() = getShopId()

        fun shopId(): String = getShopId()

        fun getCurrentShopId(): String = getShopId()

        fun getOId(): String = getShopId()

        fun getToken(): String? = getInstance().getToken()
    }

    fun getLoginBean(): LoginBean? {
        // Preferences are read only while nothing is cached. If there is no saved entry or it
        // decodes to null, nothing is cached, and the next call reads preferences again.
        if (storedLoginBean == null) {
            if (useTestAccount) {
                storedLoginBean = LoginBean(
                        "65656631",
                        "YOUR_TEST_TOKEN",
                        "4707755"
                )
            } else {
                val userString = AppContextHolder.getPref().getString("loginUser", null)
                if (userString != null) {
                    val json = MoshiProvider.moshi.adapter(String::class.java).fromJson(userString)
                    if (json != null) {
                        MoshiProvider.moshi.adapter(LoginBean::class.java).fromJson(json)?.let {
                            storedLoginBean = it
                        }
                    }
                }
            }
        }
        return storedLoginBean
    }

    fun setLoginBean(loginBean: LoginBean) {
        this.storedLoginBean = loginBean
        // The bean is serialized to JSON, and that text is serialized again as a JSON string,
        // matching the two-step decode in getLoginBean. apply() writes the preference
        // asynchronously.
        val json = MoshiProvider.moshi.adapter<LoginBean>(loginBean.javaClass).toJson(loginBean)
        AppContextHolder.getEditor().putString("loginUser", MoshiProvider.moshi.adapter<String>(json.javaClass).toJson(json)).apply()
    }

    fun logout() {
        // Removes the saved copy as well as the memory copy, so the next getLoginBean has nothing
        // to reload.
        AppContextHolder.removePref("loginUser")
        this.storedLoginBean = null
        Unicorn.logout()
    }

    fun clear() = logout()

    fun clearLogin() = logout()

    fun clearLoginInfo() = logout()

    fun clearUserInfo() = logout()

    fun isShopDisabled(): Boolean = shopDisabled

    fun setShopDisabled(shopDisabled: Boolean) {
        this.shopDisabled = shopDisabled
    }

    fun getStatus(): Int = status

    fun setStatus(status: Int) {
        this.status = status
    }

    fun getLastActiveTime(): Long = lastActiveTime

    fun setLastActiveTime(time: Long) {
        lastActiveTime = time
    }

    val userLastSaveTime get() = lastActiveTime

    /**
     * The token of the stored login; null when nobody is logged in.
     */
    fun getToken(): String? = getLoginBean()?.token

}
