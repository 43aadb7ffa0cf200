/*
 * Routed screen that tells the user their shop is disabled. When the view is ready it reads the
 * shop name extra, builds a centred message text and adds it to the root of the data-bound layout.
 * It shows no title bar and asks the base class to skip the shop check.
 */
package cn.teldatro.youxuanapp.common.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.databinding.ActivityDisableBinding
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 店铺已停用：告知用户所在店铺（extra "shopName"）已停用。
 */
@Route(path = "/disable/DisableActivity")
class DisableActivity : BaseDataBindActivity<BaseViewModel, ActivityDisableBinding>(R.layout.activity_disable, 0) {

    /**
     * This page is the result of the shop check, so it does not check again.
     */
    override fun shouldSkipShopCheck(): Boolean = true

    override fun hasTitleBar(): Boolean = false

    override fun onViewReady() {
        super.onViewReady()
        // A missing extra becomes an empty name, so the message still formats, just without a shop
        // name.
        val shopName = intent.getStringExtra("shopName").orEmpty()
        val message = TextView(this).apply {
            text = getString(R.string.common_shop_disabled, shopName)
            textSize = 16f
            gravity = Gravity.CENTER
            // 24 dp in pixels, so density 3 gives 72 px on each side.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        (binding.root as ViewGroup).addView(
            message,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }
}
