package cn.teldatro.youxuanapp.common.view.base

import cn.teldatro.youxuanapp.common.viewmodel.BaseViewModel

/**
 * viewModel 基础实体类
 */
abstract class ViewModelBase : BaseViewModel() {

}
