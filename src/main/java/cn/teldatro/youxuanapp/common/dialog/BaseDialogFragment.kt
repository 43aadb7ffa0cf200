/*
 * Base for bottom-sheet style dialog fragments. onCreateView first creates the view model from the
 * subclass's type argument. It then sizes and places the dialog window from overridable
 * properties, inflates the body under an optional title bar and calls initView, then
 * onViewInflated. contentView holds only the title bar view, so createTitleBar works from initView
 * onward, and only when hasTitle is true. showOn adds the fragment under a tag built from its
 * class.
 */
package cn.teldatro.youxuanapp.common.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.StyleRes
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.beans.DialogTitleBean
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragment<VM : BaseViewModel> : DialogFragment() {
    lateinit var viewModel: VM
    var contentView: View? = null
        private set

    abstract fun initView(view: View)

    /**
     * Returns null when contentView is unset, which happens when hasTitle is false or when this is
     * called before onCreateView.
     */
    fun createTitleBar(title: String, showClose: Boolean): DialogTitleBean? {
        if (contentView != null) {
            val dialogTitleBean = DialogTitleBean()
            dialogTitleBean.titleText = contentView!!.findViewById(IdRes.tvTitle)
            dialogTitleBean.rightImage = contentView!!.findViewById(IdRes.ivClose)
            dialogTitleBean.titleText.text = title
            // Dismissing with state loss allowed avoids an exception if the close button is tapped
            // after the host has saved its state.
            dialogTitleBean.rightImage.setOnClickListener { v -> dismissAllowingStateLoss() }
            if (showClose) {
                dialogTitleBean.rightImage.visibility = View.VISIBLE
            } else {
                // INVISIBLE, not GONE, keeps the close button's space so the title layout does not
                // shift.
                dialogTitleBean.rightImage.visibility = View.INVISIBLE
            }
            return dialogTitleBean
        }
        return null
    }

    fun createDefaultTitleBar(title: String): DialogTitleBean? {
        return createTitleBar(title, true)
    }

    fun showOn(activity: AppCompatActivity) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        // The tag is the class's toString, e.g. "class ...BottomTipsDialog", so every instance of
        // one dialog class shares the same tag.
        val tag = javaClass.toString()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    open fun canCancel(): Boolean {
        return true
    }

    // 根据泛型父类的第一个类型参数创建 ViewModel
    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> createViewModel(): VM {
        // Works only for a direct subclass with a concrete class argument, e.g.
        // BaseDialogFragment<BaseViewModel> yields BaseViewModel; a deeper subclass, or a
        // parameterized argument, makes a cast throw ClassCastException.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val viewModelClass = type as Class<VM>
        // Scoping to this fragment keeps the same view model across configuration changes for as
        // long as the fragment is retained.
        return ViewModelProvider(this).get(viewModelClass)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created before initView so subclasses can use viewModel there.
        viewModel = createViewModel()
        val window = dialog?.window!!
        // Horizontal padding is cleared so a MATCH_PARENT width reaches the screen edges; the
        // vertical padding is kept.
        window.decorView.setPadding(0, window.decorView.paddingTop, 0, window.decorView.paddingBottom)
        val lp = window.attributes
        lp.width = width
        lp.height = height
        lp.gravity = gravity
        // -1 means keep the window's existing animation.
        if (animationRes != -1)
            lp.windowAnimations = animationRes
        window.attributes = lp
        window.setBackgroundDrawableResource(backgroundRes)
        isCancelable = canCancel()

        // The title bar is stacked above the body in a vertical LinearLayout, and initView
        // receives that wrapper, so lookups find views in both parts.
        if (hasTitle()) {
            val layout = LinearLayout(context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            contentView = inflater.inflate(titleLayoutRes, container, false)
            layout.orientation = LinearLayout.VERTICAL
            layout.addView(contentView, params)
            val params2 = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            val view = inflater.inflate(layoutRes, container, false)
            layout.addView(view, params2)
            initView(layout)
            onViewInflated()
            return layout
        } else {
            // On this path contentView stays null, so createTitleBar returns null.
            val view = inflater.inflate(layoutRes, container, false)
            initView(view)
            onViewInflated()
            return view
        }
    }

    abstract val layoutRes: Int
    open fun hasTitle(): Boolean {
        return true
    }

    open val backgroundRes: Int
        get() = AppResources.dialogBackground

    open val titleLayoutRes: Int
        get() = LayoutRes.titleBar
    open val animationRes: Int
        get() = StyleRes.dialogAnimation
    /**
     * Defaults give a full-width, content-high window pinned to the bottom.
     */
    open val gravity: Int
        get() = Gravity.BOTTOM
    open val height: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT
    open val width: Int
        get() = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * Hook that runs after initView, for work that needs the finished view tree.
     */
    open fun onViewInflated() {}
}
