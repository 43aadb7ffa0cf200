/*
 * Click listener that dismisses the ProgressDialog it was built with on each click; MainActivity
 * uses it for the update dialog's confirm button.
 */
package cn.teldatro.youxuanapp.business

import android.view.View
import cn.teldatro.youxuanapp.common.dialog.ProgressDialog

internal class DismissClickListener(private val dialog: ProgressDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
