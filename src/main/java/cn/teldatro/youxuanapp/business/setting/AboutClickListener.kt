/*
 * Routes to the about screen on any click, whichever view was clicked.
 */
package cn.teldatro.youxuanapp.business.setting

import android.view.View
import cn.teldatro.youxuanapp.common.router.RouterClient

internal object AboutClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        RouterClient.start("/mine/AboutActivity")
    }
}
