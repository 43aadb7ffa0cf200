package cn.teldatro.youxuanapp.common.callback

import android.graphics.Bitmap

/**
 * Receives a loaded bitmap. Callers implement it under one of three names; each passes the
 * bitmap on to the next, so implementing any one of them is enough.
 */
interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap) = onLoaded(bitmap)

    fun onLoaded(bitmap: Bitmap) = onSuccess(bitmap)

    fun onSuccess(bitmap: Bitmap) {}
}
