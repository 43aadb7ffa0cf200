/*
 * Wraps Glide image loading. The two asynchronous loaders resolve an OSS image key to an absolute
 * URL through AppUtils.UrlHelper and differ only in their placeholder and error drawables. load
 * takes its Context from the view itself. loadBitmapSync blocks the caller on a Glide future and
 * returns null if loading fails or throws.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import com.bumptech.glide.Glide

object ImageLoader {
    fun loadImage(context: Context, ossImageKey: String?, view: ImageView) {
        Glide.with(context)
            .load(AppUtils.UrlHelper.toAbsoluteUrl(ossImageKey))
            .placeholder(R.drawable.image_default)
            .error(R.drawable.image_default)
            .into(view)
    }

    fun loadImageWithFallback(context: Context, ossImageKey: String?, view: ImageView) {
        Glide.with(context)
            .load(AppUtils.UrlHelper.toAbsoluteUrl(ossImageKey))
            .error(R.drawable.image_error)
            .placeholder(R.drawable.image_placeholder)
            .into(view)
    }


    fun load(view: ImageView, url: String?) = loadImage(view.context, url, view)

    /**
     * 非UI线程调用，注意不能在UI线程中调用
     */
    fun loadBitmapSync(imagePath: String?): Bitmap? {
        return try {
            // Unlike the other methods, imagePath goes to Glide as given, without toAbsoluteUrl.
            val future = Glide.with(AppContextHolder.getInstance())
                .asBitmap()
                .load(imagePath)
                .submit()
            future.get() // 阻塞直到加载完成
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
