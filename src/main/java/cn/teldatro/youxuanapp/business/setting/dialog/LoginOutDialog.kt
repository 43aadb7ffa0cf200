/*
 * Shows a logout confirmation dialog built from dialog_login_out. The close icon only dismisses
 * it, while the logout button calls the listener given to the chainable setListener and then
 * dismisses. Instances come from the companion's create or newInstance.
 */
package cn.teldatro.youxuanapp.business.setting.dialog

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.dialog.BaseDialog
import cn.teldatro.youxuanapp.common.dialog.ViewHolder

/**
 * @description: 退出登录弹窗
 */
class LoginOutDialog : BaseDialog(){

    /**
     * Stays null until setListener is called; with no listener the logout button simply closes the
     * dialog.
     */
    private var listener: OnLoginOutListener? = null


    companion object FACTORY {

        fun newInstance(): LoginOutDialog = LoginOutDialog()

        fun create(): LoginOutDialog = newInstance()
    }

    interface OnLoginOutListener {
        fun onConfirm()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_login_out
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.getView(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        holder.getView(R.id.btn_loginOut)?.setOnClickListener {
            listener?.onConfirm()
            // Dismissing with state loss allowed avoids an exception if the host's state has been
            // saved by the time the listener returns.
            dismissAllowingStateLoss()
        }

    }

    fun setListener(listener: OnLoginOutListener): LoginOutDialog {
        this.listener = listener
        return this
    }

}
