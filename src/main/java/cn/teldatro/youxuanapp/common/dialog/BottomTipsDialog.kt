package cn.teldatro.youxuanapp.common.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils

class BottomTipsDialog() : BaseDialogFragment<BaseViewModel>() {
    /**
     * The title and tips go into the arguments, so a dialog re-created after rotation or process
     * restore shows them again. The tips keep their spans within the process; across a process
     * restore only spans that can be parcelled come back, the text always does.
     */
    constructor(title: String?, tips: CharSequence) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putCharSequence("tips", tips)
        }
    }

    override fun initView(view: View) {
        val title = arguments?.getString("title")
        val tips = arguments?.getCharSequence("tips")
        if (title != null) {
            // A null title leaves the title bar's inflated text unchanged, since hasTitle() is
            // still true.
            createTitleBar(title, true)
        }
        val textView = view.findViewById<TextView>(IdRes.text)
        textView.setText(tips)
    }

    override val layoutRes: Int
        get() = LayoutRes.bottomTips
    override val height: Int
        get() = (DisplayMetricsUtils.getScreenHeight(requireContext()) * 0.75).toInt()
    override val backgroundRes: Int
        get() = AppResources.bottomDialogBackground
}
