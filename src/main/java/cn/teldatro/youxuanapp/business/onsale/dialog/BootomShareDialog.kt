/*
 * A share sheet with link, poster and cancel controls. convertView makes this dialog the click
 * handler of each control it finds in the dialog_bottom_share layout, and onClick turns a tap into
 * choice 0 (link) or 1 (poster) for the single stored listener before dismissing. Either setter
 * stores the listener, and setListener returns the dialog so calls chain after newInstance.
 */
package cn.teldatro.youxuanapp.business.onsale.dialog

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.dialog.BaseDialog
import cn.teldatro.youxuanapp.common.dialog.ViewHolder

/**
 * 底部分享弹框
 * @des 底部分享弹框
 */
class BootomShareDialog : BaseDialog(), View.OnClickListener {


    /**
     * Only one listener is kept; a later setter call replaces the earlier one, and with none set a
     * tap still dismisses.
     */
    private var listener: OnSelectListener? = null


    fun setListener(listener: OnSelectListener): BootomShareDialog {
        this.listener = listener
        return this
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val mCancelBtn = holder.findView<Button>(R.id.btn_cancel)
        // A view missing from the layout yields null here and is simply left without a handler.
        mCancelBtn?.setOnClickListener(this)


        val mLlLink = holder.findView<LinearLayout>(R.id.ll_link)
        mLlLink?.setOnClickListener(this)
        val mLlPoster = holder.findView<LinearLayout>(R.id.ll_poster)
        mLlPoster?.setOnClickListener(this)

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_link -> {
                this.listener?.onSelected(0)
                this.dismissAllowingStateLoss()
            }

            R.id.ll_poster -> {
                this.listener?.onSelected(1)
                this.dismissAllowingStateLoss()
            }

            R.id.btn_cancel -> {
                this.dismissAllowingStateLoss()
            }
        }
    }


    companion object {


        fun newInstance(): BootomShareDialog {

            return BootomShareDialog()
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_share
    }


    interface OnSelectListener {
        fun onSelected(type:Int)
    }

    /**
     * The same choice under the name the goods detail page listens by: 0 link, 1 poster.
     */
    interface OnShareListener : OnSelectListener {
        fun onShare(position: Int)

        /**
         * Routes the base callback to onShare, so an implementer only writes onShare and receives
         * the same 0 or 1.
         */
        override fun onSelected(type: Int) = onShare(type)
    }

    fun setOnShareListener(listener: OnShareListener) = setListener(listener)

    fun setShowBottom(showBottom: Boolean) = setAtBottom(showBottom)

    fun show(manager: FragmentManager) = showDialog(manager)
}
