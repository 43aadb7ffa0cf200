/*
 * Base for fragment dialogs whose subclass supplies a layout id and binds its views in
 * convertView. The layout id is read once in onCreate, inflated in onCreateView and passed to
 * convertView wrapped in a ViewHolder. onStart then sizes, positions and dims the window from
 * values set earlier through the chained setters. Those setters must be called before the dialog
 * starts, because the window parameters are only applied in onStart.
 */
package cn.teldatro.youxuanapp.common.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.teldatro.youxuanapp.common.StyleRes
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils
import com.growingio.android.sdk.autoburry.VdsAgent

abstract class BaseDialog : DialogFragment() {

    private var isBottom: Boolean = false
    /**
     * Height in dp; 0 means the window wraps its content.
     */
    private var dialogHeight: Int = 0
    /**
     * Horizontal margin in dp, taken off both sides of the screen width.
     */
    private var dialogMargin: Int = 0
    /**
     * Copied into isCancelable each time the window parameters are applied.
     */
    private var cancelable = true
    private var layoutId: Int = 0

    private lateinit var rootView: View
    /**
     * Enter and exit animation style, used only when the dialog sits at the bottom.
     */
    private val windowAnimations: Int = StyleRes.BottomDialogAnimation

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleRes.DialogTheme)
        // The layout id is read here once, before onCreateView inflates it.
        layoutId = getLayoutId()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(layoutId, container, false)
        // The holder wraps the freshly inflated root, and the dialog itself is passed so bindings
        // can refer back to it.
        convertView(ViewHolder.create(rootView), this)
        return rootView
    }

    abstract fun convertView(holder: ViewHolder, dialog: BaseDialog)


    override fun onStart() {
        // Runs before super.onStart, so the size and gravity are set before the base class shows
        // the dialog.
        applyWindowParams()
        super.onStart()
    }

    private fun applyWindowParams() {

        val window = dialog?.window
        val params = window?.attributes

        isCancelable = cancelable

        startDimAnimation(window)

        applyLayoutSize(params)

        window?.attributes = params

        if (isBottom) {
            params?.gravity = Gravity.BOTTOM
            window?.setWindowAnimations(windowAnimations)
        } else {
            params?.gravity = Gravity.CENTER
        }
    }

    private fun applyLayoutSize(params: WindowManager.LayoutParams?) {
        params?.width = context?.let {
            // Example: if dpToPx(dialogMargin) gives 48 px, a 1080 px screen yields 1080 - 96 =
            // 984 px. The !! throws when the fragment has no context.
            DisplayMetricsUtils.getScreenWidth(it) - DisplayMetricsUtils.dpToPx(dialogMargin) * 2
        }!!
        if (dialogHeight == 0) {
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        } else {
            params?.height = DisplayMetricsUtils.dpToPx(dialogHeight)
        }
    }

    private fun startDimAnimation(window: Window?) {
        val params = window?.attributes
        // Dim rises from 0.3 to 0.5 over 300 ms; each frame writes into the window's attributes
        // object and adds FLAG_DIM_BEHIND again.
        val va = ValueAnimator.ofFloat(0.3F, 0.5F)
        va.apply {
            duration = 300
            addUpdateListener {
                params?.dimAmount = it.animatedValue as Float
                window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        va.start()
    }

    fun setDialogHeight(height: Int): BaseDialog {
        dialogHeight = height
        return this
    }

    fun setAtBottom(atBottom: Boolean): BaseDialog {
        isBottom = atBottom
        return this
    }

    fun setDialogMargin(dialogMargin: Int): BaseDialog {
        this.dialogMargin = dialogMargin
        return this
    }

    /**
     * Shows under the fixed tag "BaseDialog", passes the same fragment, manager and tag to
     * VdsAgent.showDialogFragment, and returns this so calls can chain.
     */
    fun showDialog(manager: FragmentManager): BaseDialog {
        super.show(manager, "BaseDialog")
        VdsAgent.showDialogFragment(this, manager, "BaseDialog")
        return this
    }

}
