/*
 * Shows each video URL as a tappable tile. Tapping a tile calls playVideo, which either shows a
 * short toast when the URL is null, empty or blank, or opens the video screen through RouterClient
 * with that URL.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.databinding.ImageUrlBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordVideoAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseDataBindingHolder<ImageUrlBinding>>(R.layout.item_service_record_detail_video, data) {



    override fun convert(holder: BaseDataBindingHolder<ImageUrlBinding>, item: String) {
        holder.dataBinding?.apply {
            // The listener captures this row's URL, so a recycled tile always plays the video it
            // currently shows.
            imageView.setOnClickListener {
                playVideo(item)
            }

            imageUrl = item
            executePendingBindings()
        }

    }

    /**
     * The tile's click listener calls this directly. The annotation would also expose it to a
     * WebView JavaScript bridge if this object were registered as one.
     */
    @JavascriptInterface
    fun playVideo(src: String?) {
        // isNullOrBlank covers null, empty and whitespace-only strings, for example "  ". Such
        // input only shows the toast, and nothing opens.
        if (src.isNullOrBlank()) {
            ToastHelper.showShort( "找不到视频地址~")
            return
        }
        src?.apply {
            // The same string goes in under both the video URL key and the image URL key, so the
            // player gets the video URL as its thumbnail source too.
            val params = bundleOf("video_videoUrl" to src, "video_imgUrl" to src)
            RouterClient.start("/app/videoActivity", params)
        }
    }
}
