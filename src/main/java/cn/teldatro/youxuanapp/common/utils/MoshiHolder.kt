package cn.teldatro.youxuanapp.common.utils

import h.j.b.u

object MoshiHolder {
    /**
     * Built once on first access and shared by every caller, including toJson.
     */
    val moshi : u = u.a().a()

}
