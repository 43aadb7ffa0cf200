package com.eltalor.commonrv.util

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    private fun requestManager(context: Context): RequestManager {
        return Glide.with(context)
    }

    fun isActivityDestroyed(context: Context): Boolean {
        // Only a finishing Activity counts; other contexts always return false.
        return if (context is Activity) {
            context.isFinishing
        } else false
    }

    fun load(imageView: ImageView, url: String?) {
        // Skips starting a Glide load for an Activity that is already finishing.
        if (isActivityDestroyed(imageView.context)) {
            return
        }
        requestManager(imageView.context)
            .load(url)
            .into(imageView)
    }

    fun load(imageView: ImageView, url: String, options: RequestOptions) {
        if (isActivityDestroyed(imageView.context)) {
            return
        }
        requestManager(imageView.context)
            .load(url)
            .apply(options)
            .into(imageView)
    }
}
