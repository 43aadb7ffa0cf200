/*
 * Shows a row of image thumbnails from a list of URL strings. Tapping a thumbnail opens the
 * full-screen browser on all images in this adapter, starting at the tapped one, with sharing
 * turned off.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.databinding.AvatarItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordImageAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseDataBindingHolder<AvatarItemBinding>>(R.layout.item_service_record_detail_img, data) {



    override fun convert(holder: BaseDataBindingHolder<AvatarItemBinding>, item: String) {
        holder.dataBinding?.apply {
            // The listener captures this row's own URL, which showWebImages then looks up in the
            // full list.
            avatar.setOnClickListener {
                showWebImages(item)
            }
            imageUrl = item
            executePendingBindings()
        }
    }
    /**
     * The click listener calls this directly. The annotation would also let a WebView JavaScript
     * bridge call it if this object were registered as one.
     */
    @JavascriptInterface
    fun showWebImages(src: String?) {
        val list = data
        // indexOf gives the first match, so duplicate URLs all open at the first copy. A URL not
        // in the list gives -1.
        val current = list.indexOf(src)
        val bundle = bundleOf("imageUrls" to list, "curPosition" to current, "showShare" to false)
        RouterClient.start("/PhoneBrowser/PhoneBrowserActivity", bundle)
    }
}
