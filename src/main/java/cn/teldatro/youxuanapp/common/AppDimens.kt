// Stand-in for R aliases: dimensions of the spec dialog (R.dimen).
package cn.teldatro.youxuanapp.common

object AppDimens {
    const val specTitleMarginTop = R.dimen.specTitleMarginTop
    const val specValueMarginTop = R.dimen.specValueMarginTop
}
