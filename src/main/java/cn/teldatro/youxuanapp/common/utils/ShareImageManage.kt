/*
 * Supplies images for sharing. loadBitmap fetches a bitmap through Glide and hands a bundled
 * default bitmap to the callback when loading fails. getShareImage looks up a backend-configured
 * Image by key. The first lookup requests the list and caches it in imageMap keyed by imageItem,
 * and later lookups read only that cache. Any lookup made while imageMap is still null starts its
 * own request. Callers reach the shared object through getInstance.
 */
package cn.teldatro.youxuanapp.common.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.api.ApiService
import cn.teldatro.youxuanapp.common.beans.Image
import cn.teldatro.youxuanapp.common.callback.BitmapCallback
import cn.teldatro.youxuanapp.common.callback.ImageCallback
import cn.teldatro.youxuanapp.common.network.ApiManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareImageManage {
    /**
     * Null until a request succeeds; it stays null after a failed one, so the next getShareImage
     * call requests again.
     */
    private var imageMap: Map<String, Image>? = null

    fun loadBitmap(imagePath: String, callback: BitmapCallback?) {
        Glide.with(AppContextHolder.getInstance())
            .asBitmap()
            .load(imagePath)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the callback still gets a bitmap, share_image_default, which the
                    // cast requires to decode as a BitmapDrawable.
                    if (callback != null) {
                        val drawable = UiUtils.getDrawable(
                            R.mipmap.share_image_default
                        ) as BitmapDrawable
                        val bitmap = drawable.bitmap
                        callback.onBitmapLoaded(bitmap)
                    }
                    // Returning false leaves Glide's normal failure handling to the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets the resource reach the SimpleTarget below, which passes
                    // it to the callback.
                    return false
                }
            })
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    callback?.onBitmapLoaded(resource)
                }
            })
    }

    fun getShareImage(key: String, callBack: ImageCallback) {
        // Once the cache exists, an unknown key ends without invoking callBack.
        if (imageMap != null) {
            val image = imageMap!![key]
            if (image != null) {
                callBack.onImageSelected(image)
            }
        } else {
            getShareImageLists(key, callBack)
        }

    }

    fun fetchShareImage(key: String, callBack: ImageCallback) = getShareImage(key, callBack)

    /**
     * 请求后台配置的分享图片
     */
    private fun getShareImageLists(resourceName: String, callBack: ImageCallback) {
        // Runs on GlobalScope, so no screen's lifecycle cancels it; the result is handled on the
        // main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                val apiService = ApiManager.instance.retrofit.create(
                    ApiService::class.java
                )
                // Fixed paging: imageType 2, 20 entries from index 0, so only those entries can
                // ever be found by key.
                apiService.getShareImages(mapOf(
                    "imageType" to "2",
                    "length" to "20",
                    "startIndex" to "0"
                ))
            }
            // An unsuccessful result leaves imageMap null and never calls callBack.
            if (result.isSuccess) {
                val list: List<Image>? = result.data?.imageList
                // For a repeated imageItem, associateBy keeps the last Image in the list.
                imageMap = list?.associateBy { it.imageItem }
                imageMap?.get(resourceName)?.let { callBack.onImageSelected(it) }
            }
        }
    }

    companion object {
        private var instance: ShareImageManage? = null

        /**
         * Double-checked creation: the lock is taken only while no instance exists yet.
         */
        fun getInstance(): ShareImageManage {
            if (instance == null) {
                synchronized(ShareImageManage::class) {
                    if (instance == null) {
                        instance = ShareImageManage()
                    }
                }
            }
            return instance!!
        }
    }
}
