/*
 * Plain dialog base that drops the title area, makes the window background transparent and sets
 * the shared window animation, all before any content is added.
 */
package cn.teldatro.youxuanapp.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import cn.teldatro.youxuanapp.common.StyleRes

open class BaseDialog2(context: Context) : Dialog(context) {

    init {
        // Window features must be requested before content is set, which is why this runs in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(StyleRes.dialogWindowAnimation)
        }
    }

    /**
     * Narrows the platform's nullable window so init and subclasses can use it without null
     * checks.
     */
    override fun getWindow(): Window {
        return super.getWindow()!!
    }
}
