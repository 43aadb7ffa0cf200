/*
 * Builds fragments on a shared wrapper layout bound to a view model, with the subclass layout
 * inserted into it. onCreate creates the view model from the first generic argument and observes
 * its uiState. Normal-type loads show and hide the host activity's loading dialog, and a counter
 * limits hides to the shows this fragment made. The call order matters: onCreate sets viewModel
 * before onCreateView binds it, and onActivityCreated adds content before initData. State layouts
 * read content, so they need that step to have run. The coroutine scope is cancelled when the
 * fragment is hidden or destroyed and rebuilt when it is shown.
 */
package cn.teldatro.youxuanapp.common.base

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.databinding.SpecDialogBaseBinding
import cn.teldatro.youxuanapp.common.view.state.StateWrapLayout

import java.lang.reflect.ParameterizedType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

abstract class BaseFragment<VM : BaseViewModel>(private val layoutId: Int) :
    Fragment(LayoutRes.FRAGMENT_BASE), LoadingView<VM> {

    /**
     * Reading this before onCreate throws, because it is lateinit.
     */
    open lateinit var viewModel: VM

    /**
     * 用于封装[content], 并绑定[viewModel].
     */
    private lateinit var baseDataBinding: SpecDialogBaseBinding

    /**
     * 存放此Fragment的正常布局.
     */
    lateinit var content: View

    /**
     * Replaced in onHiddenChanged, so callers should read it each time rather than keep a
     * reference.
     */
    open var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Keyed by the wrapped view's hashCode.
     */
    private val stateWraps = SparseArray<StateWrapLayout>()

    /**
     * Counts dialogs this fragment actually asked the host to show.
     */
    private var shownLoadingCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the observers below and before onCreateView assigns it to the binding.
        this.viewModel = createViewModel()
        viewModel.uiState.observe(
            this@BaseFragment,
            Observer<LoadState<*>> {
                when (val state = it) {
                    is LoadState.Loading -> {
                        // Other load types leave the dialog untouched.
                        if (state.loadType == LoadType.Normal) {
                            showLoading()
                        }
                    }
                    is LoadState.Content -> {
                        if (state.loadType == LoadType.Normal) {
                            dismissLoading()
                        }
                    }
                    is LoadState.Error -> {
                        if (state.loadType == LoadType.Normal) {
                            dismissLoading()
                        }
                    }
                    is LoadState.Failure -> {
                        if (state.loadType == LoadType.Normal) {
                            dismissLoading()
                        }
                        // Only Failure forwards its message to onError; Error just dismisses.
                        onError(state.message)
                    }
                }
            }
        )
        viewModel.shopDisable.observe(this@BaseFragment, ShopDisableObserver)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)
        // The wrapper view must be a data-binding layout for SpecDialogBaseBinding; the non-null
        // assertion throws otherwise.
        baseDataBinding = DataBindingUtil.bind<SpecDialogBaseBinding>(onCreateView as ViewGroup)!!
        baseDataBinding.viewModel = viewModel
        baseDataBinding.lifecycleOwner = this
        return baseDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 加载内容布局
        inflateContent(baseDataBinding.root as ViewGroup)
        // initData runs after content exists, so subclasses can use content and state layouts
        // there.
        initData()
    }

    /**
     * 释放Fragment中的资源, 比如一些图片资源需要释放.
     */
    open fun releaseResources() {}

    /**
     * 释放资源
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, scope is not rebuilt, because onHiddenChanged is the only place that creates
        // a new one.
        scope.cancel()
        stateWraps.clear()
    }

    open fun onError(onError: String?) {
    }

    override fun showLoading(loadingMsg: String?) {
        // A skipped show is not counted, so a later dismiss cannot hide a dialog another screen
        // opened.
        if (!isVisible) {
            return
        }
        val host = activity as? BaseActivity<*> ?: return
        host.showLoading(loadingMsg)
        // Example: two Loading events make the count 2, so two Content events hide twice and a
        // third returns early at 0.
        shownLoadingCount++
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // The scope is rebuilt only if hiding cancelled it, so running coroutines survive
            // repeated show calls.
            if (!scope.isActive) {
                scope = CoroutineScope(Dispatchers.Main)
            }
            return
        }
        // All coroutines in scope are cancelled once the fragment becomes hidden; the scope is
        // made anew when it is shown again.
        scope.cancel()
    }

    open fun dismissLoading() {
        if (shownLoadingCount == 0) return
        shownLoadingCount--
        (activity as? BaseActivity<*>)?.hideLoading()
    }

    /**
     * 根据第一个泛型参数创建ViewModel.
     */
    fun <T : BaseViewModel> createViewModel(): T {
        // The runtime class must directly extend a parameterized BaseFragment whose first argument
        // is a class, as in class A : BaseFragment<HomeVM>(R.layout.a); otherwise the casts throw.
        // ViewModelProvider(this) scopes the instance to this fragment.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val tClass = type as Class<T>
        return ViewModelProvider(this).get(tClass)
    }

    /**
     * 初始化数据.
     *
     * 此回调调用时机在[onActivityCreated]
     */
    open fun initData() {

    }


    /**
     * 加载内容布局
     */
    open fun inflateContent(rootView: ViewGroup) {
        // Index 0 makes content the first child, drawn before the wrapper's own children.
        content = layoutInflater.inflate(layoutId, rootView, false)
        rootView.addView(
            content,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }


    /**
     * 按view缓存其[StateWrapLayout], view为空时使用[content].
     */
    fun stateLayout(view: View? = null) = getStateWrapLayout(view)
    fun statusView(): StateWrapLayout = getStateWrapLayout()

    fun getStateWrapLayout(view: View? = null): StateWrapLayout {
        // A null view maps to content, so this needs onActivityCreated to have run. A later call
        // with content itself returns the same cached wrapper.
        val uniqueKey = view?.hashCode() ?: content.hashCode()
        return if (stateWraps.get(uniqueKey) == null) {
            val stateWrapLayout =
                StateWrapLayout.StateWrapLayoutProxy.toStateWrapLayout(view ?: content)
            stateWraps.put(uniqueKey, stateWrapLayout)
            stateWrapLayout
        } else {
            stateWraps.get(uniqueKey)
        }
    }

    /**
     * Same lookup as stateLayout and statusView.
     */
    fun getStateView(view: View? = null): StateWrapLayout = getStateWrapLayout(view)
}
