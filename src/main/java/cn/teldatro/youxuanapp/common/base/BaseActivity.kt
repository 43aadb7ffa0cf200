/*
 * Gives screens a shared base that pairs one content layout with a view model of the subclass's
 * first type argument. onCreate resolves that view model, sets the base layout and inflates the
 * subclass layout into it, below an optional title bar. The view model has to exist before
 * inflateContent runs, because the title bar binding and the back-click observer both read it. Its
 * uiState then drives a counted loading dialog and onError, and its shopDisable value can route to
 * a disabled-shop screen. The activity also keeps a coroutine scope tied to start and stop, a
 * cache of state layouts per view and a pinned font scale, and it hides the keyboard on taps
 * outside a focused text field.
 */
package cn.teldatro.youxuanapp.common.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.teldatro.youxuanapp.common.BindingIds
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.databinding.LoadingBinding
import cn.teldatro.youxuanapp.common.databinding.SpecDialogBaseBinding
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.view.state.StateWrapLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * layoutId is the subclass's own layout, inflated in inflateContent; the concrete class must
 * extend this one with a concrete VM as its first type argument, since createViewModel reads it
 * from javaClass.genericSuperclass.
 */
abstract class BaseActivity<VM : BaseViewModel>(private val layoutId: Int) : AppCompatActivity(), LoadingView<VM> {
    open lateinit var viewModel: VM
     lateinit var baseDataBinding: SpecDialogBaseBinding
    private var titleBarBinding: LoadingBinding? = null
    private lateinit var dialog: Dialog
    @Volatile
    private var loadingCount: Int = 0
    lateinit var content: View
    /**
     * Keyed by the wrapped view's hashCode, so each view gets one StateWrapLayout; cleared in
     * onDestroy.
     */
    private val stateWraps = SparseArray<StateWrapLayout>()
    /**
     * Runs on the main dispatcher; it is cancelled in onStop, so work launched here stops while
     * the screen is not visible.
     */
    open var scope = CoroutineScope(Dispatchers.Main)

