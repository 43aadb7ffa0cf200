/*
 * Wraps a platform Dialog as a confirm prompt whose text, visible buttons and width are fixed in
 * the constructor, while callbacks are attached afterwards through setters that return this for
 * chaining. Construction inflates the layout, sizes the window and routes both button clicks to
 * this object's onClick, and show() displays the dialog only if it is not already up. A button
 * click runs the matching callback and then dismisses. A cancel by back press or outside touch
 * runs the cancel callback through the dialog's cancel listener.
 */
package cn.teldatro.youxuanapp.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.StyleRes

class ConfirmDialog2(context: Context,
                    title: String?,
                    msg: String,
                    sureText: String? = null,
                    cancelText: String? = null,
                    canceledOnTouchOutside: Boolean? = null): View.OnClickListener {

    private val dialog = Dialog(context, StyleRes.AppDialog)
    lateinit var tvTitle: TextView
    lateinit var tvMsg: TextView
    lateinit var tvCancel: TextView
    lateinit var tvSure: TextView

    private var cancelCallback: (() -> Unit)? = null
    private var confirmCallback: (() -> Unit)? = null


    init {
        // Null leaves the dialog's own default for outside-touch cancelling as it is.
        if (canceledOnTouchOutside != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
        dialog.setContentView(LayoutRes.dialog_confirm_2)
        val window = dialog.window
        val lp1 = window?.attributes
        // Width is 85% of the screen width, e.g. a 1080 px wide screen gives (1080 * 0.85).toInt()
        // = 918 px.
        lp1?.width = (getScreenWidth(context) * 0.85f).toInt()
        lp1?.gravity= Gravity.CENTER
        window?.attributes = lp1
        tvTitle = dialog.findViewById(IdRes.tv_title)
        tvMsg = dialog.findViewById(IdRes.tv_msg)
        tvCancel = dialog.findViewById(IdRes.tv_cancel)
        tvSure = dialog.findViewById(IdRes.tv_sure)

        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)

        // Without a title the message is written into the title view and the message view is
        // hidden.
        if (title == null) {
            tvMsg.setVisibility(View.GONE)

            tvTitle.text = msg
        } else {
            tvMsg.setVisibility(View.VISIBLE)

            tvTitle.text = title
            tvMsg.text = msg
        }

        // A null or empty label hides its button, so passing neither label leaves the dialog with
        // no buttons.
        if (cancelText.isNullOrEmpty()) {
            tvCancel.setVisibility(View.GONE)
        } else {
            tvCancel.setVisibility(View.VISIBLE)
        }
        if (sureText.isNullOrEmpty()) {
            tvSure.setVisibility(View.GONE)
        } else {
            tvSure.setVisibility(View.VISIBLE)
        }
        tvSure.text = sureText
        tvCancel.text = cancelText
        // dismiss() does not fire this listener, so the cancel button's own invoke and this one
        // never both run for the same close.
        dialog.setOnCancelListener {
            cancelCallback?.invoke()
        }
    }
//    获取屏幕宽度
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
    fun getMsgView(): TextView { return tvMsg }

    fun setCancelCallback(callback: (() -> Unit)?): ConfirmDialog2 {
        cancelCallback = callback
        return this
    }

    fun setConfirmCallback(callback: (() -> Unit)?): ConfirmDialog2 {
        confirmCallback = callback
        return this
    }

    fun setTitleCentered(): ConfirmDialog2 {
        tvTitle.gravity = Gravity.CENTER

        return this
    }

    fun show() {
        if (dialog.isShowing.not()) {
            dialog.show()
        }
    }

    /**
     * Callbacks are read at click time, so setters called after construction still take effect;
     * clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            tvCancel -> {
                cancelCallback?.invoke()
                dialog.dismiss()
            }
            tvSure -> {
                confirmCallback?.invoke()
                dialog.dismiss()
            }
            else -> {

            }
        }
    }
}
