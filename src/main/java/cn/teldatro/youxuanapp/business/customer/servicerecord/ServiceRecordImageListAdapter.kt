/*
 * Draws a titled grid of media for one service record detail, with listType choosing what the grid
 * holds. When listType is 0 the grid shows the record's images, converted to full URLs by
 * ViewUtils and shown through ServiceRecordImageAdapter. When listType is 1 it shows the record's
 * video list through ServiceRecordVideoAdapter. Every bind installs a fresh four-column grid
 * layout and a new child adapter, adds the spacing decoration only once per view, and then binds
 * the record to the layout.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.common.utils.ViewUtils
import cn.teldatro.youxuanapp.common.widget.FullyGridLayoutManager
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration

class ServiceRecordImageListAdapter(
    data: MutableList<ServiceRecordDetailBean>,
    private val listType: Int?
) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordDetailBinding>>(
        R.layout.item_service_record_detail_imglist,
        data
    ) {


    override fun convert(
        holder: BaseDataBindingHolder<ServiceRecordDetailBinding>,
        item: ServiceRecordDetailBean
    ) {
        holder.dataBinding?.apply {
            // A new four-column vertical layout manager replaces the old one on every bind, so
            // reused rows always start from a clean grid.
            rvImg.layoutManager =
                FullyGridLayoutManager(rvImg.context, 4, RecyclerView.VERTICAL, false)
            // A recycled row already has its decoration; adding another would widen the spacing.
            if (rvImg.itemDecorationCount == 0) rvImg.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    com.luck.picture.lib.tools.ScreenUtils.dip2px(rvImg.context, 13f), false
                )
            )
            when (listType) {
                0 -> {
                    // The title depends on serviceType. For example, serviceType 10 uses
                    // ticket_picture, 11 uses a fixed caption, and anything else, including null,
                    // uses the generic picture string.
                    when (item?.serviceType) {
                        10 ->
                            tvImgTitle.setText(R.string.ticket_picture)
                        11 -> {
                            tvImgTitle.text = "违规行为截图"
                        }
                        else -> {
                            tvImgTitle.setText(R.string.picture)
                        }
                    }
                    // Image paths become full URLs before display. A null imageList clears
                    // rvImg's adapter.
                    item?.imageList?.map { ViewUtils.toFullImageUrl(it) }?.toMutableList()?.apply {
                        val adapter = ServiceRecordImageAdapter(this)
                        rvImg.adapter = adapter
                    } ?: run { rvImg.adapter = null }
                }
                1 -> {
                    tvImgTitle.setText(R.string.video)
                    // Unlike the image branch, video entries are passed on as they are, with no
                    // full-URL conversion. A null videoList clears the adapter so no earlier
                    // videos remain.
                    item?.videoList?.toMutableList()?.apply {
                        val adapter = ServiceRecordVideoAdapter(this)
                        rvImg.adapter = adapter
                    } ?: run { rvImg.adapter = null }
                }
            }
            record = item
            // Applies the record binding at once, after the grid and title are set, so other bound
            // fields on the reused row update in the same pass.
            executePendingBindings()
        }
    }


}
