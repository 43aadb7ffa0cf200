package cn.teldatro.youxuanapp.common.base

import androidx.lifecycle.Observer

import cn.teldatro.youxuanapp.common.beans.ShopDisableBean
import cn.teldatro.youxuanapp.common.utils.UserSession

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Shared by every BaseFragment. It opens the disable page when a shop not yet known as disabled
 * turns disabled, or when the disable flag comes from an order.
 */
object ShopDisableObserver : Observer<ShopDisableBean?> {

    override fun onChanged(shopDisableBean: ShopDisableBean?) {
        if (shopDisableBean != null) {
            val alreadyDisabled = UserSession.getInstance().isShopDisabled()
            val newlyDisabled = !alreadyDisabled && shopDisableBean.isDisabled
            val disableFromOrder = shopDisableBean.fromOrder && shopDisableBean.isDisabled
            if (newlyDisabled || disableFromOrder) {
                ARouter.getInstance()
                    .build("/disable/DisableActivity")
                    .withString("shopName", shopDisableBean.shopName)
                    .navigation()
            }
            UserSession.getInstance().setShopDisabled(shopDisableBean.isDisabled)
        }
    }
}
