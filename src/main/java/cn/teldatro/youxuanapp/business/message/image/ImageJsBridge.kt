/*
 * Exposes a method to web-page JavaScript that opens the phone image browser route with the stored
 * URL list, the clicked index and sharing turned on.
 */
package cn.teldatro.youxuanapp.business.message.image

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import cn.teldatro.youxuanapp.common.router.RouterClient

/**
 * JavaScript bridge that opens the phone image browser when an image in web content is clicked.
 */
class ImageJsBridge constructor(context: Context) {
    /**
     * Stays null until setImageUrls is called, and clickImage returns without navigating while it
     * is null or empty.
     */
    private var imageUrls: ArrayList<String>? = null

    fun setImageUrls(imageUrls: ArrayList<String>?) {
        this.imageUrls = imageUrls
    }

    /**
     * WebView exposes only annotated methods to JavaScript.
     */
    @JavascriptInterface
    fun clickImage(img: String, position: Int) {
        Log.d("dev img", "$img  position=$position")
        if (imageUrls.isNullOrEmpty()) return
        RouterClient.start("/PhoneBrowser/PhoneBrowserActivity", Bundle().apply {
            putStringArrayList("imageUrls", imageUrls)
            putInt("curPosition", position)
            putBoolean("showShare", true)
        })
    }
}
