/*
 * Shows a paged, pull-to-refresh list of service records for one status value, and reloads it when
 * a keyword shared through the activity's view model changes. Requests go to the view model from
 * fetchRecords or onResume. One observer of recordList takes each result and finishes the refresh,
 * finishes the load-more, or updates the state view, then replaces or extends the adapter's data.
 * page counts the pages already received: it is reset to 0 on refresh and advanced only after a
 * non-empty success. isResumed, hasLoaded and needsRefresh decide whether a keyword change
 * refreshes now or on the next resume.
 */
package cn.teldatro.youxuanapp.business.customer

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import timber.log.Timber
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordBean
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord2.ReadStatusViewModel
import cn.teldatro.youxuanapp.business.customer.servicerecord2.ServiceRecordListVM
import cn.teldatro.youxuanapp.business.order.view2.lazyNone
import cn.teldatro.youxuanapp.common.base.BaseFragment
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.view.BaseRecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@Route(path = "/Customer/ServiceRecordFragment")
class ServiceRecordFragment : BaseFragment<ServiceRecordListVM>(R.layout.fragment_service_record_list),
    OnRefreshListener {

    /**
     * Read once from the arguments written by newInstance, so those arguments must be set before
     * status is first used.
     */
    private val status: Int by lazyNone {
        arguments?.get("args_service_record_status") as Int
    }

    // 是否resume过
    private var hasLoaded = false
    /**
     * Scoped to the host activity, so every fragment of this class in that activity observes the
     * same keyword.
     */
    private val searchViewModel: ReadStatusViewModel by activityViewModels()

    private var isResumed = false
    private var needsRefresh = false
    private var searchText: String = ""
    private var page: Int = 0
    private val pageSize: Int = 20
    private val records = mutableListOf<ServiceRecordBean>()
    private lateinit var adapter: ServiceRecordAdapter

    private fun fetchRecords(needLoading: Boolean = true) {
        // The fourth argument is pageSize * page, so with page 2 it is 40, the count of records
        // already shown.
        viewModel.loadRecords(searchText, pageSize, status, pageSize * page, needLoading)
    }
    private fun initViews() {
        adapter = ServiceRecordAdapter(records)
        view?.findViewById<BaseRecyclerView>(ViewIds.recyclerView)?.adapter = adapter

        // Which indicator gets finished depends on what started the request: a running
        // pull-to-refresh, a running load-more, or neither, as on a first load or a retry.
        viewModel.recordList.observe(this) { result ->
            if (result !is NetResult.Success) {
                val refreshLayout = requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl)
                if (refreshLayout.isRefreshing) {
                    (result as NetResult.Error).showToast()
                    refreshLayout.finishRefresh()
                }
                // 加载更多完成
                else if(adapter.loadMoreModule.isLoading) {
                    (result as NetResult.Error).showToast()
                    adapter.loadMoreModule.loadMoreFail()
                }
                // 失败
                else {
                    // The retry reloads the same page, because page is not advanced on failure.
                    getStateView().showRetry {
                        fetchRecords(false)
                    }
                }
            }
            else {
                // 刷新完成
                val refreshLayout = requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl)
                if (refreshLayout.isRefreshing) {
                    refreshLayout.finishRefresh()
                }
                // 加载更多完成
                else if(adapter.loadMoreModule.isLoading) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                // 隐藏状态页
                else {
                    getStateView().hide()
                }
                val serviceRecordList = (result as? NetResult.Success)?.data?.serviceRecordList
                // 没有数据
                if (serviceRecordList.isNullOrEmpty()) {
                    // An empty first page shows the empty state; an empty later page only means
                    // there are no more pages.
                    if (page == 0) {
                        getStateView().showError(R.drawable.img_default_data, "暂无相关服务记录~")
                    }
                    else {
                        // 加载完成
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
                else {
                    if (page == 0) {
                        adapter.setList(serviceRecordList)
                    }
                    else {
                        adapter.addData(serviceRecordList)
                    }

                    // A short page ends paging, e.g. 12 records when pageSize is 20.
                    if (serviceRecordList.size < pageSize) {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    // Advanced only after data was added, so the next offset starts right after
                    // the last record shown.
                    page++
                }
            }
        }

        searchViewModel.getKeyword().observe(this) { it ->
            Timber.d("fragment${status} observe searchText is ${it}")
            // If the fragment has never loaded, nothing is done here, because onResume reads the
            // current keyword before loading.
            if (searchText != it) {
                searchText = it
                if (isResumed) {
                    // autoRefresh leads to onRefresh, which resets page and refetches with the new
                    // keyword.
                    requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).autoRefresh()
                }
                else if (hasLoaded){
                    needsRefresh = true
                }
            }
        }
    }

    companion object {
        fun newInstance(status :Int): ServiceRecordFragment {
                       val fragment = ServiceRecordFragment()
            val args = Bundle()
            args.putInt("args_service_record_status", status)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With page at 0, the observer replaces the list with setList instead of appending.
        page = 0
        fetchRecords()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("fragment${status} onDestroyView()")
        // Clearing this makes the next onResume load again from the current page.
        hasLoaded = false
    }

    override fun onPause() {
        super.onPause()
        Timber.d("fragment${status} onPause()")
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        Timber.d("fragment${status} onResume()")
        isResumed = true
        // Picks up any keyword change made while the fragment was paused.
        searchText = searchViewModel.getKeyword().value ?: ""
        if (!hasLoaded) {
            // Runs only while neither initData nor an earlier resume has marked the fragment
            // loaded.
            viewModel.loadRecords(searchText, pageSize, status, pageSize * page)
            hasLoaded = true
        } else if (needsRefresh) {
            // Applies a keyword change that was put off while the fragment was not resumed.
            requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).autoRefresh()
            needsRefresh = false
        }
    }

    override fun initData() {
        // 下拉刷新
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl)
        refreshLayout.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener {
            fetchRecords(false)
        }
        // Starts the first load of page 0 through onRefresh; setting hasLoaded keeps onResume from
        // loading again.
        refreshLayout.autoRefresh()
        hasLoaded = true
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // initData uses the adapter created in initViews, so initViews must run before it.
        initViews()
    }
}
