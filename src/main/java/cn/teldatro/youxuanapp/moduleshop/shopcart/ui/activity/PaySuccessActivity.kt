/*
 * Shows that the order is paid, with the title from the common pay-success string; the done button
 * only finishes this activity.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity

import android.view.View
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.moduleshop.R
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 支付成功: tells the order is paid; the button closes the page.
 */
@Route(path = "/Shopcart/PaySuccessActivity")
class PaySuccessActivity : BaseActivity<BaseViewModel>(R.layout.shop_activity_pay_success) {
    override fun onViewReady() {
        super.onViewReady()
        setTitleBar(TitleBarBean(title = getString(R.string.common_pay_success)))
        // Closing the page shows whatever activity lies under it in the back stack.
        findViewById<View>(R.id.shopPayDone).setOnClickListener { finish() }
    }
}
