package cn.teldatro.youxuanapp.common.utils

/**
 * The step AppInitializer runs before it builds the OkHttp and Retrofit builders. Nothing in the
 * app's code names any work for it: the builders take all their settings themselves.
 */
object NetworkSetupHelper {
    fun prepare() {
    }
}
