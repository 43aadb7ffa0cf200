package cn.teldatro.youxuanapp.common.dialog

import android.view.View
import android.widget.TextView
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils

class BottomTipsDialog(private val title: String?, private val tips: CharSequence) : BaseDialogFragment<BaseViewModel>() {
    override fun initView(view: View) {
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
