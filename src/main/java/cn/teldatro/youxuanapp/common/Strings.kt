// Stand-in for R aliases: strings (R.string).
package cn.teldatro.youxuanapp.common

object Strings {
    const val loading = R.string.loading
}