    /**
     * Only an EditText counts, so a null or non-text focus gives false and the keyboard stays; the
     * comparisons are strict, so a field at left 100 with width 200 takes x in (100, 300), and x =
     * 300 counts as outside.
     */
    private fun isOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if ((v is EditText)) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            return !((event.x > left) && (event.x < right) && (event.y > top) && (event.y < bottom))
        }
        return false
    }

    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mInputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Edits the current bean, or a fresh default one, and then reassigns it so observers are
     * notified even when the same object is set back.
     */
    fun updateTitleBar(block: TitleBarBean.() -> Unit) {
        val titlebar = viewModel.titleBar.value ?: TitleBarBean()
        titlebar.block()
        viewModel.titleBar.value = titlebar
    }

    /**
     * With no argument it wraps content, so it needs inflateContent to have run; the first call
     * for a view wraps and caches it, and later calls return the cached wrapper instead of
     * wrapping again.
     */
    fun wrapState(view: View? = null): StateWrapLayout {
        val v = view ?: content
        return if (stateWraps.get(v.hashCode()) == null) {
            StateWrapLayout.Wrapper.wrapState(v).apply {
                stateWraps.put(
                    v.hashCode(),
                    this
                )
            }
        } else stateWraps.get(v.hashCode())
    }

    /**
     * Only stateView can wrap another view; the other aliases always wrap content.
     */
    fun stateView(view: View? = null) = wrapState(view)

    fun getStateView() = wrapState()

    fun stateController() = wrapState()

    fun pageState() = wrapState()

    /** The content's state layout, under the names the screens call it by. */
    fun statusView(): StateWrapLayout = wrapState()

    fun loadingView(): StateWrapLayout = wrapState()

    /**
     * The count rises on every call, even while the dialog is already showing, so each call needs
     * its own hideLoading; the title is only set when the dialog first opens, and later messages
     * are dropped.
     */
    override fun showLoading(msg: String?) {
        loadingCount++
        if (dialog.isShowing) return
        dialog.setTitle(msg)
        dialog.show()
        VdsAgent.showDialog(dialog)
    }

    /**
     * Acts only on ACTION_DOWN and still passes the event on, so the touched view gets it as
     * usual; subclasses opt out through shouldHideKeyboardOnTouch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (shouldHideKeyboardOnTouch() && ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val f = currentFocus
            if (isOutsideEditText(f, ev)) {
                hideKeyboard(f?.windowToken)
                f?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Keeps text from following the system font size: when fontScale is not 1.0, resources come
     * from a context built with scale 1.0, and scaledDensity is reset to density, so density 3.0
     * with scale 1.3 gives scaledDensity 3.0.
     */
    override fun getResources(): Resources {
        var res = super.getResources()
        val newConfig = res.configuration
        val metrics = res.displayMetrics
        if (newConfig.fontScale != 1.0f) {//非默认值
            newConfig.fontScale = 1.0f
            res = createConfigurationContext(newConfig).resources
            metrics.scaledDensity = metrics.density * newConfig.fontScale
        }
        return res
    }

    /**
     * Passes results on to the manager's own BaseFragment and BaseDialogFragment instances; other
     * fragments, and fragments nested inside them, are not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach {
            if (it is BaseFragment<*> || it is BaseDialogFragment<*>)
                it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Called with the message of every LoadState.Failure, whatever its load type; it does nothing
     * by default.
     */
    open fun onError(errorMsg: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.instance.push2(this)
        // Assigning this single flag replaces any other UI visibility flags on the decor view.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            val decorView = this.window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            this.window.statusBarColor = Color.parseColor("#F0F0F0")
        }
        // Must come before inflateContent, which binds this view model into the title bar and
        // observes its leftClick.
        viewModel = createViewModel()
        baseDataBinding = DataBindingUtil.setContentView(this, LayoutRes.layoutBase)
        inflateContent(baseDataBinding.root as ViewGroup)
        baseDataBinding.lifecycleOwner = this
        baseDataBinding.viewModel = viewModel
        dialog = LoadingDialog.create(this)
        // Only LoadType.Normal states open or close the dialog; other load types leave it alone.
        viewModel.uiState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    if (it.loadType == LoadType.Normal) showLoading()
                }
                is LoadState.Content -> {
                    if (it.loadType == LoadType.Normal) hideLoading()
                }
                is LoadState.Error -> {
                    if (it.loadType == LoadType.Normal) hideLoading()
                }
                is LoadState.Failure -> {
                    if (it.loadType == LoadType.Normal) hideLoading()
                    onError(it.message)
                }
            }
        })
        // The shop is loaded only for a logged-in session, but the shopDisable observer below is
        // registered in every case.
        if (UserSession.instance.loginBean != null) viewModel.loadShop()
        viewModel.shopDisable.observe(this, Observer {
            // Skipping here means neither the navigation nor the session flag update happens for
            // that screen.
            if (shouldSkipShopCheck()) return@Observer
            it?.let { b ->
                if (b.isDisabled) {
                    ARouter.getInstance().build("/disable/DisableActivity")
                        .withString("shopName", b.shopName)
                        .navigation()
                }
                // Stored for both true and false, so the session follows the latest value.
                UserSession.instance.shopDisabled = b.isDisabled
            }
        })
        // Runs last, once the view model, content, dialog and observers are all in place.
        onViewReady()
    }

    open fun shouldSkipShopCheck(): Boolean = false

    protected open fun shouldHideKeyboardOnTouch(): Boolean = true

    open fun onViewReady() {
    }

    open fun hasTitleBar(): Boolean {
        return true
    }

    override fun onDestroy() {
        ActivityStack.instance.finish2(this)
        stateWraps.clear()
        // The isInitialized check covers an onCreate that failed before the dialog was created.
        if (::dialog.isInitialized && dialog.isShowing) dialog.dismiss()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The first onStart keeps the scope made at construction; a new one is made only after
        // onStop has cancelled it.
        if (!scope.isActive) {
            scope = CoroutineScope(Dispatchers.Main)
        }
    }

    override fun onStop() {
        super.onStop()
        // The scope is made anew in onStart when the activity comes back.
        scope.cancel()
    }

    // Resolves the view model class from the subclass's first type argument
    fun <T : ViewModel> createViewModel(): T {
        // A superclass that is not parameterized makes the ParameterizedType cast throw a
        // ClassCastException.
        return ViewModelProvider(this).get(
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        )
    }

    open fun hideLoading() {
        // Clamped so that extra hides never drive the count below zero; after two shows, the first
        // hide leaves 1 and the dialog open, and the second closes it.
        loadingCount--
        if (loadingCount <= 0) {
            loadingCount = 0
            dialog.dismiss()
        }
    }

    fun setTitleBar(titleBarBean: TitleBarBean) {
        // Replaces the whole bean, unlike updateTitleBar, which keeps the unchanged fields.
        viewModel.titleBar.value = titleBarBean
    }

    open fun inflateContent(rootView: ViewGroup) {
        // Inflated without attaching, then added at an explicit index, so the title bar, when
        // present, sits at index 0 above the content at index 1.
        content = layoutInflater.inflate(layoutId, rootView, false)
        content.id = IdRes.baseContent
        if (hasTitleBar()) {
            titleBarBinding =
                DataBindingUtil.inflate(layoutInflater, LayoutRes.loadingLayout, rootView, false)
            titleBarBinding?.apply {
                this.lifecycleOwner = this@BaseActivity
                this.setVariable(
                    BindingIds.viewModel,
                    viewModel
                )
            }
            rootView.addView(
                titleBarBinding?.root,
                0,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
            rootView.addView(
                content,
                1,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            // A click delivered through viewModel.leftClick finishes this activity.
            viewModel.leftClick.observeClick(
                    object : View.OnClickListener {
                        @Instrumented
                        override fun onClick(view: View) {
                            VdsAgent.onClick(this, view)
                            finish()
                        }
                    }
                )
        } else {
            rootView.addView(
                content,
                0,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }
}
