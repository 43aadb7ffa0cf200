/*
 * Lets a screen show a loading indicator, with the message defaulting to the app_loading string
 * resource.
 */
package cn.teldatro.youxuanapp.common.base

import androidx.lifecycle.ViewModel
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R

interface LoadingView<out VM : ViewModel> {
    fun showLoading(message: String? = AppContextHolder.getResString(R.string.app_loading))
}
