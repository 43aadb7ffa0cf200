/*
 * Binds a fragment's content layout, taken as the first child of the root view, to a data-binding
 * class. It then gives that binding the fragment as lifecycle owner and the fragment's view model
 * as the variable named by variableId.
 */
package cn.teldatro.youxuanapp.common.databind

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import cn.teldatro.youxuanapp.common.base.BaseFragment
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import androidx.core.view.get

open class BaseDataBindFragment<VM : BaseViewModel, T : ViewDataBinding>(contentLayoutId: Int, private val variableId: Int) : BaseFragment<VM>(contentLayoutId) {
    lateinit var binding: T

    val dataBinding: T get() = binding

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // 内容布局是根布局的第一个子 View
        binding = DataBindingUtil.bind<T>(rootView[0])!!
        binding.lifecycleOwner = this
        binding.setVariable(variableId, viewModel)
    }
}
