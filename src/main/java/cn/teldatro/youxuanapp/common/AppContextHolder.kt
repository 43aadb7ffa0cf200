/*
 * Keeps the application Context in one process-wide holder and offers shortcuts to strings,
 * colours, drawables and SharedPreferences through it. attach must run before any other call: the
 * companion reads the context through a lazy that caches whatever attach stored first, and reading
 * it earlier throws because the lateinit field is still unset. Preference helpers default to the
 * private file named "Application", and writes go through apply.
 */
package cn.teldatro.youxuanapp.common

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import cn.teldatro.youxuanapp.common.utils.UserSession

/**
 * The wrapper starts with no base context and attach supplies one only the first time; later
 * attach calls change appContext but neither the wrapper's base nor the companion's already cached
 * context.
 */
class AppContextHolder private constructor() : ContextWrapper(null) {
    private lateinit var appContext: Context
    fun attach(context: Context): AppContextHolder {
        this.appContext = context
        if (baseContext == null) attachBaseContext(context)
        return this
    }

    val context: Context get() = appContext

    fun getResString(id: Int, vararg args: Any?): String = AppUtils.getResString(id, *args)

    fun putString(key: String, value: String) = AppUtils.putString(key, value)

    object ColorUtils {
        fun getColor(id: Int): Int = AppUtils.getColor(id)
    }

    /**
     * The nested object is set up on first access, so the single holder is created only when the
     * companion first asks for it.
     */
    private object InstanceHolder {
        val instance = AppContextHolder()
    }

    companion object AppUtils {
        val instance = InstanceHolder.instance

        @JvmName("getInstanceContext")
        fun getInstance(): Context = context

        @JvmName("getContextValue")
        fun getContext(): Context = context

        val appCtx: Context get() = context

        val appContext: Context get() = context

        val shopId: String get() = UserSession.getShopId()

        @JvmName("getAppContextValue")
        fun getAppContext(): Context = context
        private val contextLazy = lazy { appHolder.appContext }
        private val resourcesLazy = lazy<Resources> { appHolder.appContext.resources }

        val appHolder: AppContextHolder
            get() = instance

        val context: Context
            get() = contextLazy.value

        /**
         * Android returns the same SharedPreferences object for a given name, so repeated calls do
         * not reread the file.
         */
        fun getPrefs(name: String = "Application"): SharedPreferences {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE)
        }

        fun getEditor(name: String = "Application"): SharedPreferences.Editor {
            return getPrefs(name).edit()
        }

        fun getPrefString(key: String, defValue: String?): String? {
            return getPrefs().getString(key, defValue)
        }

        fun putPrefString(key: String, value: String) {
            // apply updates memory at once and writes to disk in the background, so a following
            // read already sees the new value.
            getEditor().putString(key, value).apply()
        }

        fun removePref(key: String) {
            getEditor().remove(key).apply()
        }

        fun getString(id: Int, vararg args: Any?): String {
            return context.getString(id, *args)
        }

        fun getColor(id: Int): Int {
            return ContextCompat.getColor(context, id)
        }

        fun getDrawable(id: Int?): Drawable? {
            // A null id gives null without touching resources.
            return if (id != null) ContextCompat.getDrawable(context, id) else null
        }

        fun getResString(id: Int, vararg args: Any?): String = getString(id, *args)

        fun getResColor(id: Int): Int = getColor(id)

        fun getPref(): SharedPreferences = getPrefs()

        fun putString(key: String, value: String) = putPrefString(key, value)

        /**
         * The formatted string resource read as HTML, so colour markup in it shows.
         */
        fun formatColoredText(id: Int, vararg args: Any?): CharSequence =
            HtmlCompat.fromHtml(getString(id, *args), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
