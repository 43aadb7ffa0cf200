/*
 * Shared click listener that opens the address settings screen through the router, whichever view
 * fired it.
 */
package cn.teldatro.youxuanapp.business.setting

import android.view.View
import cn.teldatro.youxuanapp.common.router.RouterClient

internal object AddressClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        RouterClient.start("/SettingAddress/SettingAddressActivity")
    }
}
