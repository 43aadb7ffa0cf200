/*
 * Builds a home-list row that holds a horizontal RecyclerView of second-level titles and tracks
 * which title is selected. Each call to cover creates a new SecondTitleAdapter over titleLists.
 * Its click handler moves the isSelect flag from the old index to the clicked one, calls
 * refreshItemAt on both rows, stores the new index in currentPosition and then notifies
 * onItemTitleClick. Because currentPosition lives on this bean, it survives rebinds.
 */
package cn.teldatro.youxuanapp.business.home.model.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.adapter.SecondTitleAdapter
import cn.teldatro.youxuanapp.business.home.model.HomeTitleSecondBean
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.eltalor.commonrv.callback.HolderBinder

class ItemHomeSecondTitleBean(var titleLists: MutableList<HomeTitleSecondBean>) :
    BaseListPagerBean() {

    private val contentViewId = R.layout.item_home_title_rv

    /**
     * Index into titleLists of the selected title. It starts at 0 and only changes through a click
     * in cover. Each rebind then scrolls to this index.
     */
    var currentPosition = 0

    var onItemTitleClick: ItemTitleClickListener? = null

    interface ItemTitleClickListener{
        fun onTitleClick(position: Int,bean:HomeTitleSecondBean)
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        val rvItem = holder.getView<RecyclerView>(R.id.rvItem)!!
        val adapter = SecondTitleAdapter(titleLists)
        adapter.setClickListener(object : HolderBinder<HomeTitleSecondBean> {
            override fun bind(helper: BaseViewHolder2, item: HomeTitleSecondBean, position: Int) {
                // Move the selection to the clicked title and refresh both rows
                if (currentPosition != position) {
                    // Worked case: going from index 0 to index 3 clears titleLists[0], marks item
                    // 3 and refreshes only those two rows. This leaves one selected title.
                    titleLists[currentPosition].isSelect = false
                    item.isSelect = true
                    adapter.refreshItemAt(currentPosition)
                    adapter.refreshItemAt(position)
                    currentPosition = position
                    // Listeners fire only on a real change, so a repeated click on the current
                    // title is ignored.
                    onItemTitleClick?.onTitleClick(position,item)
                }
            }
        })
        rvItem.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvItem.adapter = adapter
        rvItem.smoothScrollToPosition(currentPosition)

    }
}
