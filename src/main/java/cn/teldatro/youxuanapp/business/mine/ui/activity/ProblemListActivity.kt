/*
 * Fetches problem categories with fetchTabList and, when tabList delivers a non-empty success,
 * builds one ProblemItemFragment page per category in a ViewPager tied to a SlidingTabLayout. A
 * failed response shows a retry that fetches again. The tab opened first comes from the "current"
 * int extra, which defaults to 0.
 */
package cn.teldatro.youxuanapp.business.mine.ui.activity

import android.graphics.Color
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.CommonProblem
import cn.teldatro.youxuanapp.business.mine.couponcenter.ProblemListViewModel
import cn.teldatro.youxuanapp.business.mine.ui.fragment.ProblemItemFragment
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.databinding.SlidingTabBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout

@Route(path = "/app/problemListActivity")
class ProblemListActivity: BaseDataBindActivity<ProblemListViewModel,
        SlidingTabBinding>(R.layout.activity_problem_list, 21) {

    /**
     * Lazy, so the extra is read on first use inside the observer, after the tabs exist.
     */
    private val currentIndex by lazy { intent.getIntExtra("current", 0) }

    override fun onViewReady() {
        viewModel.fetchTabList()
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F0"))
        setTitleBar(TitleBarBean("常见问题", null, Color.parseColor("#F0F0F0")))


        viewModel.tabList.observe(this, { result ->
            if (result !is NetResult.Success) {
                stateView().showRetry {
                    viewModel.fetchTabList()
                }
            } else {
                val list = result.data?.commonProblemList
                if (!list.isNullOrEmpty()) {
                    stateView().hide()
                    findViewById<ViewPager>(R.id.vp_content).let {
                        it.adapter = ProblemPagerAdapter(list, supportFragmentManager)
                        // Set to the page count, which keeps every category fragment alive, so
                        // switching tabs does not rebuild them.
                        it.offscreenPageLimit = list.size
                    }
                    findViewById<SlidingTabLayout>(R.id.tl).let {
                        // The tab layout takes its titles from the pager's adapter, so the adapter
                        // has to be set before this call.
                        it.setViewPager(findViewById(R.id.vp_content))
                        it.setCurrentTab(currentIndex, true)
                    }
                } else {
                    // A successful response with a null or empty list shows retry, so the user can
                    // fetch the tabs again.
                    stateView().showRetry {
                        viewModel.fetchTabList()
                    }
                }
            }
        })
    }

    private inner class ProblemPagerAdapter
    /**
     * Behavior value 1 is the androidx resume-only-current-fragment mode, so only the visible page
     * reaches the resumed state.
     */
    constructor(private val items: List<CommonProblem>, fm: FragmentManager): FragmentPagerAdapter(fm, 1) {

        override fun getCount(): Int = items.size
        override fun getItem(position: Int): Fragment {
            // A null categoryId is passed as 0.
            return ProblemItemFragment.newInstance(items[position].categoryId ?: 0)
        }

        override fun getPageTitle(position: Int): CharSequence {
            val title = items[position].categoryName
            // A name longer than 12 characters keeps its first 12 and gets "..." added. A name of
            // exactly 12 is shown whole.
            return if (title.length > 12)
                title.substring(0, 12) + "..."
            else title
        }
    }
}
