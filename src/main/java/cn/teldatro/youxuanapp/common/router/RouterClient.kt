/*
 * Wraps ARouter: build makes a Postcard for a path, and start attaches an optional Bundle and
 * navigates, skipping a null Postcard.
 */
package cn.teldatro.youxuanapp.common.router

import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouterClient {
    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    fun start(path: String, params: Bundle? = null) = start(build(path).with(params))

    fun start(postcard: Postcard?) {
        postcard?.navigation()
    }
}
