/*
 * Binds an image-picking row that shows a title, a count of selected images over the maximum, and
 * a four-column grid of the chosen images with add and remove listeners.
 */
package cn.teldatro.youxuanapp.business.mine.bean.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.suggestion.adapter.ImageGridAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.luck.picture.lib.entity.LocalMedia

class ItemSelectImageBean(
    val title: String,
    private val maxImageNum: Int,
    var imageLists: List<LocalMedia>,
    private val picClickListener: ImageGridAdapter.OnAddClickListener,
    private val deleteListener: ImageGridAdapter.OnItemRemovedListener,
) : BaseListPagerBean() {

    override fun getContentViewId(): Int =
        R.layout.item_select_image

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {

        holder.setText(R.id.tvTitle, title)
        // For example, 3 images with a maximum of 9 show "3/9". The text changes only when the row
        // is bound again.
        holder.setText(R.id.tvNum, "${imageLists.size}/$maxImageNum")//数量

        val gdvPhotoViewTemp : RecyclerView? = holder.getView(R.id.rvItem) as RecyclerView?
        gdvPhotoViewTemp?.let {
            // A new adapter is built on each bind from imageLists, so changes to that list appear
            // only after the row is bound again.
            var imageGridAdapter = ImageGridAdapter(context, picClickListener, deleteListener)
            imageGridAdapter.setMaxCount(maxImageNum)
            imageGridAdapter.setData(imageLists)
            gdvPhotoViewTemp?.layoutManager = GridLayoutManager(holder.itemView.context, 4)
            gdvPhotoViewTemp?.adapter = imageGridAdapter
        }

    }
}
