/*
 * Renders one list row holding a horizontal strip of function entries, each cell showing an image
 * and a name. The host list calls cover on each bind. cover builds a fresh adapter over a copy of
 * funLists and sends taps to funcClick. Set funLists before the row binds. funcClick is looked up
 * again at tap time, so it can be set later.
 */
package cn.teldatro.youxuanapp.business.home.model.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.model.FunctionalAreaArray
import cn.teldatro.youxuanapp.common.utils.AppUtils
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.eltalor.commonrv.callback.HolderBinder
import com.eltalor.commonrv.decoration.DividerItemDecoration

class ItemFunctionBean(funLists: List<FunctionalAreaArray>) : BaseListPagerBean() {
    /**
     * Replacing this list takes effect on the next cover only. The adapter gets its own copy
     * through toMutableList, so later changes here do not reach a strip that is already bound.
     */
    var funLists: List<FunctionalAreaArray> = funLists
    private val contentViewId: Int = R.layout.item_recyclerview

    /**
     * While this is null, taps on entries are ignored.
     */
    var funcClick: FuncClickListener? = null

    interface FuncClickListener {
        fun onItemClick(item: FunctionalAreaArray)
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun cover(
        context: Context,
        holder: BaseViewHolder2,
        position: Int
    ) {
        // The !! throws a NullPointerException if the inflated layout has no rvItem view.
        holder.getView<RecyclerView>(R.id.rvItem)!!
            .apply {
                val funAdapter =
                    object : BaseRecyclerAdapter<FunctionalAreaArray>(
                        funLists.toMutableList(),
                        R.layout.item_fun_show_item
                    ) {
                        override fun bindItem(
                            holder: BaseViewHolder2,
                            item: FunctionalAreaArray,
                            position: Int
                        ) {
                            holder.setImageUrl(R.id.ivLogo, AppUtils.toAbsoluteUrl(item.imageUrl))
                            holder.setText(R.id.tvName, item.imageName)
                        }
                    }
                funAdapter.setClickListener(object : HolderBinder<FunctionalAreaArray> {
                    override fun bind(
                        holder: BaseViewHolder2,
                        item: FunctionalAreaArray,
                        position: Int
                    ) {
                        // The listener is looked up on each tap, so one assigned after binding
                        // still receives clicks.
                        funcClick?.onItemClick(item)

                    }
                })
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val count = itemDecorationCount
                for (i in 0 until count) {
                    removeItemDecorationAt(i)
                }
                val dividerDecoration = DividerItemDecoration(RecyclerView.HORIZONTAL)
                dividerDecoration.setDividerSize(5)
                addItemDecoration(dividerDecoration)
                adapter = funAdapter
            }

    }
}
