/*
 * Follows the same flow as the comment-image adapter, for AfterSalesImage items: bind, tap, then
 * open the browser route with all URLs and the index.
 */
package cn.teldatro.youxuanapp.business.aftersale.c

import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSalesImage
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ViewUtils
import cn.teldatro.youxuanapp.databinding.AfterSalesImageBinding2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class AfterSalesImageAdapter(data: MutableList<AfterSalesImage>) :
    BaseQuickAdapter<AfterSalesImage, BaseDataBindingHolder<AfterSalesImageBinding2>>(
        R.layout.item_after_sale_detail_img,
        data
    ) {

    override fun convert(holder: BaseDataBindingHolder<AfterSalesImageBinding2>, item: AfterSalesImage) {
        holder.dataBinding?.apply {
            this.image = item
            executePendingBindings() // 立刻绑定

            // The image is read from the binding at click time, so a reused holder opens the image
            // it currently shows.
            imageView.setOnClickListener {
                showWebImages(this.image)
            }
        }
    }

    /**
     * Does nothing on an empty list; a tapped image equal to an earlier one resolves to that
     * earlier index.
     */
    fun showWebImages(image: AfterSalesImage?) {
        if (data.isNullOrEmpty()) return
        val position = data.indexOf(image)
        RouterClient.start("/PhoneBrowser/PhoneBrowserActivity", bundleOf(
            "imageUrls" to collectImageUrls(),
            "curPosition" to position,
            "showShare" to false
        ))
    }

    /**
     * URLs are built in data order, so curPosition points to the same image in the list passed to
     * the browser.
     */
    private fun collectImageUrls(): ArrayList<String> = arrayListOf<String>().also {
        it.addAll(data.map { ViewUtils.toFullImageUrl(it.imageUrl) })
    }
}
