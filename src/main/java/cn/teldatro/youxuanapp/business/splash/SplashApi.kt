package cn.teldatro.youxuanapp.business.splash

import cn.teldatro.youxuanapp.common.net.model.WgResult
import n.b0.f_2

interface SplashApi {

    /**
     * Suspends until the version check returns an UpdateBean wrapped in WgResult.
     */
    @f_2("/api/app/sys/check-version")
    suspend fun checkVersion(): WgResult<UpdateBean>

}
