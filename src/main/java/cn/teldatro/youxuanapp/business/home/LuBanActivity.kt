/*
 * Shows one RecyclerView fed by a HomeLayoutAdapter. It starts two loads on the view model and
 * renders each combinedLiveData emission. An observer installs both the whole result and its
 * luBanBean list on the adapter, then refreshes the list.
 */
package cn.teldatro.youxuanapp.business.home

import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.adapter.HomeLayoutAdapter
import cn.teldatro.youxuanapp.business.home.model.LuBanAndLiveResultBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.databinding.RecyclerBaseBinding

class LuBanActivity : BaseDataBindActivity<HomeViewModel, RecyclerBaseBinding>(
    R.layout.activity_lu_ban,
    32
) {
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // Starting the loads before the observer is attached is fine, because LiveData hands its
        // latest value to an observer once it becomes active.
        viewModel.loadLuBanInfo()
        viewModel.loadNormalHomeData()
        val homeLayoutAdapter = HomeLayoutAdapter(this, null)
        dataBinding.rvLuBan.layoutManager = LinearLayoutManager(this)
        dataBinding.rvLuBan.adapter = homeLayoutAdapter
        viewModel.combinedLiveData.observe(this, LuBanObserver(homeLayoutAdapter))
    }

    /**
     * Each emission replaces the adapter's data wholesale and redraws every row, with no
     * incremental updates.
     */
    class LuBanObserver(var adapter: HomeLayoutAdapter) : Observer<LuBanAndLiveResultBean> {
        override fun onChanged(homeLive: LuBanAndLiveResultBean) {
            //处理更新数据
            adapter.setData(homeLive)
            adapter.setDataList(homeLive.luBanBean)
            adapter.notifyDataSetChanged()
        }
    }
}
