/*
 * Collects helpers that open screens. Each one either builds an Intent carrying the extras the
 * target screen reads, or delegates to the target's own start function. navigate hands path-based
 * routes to RouterClient. toVenue, instance and the SettingsUtils alias only give other names to
 * the same behaviour.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.teldatro.youxuanapp.business.address.AddressEditActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.ServiceCenterActivity
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2
import cn.teldatro.youxuanapp.business.setting.SettingActivity
import cn.teldatro.youxuanapp.business.webview.WebViewActivity
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.router.RouterClient

object Navigator {
    val instance: Navigator get() = this

    fun openOnSale(context: Context, goodsGroupId: String, shopId: String, fallbackType: Int = 0) {
        OnSaleActivity2.start(context, goodsGroupId = goodsGroupId, shopId = shopId, fallbackType = fallbackType)
    }

    /**
     * The nullable address and the int go under fixed string keys, which must match the keys the
     * edit screen reads.
     */
    fun openAddressEdit(context: Context, address: Address?, isDefaultAddressPresetForFirstAddress: Int) {
        context.startActivity(Intent(context, AddressEditActivity::class.java).apply {
            putExtra("extra_address_bean", address)
            putExtra("extra_address_size", isDefaultAddressPresetForFirstAddress)
        })
    }

    fun openServiceCenter(context: Context, levelType: String) {
        context.startActivity(Intent(context, ServiceCenterActivity::class.java).apply {
            putExtra("LevelType", levelType)
        })
    }

    fun openSettings(context: Context) {
        context.startActivity(Intent(context, SettingActivity::class.java))
    }

    /**
     * Identical to openOnSale, with the same default fallbackType of 0.
     */
    fun toVenue(context: Context, goodsGroupId: String, shopId: String, fallbackType: Int = 0) =
        openOnSale(context, goodsGroupId, shopId, fallbackType)

    fun navigate(path: String, bundle: Bundle?) = RouterClient.start(path, bundle)

    /**
     * Opens an H5 page in the app's web view, which takes only the address.
     */
    fun open(context: Context, url: String, token: String?) = WebViewActivity.start(context, url)
}

/**
 * Calls through SettingsUtils reach the same Navigator object.
 */
typealias SettingsUtils = Navigator
