/*
 * Confirmation dialog that displays a courier name and tracking number set through chained setters
 * and, on confirm, passes both to a listener. The labels are filled from name and number inside
 * convertView, so values set after that call do not change the text; tv_rewrite only dismisses.
 */
package cn.teldatro.youxuanapp.business.transport.dialog

import android.view.View
import android.widget.TextView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.dialog.BaseDialog
import cn.teldatro.youxuanapp.common.dialog.ViewHolder

/**
 *
 *物流信息确认
 */
class CheckTransportDialog : BaseDialog() {
    companion object {
        fun create() = CheckTransportDialog()

        fun newInstance() = create()
    }

    /**
     * 确认按钮点击回调
     */
    fun interface OnConfirmListener {
        /**
         * The first argument is the courier name and the second the tracking number, as passed
         * from the confirm click.
         */
        fun onConfirm(variety: String, num: String)
    }

    private var listener: OnConfirmListener? = null
    fun setListener(listener: OnConfirmListener): CheckTransportDialog {
        this.listener = listener
        return this
    }

    //物流公司
    private var name: String? = null
    fun setName(name: String): CheckTransportDialog {
        this.name = name;
        return this
    }

    //物流单号
    private var number: String? = null
    fun setNumber(number: String): CheckTransportDialog {
        this.number = number;
        return this
    }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        //取消
        holder.findView<View>(R.id.tv_rewrite)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
        //确定
        holder.findView<View>(R.id.tv_confirm)?.let {
            it.setOnClickListener {
                // Unset fields are sent as empty strings, and the listener runs before dismiss;
                // with no listener the button only closes the dialog.
                listener?.onConfirm(name.orEmpty(), number.orEmpty())
                dismiss()
            }
        }
        val tvName = holder.findView<View>(R.id.tv_name) as TextView
        val tvNumber = holder.findView<View>(R.id.tv_number) as TextView
        tvName.text = "物流公司:  ".plus(name)
        tvNumber.text = "物流单号: ".plus(number)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_check_transport
    }
}
