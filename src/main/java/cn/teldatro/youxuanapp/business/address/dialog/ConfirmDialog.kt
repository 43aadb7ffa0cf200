package cn.teldatro.youxuanapp.business.address.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.dialog.BaseDialog
import cn.teldatro.youxuanapp.common.dialog.ViewHolder

class ConfirmDialog : BaseDialog() {
    private var listener: ConfirmDialogListener? = null
    private val title: String get() = arguments?.getString("title") ?: ""
    private val content: String get() = arguments?.getString("content") ?: ""

    companion object {
        fun create(): ConfirmDialog {
            return ConfirmDialog()
        }

        fun newInstance(): ConfirmDialog = create()
    }

    fun setTitle(title: String): ConfirmDialog {
        arguments = (arguments ?: Bundle()).apply { putString("title", title) }
        return this
    }

    /**
     * Text is copied into the views only when they are built, so set title and content before
     * showing; unset values show as empty text. Both travel in the arguments, so a dialog
     * re-created after a rotation shows them again; its host then hands it the listener again.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.findView<TextView>(R.id.tv_title)?.text = title
        holder.findView<TextView>(R.id.tv_content)?.text = content
        // The listener runs before the dismiss; with no listener, confirm just closes the dialog.
        holder.findView<View>(R.id.btn_confirm)?.setOnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
        holder.findView<View>(R.id.btn_cancel)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_confirm

    fun setContent(content: String): ConfirmDialog {
        arguments = (arguments ?: Bundle()).apply { putString("content", content) }
        return this
    }

    fun setListener(listener: ConfirmDialogListener): ConfirmDialog {
        this.listener = listener
        return this
    }

    interface ConfirmDialogListener {
        fun onConfirm()
    }
}
