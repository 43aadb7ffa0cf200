package cn.teldatro.youxuanapp.common.callback

import cn.teldatro.youxuanapp.common.beans.Image

/**
 * Receives the share image configured for a key. Callers implement it under one of three names;
 * each passes the image on to the next, so implementing any one of them is enough.
 */
interface ImageCallback {
    fun onImageSelected(image: Image) = onSuccess(image)

    fun onSuccess(bean: Image) = onImageLoaded(bean)

    fun onImageLoaded(bean: Image) {}
}
