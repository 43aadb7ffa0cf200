/*
 * Reads the installed version name, checks whether the active network is Wi-Fi, and resolves
 * relative image or file paths against the current server's base URL, with several aliases that
 * delegate to toAbsoluteUrl.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import cn.teldatro.youxuanapp.common.server.ServerManager

object AppUtils {

    fun getVersionName(context: Context): String {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName makes !! throw, and the catch turns that into an empty string, as
            // it does for any lookup failure.
            return packageInfo.versionName!!
        } catch (e: Exception) {
            Log.e("VersionInfo", "Exception", e)
        }
        return ""
    }

    /**
     * wifi判断
     */
    fun isWifiConnected(context: Context): Boolean {
        val cm: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mWifi: NetworkInfo? = cm.activeNetworkInfo
        return mWifi != null && mWifi.type == ConnectivityManager.TYPE_WIFI
    }

    fun toAbsoluteUrl(photoUrl: String?): String {
        if (photoUrl.isNullOrEmpty()) {
            return ""
        }
        if (photoUrl.startsWith("https://") || photoUrl.startsWith("http://")) {
            return photoUrl
        }

        // The path is appended verbatim, so any separating slash must already be on the base URL
        // or on the path.
        return ServerManager.getServer().getBaseUrl() + photoUrl
    }

    fun formatImageUrl(photoUrl: String?): String = toAbsoluteUrl(photoUrl)

    fun getFullPath(codePath: String?): String = toAbsoluteUrl(codePath)

    object UrlHelper {
        fun toAbsoluteUrl(photoUrl: String?): String = AppUtils.toAbsoluteUrl(photoUrl)
    }
}
