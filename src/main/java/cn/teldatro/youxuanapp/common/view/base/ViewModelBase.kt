package cn.teldatro.youxuanapp.common.view.base

import cn.teldatro.youxuanapp.common.base.BaseViewModel

/**
 * viewModel 基础实体类
 */
abstract class ViewModelBase : BaseViewModel() {

}
