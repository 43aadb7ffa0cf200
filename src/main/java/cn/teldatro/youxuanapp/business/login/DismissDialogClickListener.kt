/*
 * Closes the given ProgressDialog whenever the view it is attached to is clicked.
 */
package cn.teldatro.youxuanapp.business.login

import android.view.View

import cn.teldatro.youxuanapp.common.dialog.ProgressDialog

internal class DismissDialogClickListener(private val dialog: ProgressDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()

    }
}
