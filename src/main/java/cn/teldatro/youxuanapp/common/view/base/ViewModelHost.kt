package cn.teldatro.youxuanapp.common.view.base

/**
 * viewModel 持有宿主基类
 */
abstract class ViewModelHost<VM : ViewModelBase> : ViewModelBase()
