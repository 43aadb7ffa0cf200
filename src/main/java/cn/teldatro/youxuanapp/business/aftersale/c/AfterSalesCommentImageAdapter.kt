/*
 * Shows after-sale comment images in a list and opens a full-screen image browser when one is
 * tapped. convert binds each item, and the click handler passes every image in the adapter's data
 * as a full URL, plus the tapped item's index.
 */
package cn.teldatro.youxuanapp.business.aftersale.c

import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSalesCommentImage
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ViewUtils
import cn.teldatro.youxuanapp.databinding.AfterSalesCommentImageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class AfterSalesCommentImageAdapter(data: MutableList<AfterSalesCommentImage>)
    : BaseQuickAdapter<AfterSalesCommentImage, BaseDataBindingHolder<AfterSalesCommentImageBinding>>
    (R.layout.item_after_sale_detail_comment_img, data) {

    override fun convert(holder: BaseDataBindingHolder<AfterSalesCommentImageBinding>, item: AfterSalesCommentImage) {
        holder.dataBinding?.apply {

            this.item = item
            executePendingBindings() // 立刻绑定

            // The item is read back from the binding, so a click uses whatever is bound at that
            // moment, even after the holder is reused.
            imageView.setOnClickListener {
                showWebImages(this.item)
            }
        }
    }

    /**
     * The annotation lets JavaScript call this when the object is registered with a WebView.
     * indexOf compares by equality and returns the first match, or -1 if there is none.
     */
    @JavascriptInterface
    fun showWebImages(src: AfterSalesCommentImage?) {
        if (data.isNullOrEmpty()) return
        val position = data.indexOf(src)
        RouterClient.start(
            "/PhoneBrowser/PhoneBrowserActivity", bundleOf(
                "imageUrls" to collectImageUrls(),
                "curPosition" to position,
                "showShare" to false
            )
        )
    }

    private fun collectImageUrls(): ArrayList<String> = arrayListOf<String>().also {
        it.addAll(data.map { ViewUtils.toFullImageUrl(it.imageUrl) })
    }
}
