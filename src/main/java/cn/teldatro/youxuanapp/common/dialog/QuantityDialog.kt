/*
 * Shows a quantity picker in a dialog and reports the chosen count to a listener when the user
 * confirms. The constructor inflates the layout, fills in or hides the optional title and tips,
 * and seeds the picker's max and starting number. show() displays the dialog and onClick routes
 * the two buttons. Confirm passes the picker's current num to the listener and then dismisses,
 * while the close button dismisses without notifying anyone.
 */
package cn.teldatro.youxuanapp.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.StyleRes
import cn.teldatro.youxuanapp.common.view.DialogQuantitySelectView

class QuantityDialog(context: Context,
                    title: String?,
                    msg: String,
                    tips: String?,
                    sureText: String? = null,
                    canceledOnTouchOutside: Boolean? = false,
                    max: Int? = 1,
                    num: Int? = 1): View.OnClickListener {

    private val dialog = Dialog(context, StyleRes.AppDialog)
    lateinit var tvTitle: TextView
    lateinit var tvMsg: TextView
    lateinit var tvTips: TextView
    lateinit var ibCancel: ImageButton
    lateinit var tvSure: TextView
    lateinit var svQuantity: DialogQuantitySelectView

    private var listener: OnQuantityConfirmListener? = null


    init {
        // Defaults to false, so outside touches do not close the dialog unless asked; an explicit
        // null keeps the dialog's own default.
        if (canceledOnTouchOutside != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
        dialog.setContentView(LayoutRes.dialog_quantity)

        tvTitle = dialog.findViewById(IdRes.tv_title)
        tvMsg = dialog.findViewById(IdRes.tv_msg)
        tvTips = dialog.findViewById(IdRes.tv_tips)
        ibCancel = dialog.findViewById(IdRes.ib_cancel)
        tvSure = dialog.findViewById(IdRes.tv_sure)
        svQuantity = dialog.findViewById(IdRes.sv_quantity)

        ibCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)

        // Blank as well as null hides the title and the tips, so strings of only whitespace are
        // never shown.
        if (title.isNullOrBlank()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = title
        }
        if (tips.isNullOrBlank()) {
            tvTips.visibility = View.GONE
        } else {
            tvTips.visibility = View.VISIBLE
            tvTips.text = tips
        }
        // A null or blank label keeps whatever text the layout gives the confirm view.
        if (sureText.isNullOrBlank().not()) {
            tvSure.text = sureText
        }

        tvMsg.text = msg
        // A null max or num falls back to 1, matching the parameter defaults.
        svQuantity.max = max ?: 1
        svQuantity.num = num ?: 1
    }

    fun dismissIfShowing() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
    fun setListener(listener: OnQuantityConfirmListener?) {
        this.listener = listener
    }



    fun show() {
        if (dialog.isShowing.not()) {
            dialog.show()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            ibCancel -> {
                dismissIfShowing()
            }
            tvSure -> {
                // num is read at click time, so it reflects the user's adjustments; with no
                // listener set the dialog still closes.
                listener?.onConfirm(svQuantity.num)
                dismissIfShowing()
            }
            else -> {

            }
        }
    }

    interface OnQuantityConfirmListener {
        fun onConfirm(num: Int)
    }
}
