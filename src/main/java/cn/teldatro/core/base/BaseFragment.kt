/*
 * Hosts a subclass layout inside a shared base layout bound to a view model, and passes loading
 * states to the host BaseActivity. onCreate builds the view model by reflection and observes its
 * viewState, onCreateView binds the base layout, and onActivityCreated then adds the subclass
 * layout and calls initData. The coroutine scope is cancelled while hidden or destroyed and
 * recreated when shown again.
 */
package cn.teldatro.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.teldatro.core.R
import cn.teldatro.core.databinding.LayoutBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VM : BaseViewModel>(private val layoutId: Int) :
    Fragment(R.layout.layout_base), BaseView<VM> {

    private lateinit var baseDataBinding: LayoutBaseBinding

    private var mRootView: View? = null

    /**
     * viewModel绑定
     */
    open lateinit var viewModel: VM

    /**
     * 作用域
     */
    open var viewScope: CoroutineScope = CoroutineScope(Dispatchers.Main)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化VM
        viewModel = createViewModel()
        // Only a Loading state with LoadType.Normal shows the dialog; any other state, including
        // Loading of another type, dismisses it.
        viewModel.viewState.observe(this) {
            if (it is ViewState.Loading && it.loadType == LoadType.Normal) {
                showLoading(it.message)
            } else {
                dismissLoading()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The constructor's layout makes super inflate layout_base, so the cast and binding depend
        // on that layout having a ViewGroup root with data binding.
        mRootView = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        baseDataBinding = DataBindingUtil.bind<ViewDataBinding>(mRootView!!)!! as LayoutBaseBinding
        // viewModel is assigned in onCreate, which runs before onCreateView.
        baseDataBinding.setViewModel(viewModel)
        baseDataBinding.lifecycleOwner = this
        return baseDataBinding.root
    }


    /**
     * 隐藏时取消携程
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // A scope cancelled on hide is inactive, so a new one replaces it; a still-active
            // scope is kept.
            if (!viewScope.isActive) {
                viewScope = CoroutineScope(Dispatchers.Main)
            }
            return
        }
        // The scope is recreated when the fragment is shown again.
        viewScope.cancel()
    }

    override fun onDestroy() {
        viewScope.cancel()
        super.onDestroy()
    }


    /**
     * 通过范型，完成VM的初始化
     */
    fun <VM : BaseViewModel> createViewModel(): VM {
        // Reads the first type argument of the direct superclass, so the subclass must directly
        // extend BaseFragment with a concrete view model, e.g. class A :
        // BaseFragment<AViewModel>(id).
        val type = javaClass.genericSuperclass as ParameterizedType
        return ViewModelProvider(this).get(type.actualTypeArguments[0] as Class<VM>)
    }

    /**
     * 关闭loading
     */
    open fun dismissLoading() {
        val baseActivity = (activity as BaseActivity<*>)
        baseActivity.dismissLoading()
    }

    /**
     * fragment需要重写返回事件
     */
    fun handBack(backCallback: () -> Unit) {
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(backCallback)
        )
    }

    /**
     * 点击返回销毁并且退出应用
     */
    fun handBackToExit() {
        handBack(ExitCallback)
    }


    /**
     * 初始化数据，在initView之后调用
     */
    open fun initData() {

    }

    /**
     * 加到[rootView]走上
     */
    open fun initView(rootView: ViewGroup) {
        val contentView = layoutInflater.inflate(layoutId, rootView, false)
        // Index 0 places the content beneath views already in the base layout.
        rootView.addView(
            contentView,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    override fun showLoading(message: String?) {
        // When not attached, activity is null.
        if (!isAdded) return
        (activity as BaseActivity<*>).showLoading(message)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so baseDataBinding is set.
        initView(baseDataBinding.root as ViewGroup)
        initData()
    }
}
