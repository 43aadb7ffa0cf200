/*
 * Builds the service center page from ProblemListViewModel's problem categories. When the tab list
 * arrives, the first category goes to TopProblemAdapter and the rest to a ProblemGroupAdapter, and
 * a ConcatAdapter joins them in that order. Both adapters call back into this activity: choosing a
 * category routes to the problem list on that tab, and choosing a problem asks the view model for
 * its detail. The detail then appears as a dialog.
 */
package cn.teldatro.youxuanapp.business.mine.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.ProblemDetailDialog
import cn.teldatro.youxuanapp.business.mine.bean.CommonProblemList
import cn.teldatro.youxuanapp.business.mine.couponcenter.ProblemListViewModel
import cn.teldatro.youxuanapp.business.mine.help.ProblemGroupAdapter
import cn.teldatro.youxuanapp.business.mine.help.TopProblemAdapter
import cn.teldatro.youxuanapp.business.mine.problem.CommonProblemCallback
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils

/**
 * 客服中心, from the mine tab's 联系客服 (extra "LevelType", the shop's service level: 1 or 2).
 * The first problem category heads the page with the live redeem entry; the others follow. A
 * category's 更多 opens /app/problemListActivity on that category's tab; a problem opens its detail.
 */
class ServiceCenterActivity : BaseActivity<ProblemListViewModel>(R.layout.activity_service_center),
    CommonProblemCallback {

    /**
     * Lazily read, and "2" is used when the extra is absent.
     */
    val levelType by lazy { intent.getStringExtra("LevelType") ?: "2" }

    private val topAdapter = TopProblemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F0"))
        setTitleBar(TitleBarBean("客服中心", null, Color.parseColor("#F0F0F0")))
        topAdapter.listener = this
        findViewById<RecyclerView>(R.id.rvContent).layoutManager = LinearLayoutManager(this)
        viewModel.tabList.observe(this) { result ->
            val list = (result as? NetResult.Success)?.data?.commonProblemList
            if (list == null) {
                wrapState().showRetry { viewModel.fetchTabList() }
                return@observe
            }
            wrapState().hide()
            // drop(1) leaves the categories after the first; for a list of one it gives an empty
            // group adapter.
            val groups = ProblemGroupAdapter(list.drop(1)).also { it.listener = this }
            list.firstOrNull()?.let { topAdapter.addFirstProblem(it) }
            // The adapter is built again for each tab list answer, so a retry puts together a new
            // pair.
            findViewById<RecyclerView>(R.id.rvContent).adapter = ConcatAdapter(topAdapter, groups)
        }
        viewModel.problemDetail.observe(this) {
            // A missing content or title is shown as an empty string.
            ProblemDetailDialog(it.content ?: "", it.title ?: "").showOn(this)
        }
        viewModel.fetchTabList()
    }

    /**
     * The category number is passed to the list screen as "current".
     */
    override fun onTypeSelected(type: Int) {
        RouterClient.start("/app/problemListActivity", Bundle().apply { putInt("current", type) })
    }

    override fun onProblemsLoaded(problemList: CommonProblemList) {
        // The problem id is sent as text to fetch that problem's detail.
        viewModel.fetchProblemDetail(problemList.commonProblemId.toString())
    }
}
