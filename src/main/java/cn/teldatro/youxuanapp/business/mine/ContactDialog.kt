package cn.teldatro.youxuanapp.business.mine

import android.view.View
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

/**
 * 联系客服 of the mine tab while the session is in audit status (1): a bottom sheet whose button
 * opens the online customer service chat.
 */
class ContactDialog : BaseDialogFragment<BaseViewModel>() {
    companion object {
        fun newInstance(): ContactDialog = ContactDialog()
    }

    override fun initView(view: View) {
        createTitleBar("联系客服", true)
        view.findViewById<View>(R.id.btn_contact).setOnClickListener {
            Unicorn.openServiceActivity(requireContext(), "联系客服", ConsultSource(null, "我的", null))
            dismissAllowingStateLoss()
        }
    }

    override val layoutRes: Int
        get() = R.layout.dialog_contact
}
