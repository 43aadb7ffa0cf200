/*
 * Shows the home page's top-level layout blocks, taken from luBanBean, as rows that each hold a
 * nested vertical RecyclerView. Each row's LayoutTwo entries are filtered by their show window
 * before they go to a LuBanLiveAdapter. Each adapter is cached by layout id. Later binds of the
 * same id update and reattach the cached adapter instead of building a new one. isLimit and
 * actLive come from the current data bean, which setData can swap.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.model.Layout
import cn.teldatro.youxuanapp.business.home.model.LayoutTwo
import cn.teldatro.youxuanapp.business.home.model.LuBanAndLiveResultBean
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import java.util.Calendar
import timber.log.Timber

/**
 * @description app首页main layout显示
 */
class HomeLayoutAdapter(private val lifecycleOwner: LifecycleOwner, private var data: LuBanAndLiveResultBean?) : BaseRecyclerAdapter<Layout>(data?.luBanBean?.toMutableList()
        ?: arrayListOf(), R.layout.item_recyclerview) {
    /**
     * The key is the layout id, or an empty string when it is null, so all layouts without an id
     * share one cached adapter.
     */
    private val holderCache: MutableMap<String, LuBanLiveAdapter> = mutableMapOf()

    override fun bindItem(holder: BaseViewHolder2, item: Layout, position: Int) {
        item.layout?.let {
            // An entry is kept unless both show times are non-empty, both parse, and the reference
            // time lies outside them. Example: start 10:00, end 12:00 and a saved time of 13:00
            // means the end is before the reference time, so the entry is dropped. If either time
            // fails to parse, the entry is kept.
            val findAll: MutableList<LayoutTwo> = mutableListOf()
            it.forEach { layoutTwo ->
                if (!layoutTwo.showEndTime.isNullOrEmpty() && !layoutTwo.showStartTime.isNullOrEmpty()) {
                    val parseDateTime = DateUtils.parseDateTime(layoutTwo.showStartTime)
                    val endTime = DateUtils.parseDateTime(layoutTwo.showEndTime)
                    // The reference time is the session's userLastSaveTime, not the current clock.
                    val intance = Calendar.getInstance().apply {
                        timeInMillis = UserSession.getInstance().userLastSaveTime
                    }.getTime()
                    if (parseDateTime != null && endTime != null && (parseDateTime.after(intance) || endTime.before(intance))) {
                        //比较不在返回值的范围内
                        return@forEach
                    }
                }
                findAll.add(layoutTwo)
            }
            // The cached adapter gets fresh flags and the filtered list, and the row's
            // RecyclerView gets a layout manager only if it lacks one.
            holderCache[item.id.orEmpty()]?.run {
                this.setLiveFlag(data?.isLimit)
                this.setActLive(data?.actLive)
                this.setData(findAll)
                // A recycled row may hold another layout's adapter, so this one is attached again.
                holder.getView<RecyclerView>(R.id.rvItem)?.let { rv ->
                    if (rv.layoutManager == null) {
                        rv.isNestedScrollingEnabled = false
                        rv.layoutManager = LinearLayoutManager(holder.itemView.context)
                    }
                    rv.adapter = this
                }
                this.notifyDataSetChanged()
            } ?: run {
                // This is the first bind for this id: it sets up the nested list and stores the
                // adapter for later binds.
                holder.getView<RecyclerView>(R.id.rvItem)?.let {
                    it.isNestedScrollingEnabled = false
                    val layoutManager = LinearLayoutManager(holder.itemView.context)
                    it.layoutManager = layoutManager
                    Timber.tag("Even").d("这里的layoutTwo" + findAll.size)
                    val luBanLiveAdapter = LuBanLiveAdapter(data?.actLive, data?.isLimit, findAll)
                    it.adapter = luBanLiveAdapter
                    holderCache[item.id.orEmpty()] = luBanLiveAdapter
                    luBanLiveAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only replaces the bean read by later binds for isLimit and actLive. The row list built in
     * the constructor is unchanged, and nothing is refreshed.
     */
    fun setData(data: LuBanAndLiveResultBean?) {
        this.data = data
    }
}
