package cn.teldatro.youxuanapp.business.onsale.network.data

import h.j.b.g_2

/**
 * Declares no properties, so it keeps no data from its JSON.
 */
@g_2(generateAdapter = true)
class ReceiveCouponBean () {
}
