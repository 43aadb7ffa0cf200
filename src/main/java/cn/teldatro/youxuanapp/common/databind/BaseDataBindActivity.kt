/*
 * Binds an activity's content layout to a data-binding class after the base activity has filled
 * the root view, and hands the binding the activity's view model. The binding then follows the
 * activity's lifecycle. By default it also makes the status bar translucent and full screen, and
 * gives it a light or dimmed colour.
 */
package cn.teldatro.youxuanapp.common.databind

import android.graphics.Color
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import androidx.core.view.get

open class BaseDataBindActivity<VM : BaseViewModel, T : ViewDataBinding>(contentLayoutId: Int, private val variableId: Int) : BaseActivity<VM>(contentLayoutId) {
    lateinit var binding: T

    val dataBinding: T get() = binding

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // 有标题栏时，内容布局是根布局的第二个子 View
        binding = if (this.hasTitleBar()) DataBindingUtil.bind<T>(rootView[1])!! else DataBindingUtil.bind<T>(rootView[0])!!
        // Without a lifecycle owner, LiveData read by the layout's expressions would not push
        // updates into the views.
        binding.lifecycleOwner = this
        // variableId must be the generated id of a variable declared in the layout; for an id the
        // layout lacks, setVariable returns false and the view model is never bound.
        binding.setVariable(variableId, viewModel)
        if (useStatusBar()) {
            StatusBarUtils.setTranslucent(this, true)
            StatusBarUtils.enableFullScreen(this)
            if (!StatusBarUtils.trySetLightStatusBar(this, true)) {
                //不支持字体颜色变黑，则做一个半透明的遮罩
                StatusBarUtils.setStatusBarColor(this, 0x55000000)
            } else {
                StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F0"))
            }
        }
    }

    /**
     * Subclasses return false to leave the status bar as the theme sets it and skip every
     * StatusBarUtils call above.
     */
    open fun useStatusBar(): Boolean {
        return true
    }
}
