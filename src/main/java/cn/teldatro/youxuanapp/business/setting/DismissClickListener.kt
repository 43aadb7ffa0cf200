/*
 * Holds one ProgressDialog from construction, and each click dismisses that same dialog whatever
 * view fired it.
 */
package cn.teldatro.youxuanapp.business.setting

import android.view.View
import cn.teldatro.youxuanapp.common.dialog.ProgressDialog

internal class DismissClickListener(private val dialog: ProgressDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
