/*
 * Downloads an image for every posterUrl value the detail screen observes, passing it through
 * UrlUtils.imageUrl first.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.common.utils.ImageLoader2
import cn.teldatro.youxuanapp.common.utils.UrlUtils

object ShareUrlObserver : Observer<String> {
    override fun onChanged(code: String) {
        ImageLoader2.getInstance().downloadImage(UrlUtils.imageUrl(code))
    }

}
