/*
 * Hosts the cart screen. After the base layout is inflated, it makes the status bar transparent
 * and adds a ShopcartFragment2 into the flContext container, without a title bar.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.view.ViewGroup
import android.widget.FrameLayout
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 购物车页面
 */
@Route(path = "/Shopcart/ShopcartActivity")
class ShopcartActivity : BaseActivity<BaseViewModel>(ItemViewTypes.SHOPCART_LAYOUT) {
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        //设置透明状态栏
        StatusBarUtils.setTransparentStatusBar(this)
        val transaction = supportFragmentManager.beginTransaction()
        // The transaction needs the container's resource id, read here from the found view.
        val containerId = findViewById<FrameLayout>(ViewIds.flContext).id
        val fragment = ShopcartFragment2(true)
        transaction.add(containerId, fragment)
        // Reports the added fragment to the VdsAgent tracking hook before the commit.
        VdsAgent.onFragmentTransactionAdd(transaction, containerId, fragment, transaction)
        transaction.commit()
    }

    /**
     * The hosted fragment draws its own header area under the transparent status bar.
     */
    override fun hasTitleBar(): Boolean = false
}
