/*
 * Shows a paged list of equity history records split across three tabs. Tab changes,
 * pull-to-refresh, both load-more hooks and the retry overlay all call onViewReady, which requests
 * the current page and status from the view model. A single LiveData observer handles every
 * response. It finds which loading indicator is active and closes it, then fills or extends the
 * list. The shared state is status, page and pageBeforeRefresh, and the observer relies on page
 * still holding the value that was requested.
 */
package cn.teldatro.youxuanapp.business.mine.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityCenterBean
import cn.teldatro.youxuanapp.business.mine.aftersale.ItemDividerDecoration
import cn.teldatro.youxuanapp.business.mine.couponcenter.EquityHistoryViewModel
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.ext.toColor
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.databinding.EquityCenterBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@Route(path = "/mine/equityHistoryActivity")
class EquityHistoryActivity : BaseActivity<EquityHistoryViewModel>(R.layout.activity_equity_history) {

    /**
     * Stays 1-based: tab position 0 maps to 1 and position 2 maps to 3. It is sent with each
     * request and copied onto every returned item as hisStatus.
     */
    private var status = 1
    /**
     * Holds the next page to request. It resets to 1 on a tab change or refresh and increments
     * after each non-empty success, so after page 1 returns items a load-more asks for page 2.
     */
    private var page = 1
    // Page to go back to if a pull-to-refresh fails
    private var pageBeforeRefresh = 1
    private lateinit var mAdapter: BaseQuickAdapter<EquityCenterBean, BaseDataBindingHolder<EquityCenterBinding>>
    /**
     * Each access looks the view up by id again instead of caching it.
     */
    private val tab_equity get() = findViewById<TabLayout>(R.id.tab_equity)
    private val srf_equity get() = findViewById<SmartRefreshLayout>(R.id.srf_equity)
    private val rv_equity get() = findViewById<RecyclerView>(R.id.rv_equity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check is strictly greater than M, so API 23 itself keeps the default status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val window = window
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = R.color.white.toColor()
        }
    }

    override fun onViewReady() {
        // Every reload path in this activity ends here, using whatever page and status currently
        // hold.
        viewModel.loadEquityHistory(page, status)
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(TitleBarBean("历史记录"))
        //tab
        tab_equity.newTab().apply {
            this.setText("已使用")
            // The tag is set to false for the selected tab once its list reaches the end.
            this.setTag(true)
        }.also { tab_equity.addTab(it) }

        tab_equity.newTab().apply {
            this.setText("已过期")
            this.setTag(true)
        }.also { tab_equity.addTab(it) }

        tab_equity.newTab().apply {
            this.setText("已赠送")
            this.setTag(true)
        }.also { tab_equity.addTab(it) }

        tab_equity.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reselecting the active status does nothing. A real change restarts at page 1 and
                // clears the refresh layout's no-more-data flag so loading more works again.
                if (status != tab.position + 1) {
                    status = tab.position + 1
                    page = 1
                    onViewReady()
                    srf_equity.resetNoMoreData()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        srf_equity.apply {
            setRefreshHeader(WhaleHeader(this@EquityHistoryActivity, true).apply {
                this.setBackgroundColor(Color.TRANSPARENT)
            })
            //下拉刷新
            setOnRefreshListener {
                // Example: page is 3 before a refresh. If the refresh fails, page goes back to 3,
                // so load-more continues where the list left off instead of at page 2.
                pageBeforeRefresh = page
                page = 1
                onViewReady()
            }
            //上拉加载更多
            setOnLoadMoreListener {
                onViewReady()
            }
        }

        //列表数据
        mAdapter = EquityHistoryAdapter(R.layout.item_equity_center_history)
        // This is a second load-more trigger beside the refresh layout's. The observer tells them
        // apart through their isLoading flags.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            onViewReady()
        }
        rv_equity.apply {
            layoutManager = LinearLayoutManager(this@EquityHistoryActivity)
            addItemDecoration(
                ItemDividerDecoration(
                    0
                ).apply { setDividerSize(12) }
            )
            adapter = mAdapter
        }

        //观察
        viewModel.getResultLiveData().observe(this, Observer { result ->
            when (result) {
                is NetResult.Success -> {
                    // The order of checks decides which indicator to close. When none is active,
                    // the response came from the first load or a retry, so the state overlay is
                    // hidden.
                    if (srf_equity.isRefreshing) {
                        srf_equity.finishRefresh()
                    } else if (mAdapter.loadMoreModule.isLoading) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else if (srf_equity.isLoading) {
                        srf_equity.finishLoadMore()
                    } else {
                        wrapState(srf_equity).hide()
                    }

                    val bean = result.data
                    val resultList = bean?.equityHistoryList
                    // A null bean or a null or empty list counts as empty. On page 1 it shows the
                    // empty-state image. On later pages it only ends load-more.
                    if (resultList.isNullOrEmpty()) {
                        if (page == 1) {
                            wrapState(srf_equity).showError(
                                R.drawable.img_default_card,
                                "暂时还没有权益卡哦~"
                            )
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd()
                            tab_equity.getTabAt(tab_equity.selectedTabPosition)
                                ?.setTag(false)
                        }
                    } else {
                        resultList.forEach {
                            it.hisStatus = status
                        }
                        if (page == 1) {
                            mAdapter.setList(resultList)
                        } else {
                            mAdapter.addData(resultList)
                        }

                        // Page advances only when items arrived, so an empty later page keeps it
                        // unchanged.
                        page++
                        if (resultList.size < viewModel.getPageSize()) {
                            mAdapter.loadMoreModule.loadMoreEnd()
                            tab_equity.getTabAt(tab_equity.selectedTabPosition)?.setTag(false)
                        }
                    }

                    // All three tab titles are rewritten from the counts in every successful
                    // response, whichever tab is selected.
                    tab_equity.getTabAt(0)?.setText("已使用(" + bean?.usedCount + ")")
                    tab_equity.getTabAt(1)?.setText("已过期(" + bean?.overdueCount + ")")
                    tab_equity.getTabAt(2)?.setText("已赠送(" + bean?.donatedCount + ")")
                }
                else -> {
                    // Failures follow the same order of checks. Only a failed refresh restores
                    // page. A failed load-more leaves page as it was, so a retry asks for the same
                    // page again.
                    if (srf_equity.isRefreshing) {
                        (result as NetResult.Error).showToast()
                        page = pageBeforeRefresh
                        srf_equity.finishRefresh()
                    } else if (mAdapter.loadMoreModule.isLoading) {
                        (result as NetResult.Error).showToast()
                        mAdapter.loadMoreModule.loadMoreFail()
                    } else if (srf_equity.isLoading) {
                        (result as NetResult.Error).showToast()
                        srf_equity.finishLoadMore(false)
                    } else {
                        // With no indicator active, the failure replaces the content with a retry
                        // view that reissues the current request.
                        wrapState(srf_equity).showRetry {
                            onViewReady()
                        }
                    }
                }
            }
        })
    }

    /**
     * 权益列表
     */
    private class EquityHistoryAdapter(layoutId: Int) :
        BaseQuickAdapter<EquityCenterBean, BaseDataBindingHolder<EquityCenterBinding>>(layoutId),
        LoadMoreModule {

        override fun convert(
            holder: BaseDataBindingHolder<EquityCenterBinding>,
            item: EquityCenterBean
        ) {
            // If the holder has no binding, the item is not bound.
            holder.dataBinding?.setEquityCenter(item)
        }
    }
}
