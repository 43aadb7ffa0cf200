/*
 * Builds a ViewPager with one ServiceRecordFragment per entry of stateTabs and links it to a
 * SlidingTabLayout. Search text goes into the view model as a keyword, whether it comes from the
 * keyboard's search action or the search button. The activity observes the view model's
 * read-status LiveData to set or clear the badge on each tab, and it asks for fresh counts on
 * every onResume. The layout binds the view model under id 32.
 */
package cn.teldatro.youxuanapp.business.customer

import android.graphics.Color
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ListStateBean
import cn.teldatro.youxuanapp.business.customer.servicerecord2.ReadStatusViewModel
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.hideKeyboard
import cn.teldatro.youxuanapp.databinding.SearchTabBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout

/**
 * 服务记录：按服务状态分页签，每个页签一个 ServiceRecordFragment，页签上标出未读数；
 * 搜索框的关键字交给 ReadStatusViewModel，各页签据此重新加载。
 */
@Route(path = "/Customer/ServiceRecordActivity")
class ServiceRecordActivity :
    BaseDataBindActivity<ReadStatusViewModel, SearchTabBinding>(R.layout.activity_service_record, 32) {

    /**
     * Tab order; state is the serviceStatus each tab lists and the read status reports: 0 处理中,
     * 2 已完成, 3 已关闭.
     */
    private val stateTabs: List<ListStateBean> = listOf(
        ListStateBean("处理中", 0),
        ListStateBean("已完成", 2),
        ListStateBean("已关闭", 3)
    )

    /**
     * The base inflation runs first, so the views found below already exist.
     */
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(TitleBarBean("服务记录", null, Color.parseColor("#F0F0F0")))

        val pager = findViewById<ViewPager>(R.id.vp_content)
        pager.adapter = TabPagerAdapter(supportFragmentManager)
        // With three tabs, a limit of 3 keeps every tab fragment alive, so switching tabs does not
        // rebuild them.
        pager.offscreenPageLimit = stateTabs.size
        // Linked after the adapter is set, because the tab layout builds its tabs from the
        // adapter's page titles.
        findViewById<SlidingTabLayout>(R.id.tab_indicator).setViewPager(pager)

        // 搜索框
        val searchEditText = findViewById<EditText>(R.id.et_search)
        // Only the IME search action is consumed. Returning false for any other action leaves it
        // to the default handling.
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                    return true
                }
                return false
            }
        })
        findViewById<TextView>(R.id.tv_search).setOnClickListener { search() }

        // 未读数：每个状态的未读记录数标在对应页签上，没有未读的页签不标
        viewModel.getReadStatusData().observe(this) { bean ->
            bean?.serviceReadStatus?.forEach { status ->
                val index = stateTabs.indexOfFirst { it.state == status.serviceStatus }
                // A status that matches no tab is skipped: for example, serviceStatus 1 gives
                // index -1.
                if (index < 0) return@forEach
                stateTabs[index].unReadNum = status.numOfUnRead
                // Example: serviceStatus 2 with 5 unread maps to index 1, which shows a badge of
                // 5. A count of 0 clears that badge, so stale badges disappear.
                if (status.numOfUnRead > 0) {
                    findViewById<SlidingTabLayout>(R.id.tab_indicator).showMsg(index, status.numOfUnRead)
                } else {
                    findViewById<SlidingTabLayout>(R.id.tab_indicator).hideMsg(index)
                }
            }
        }
    }

    /**
     * Both search paths end here. The keyword is trimmed, so input that is only spaces becomes an
     * empty keyword.
     */
    private fun search() {
        viewModel.setKeyword(findViewById<EditText>(R.id.et_search).text.toString().trim())
        hideKeyboard()
        // Clearing focus after hiding the keyboard keeps the field from reopening it.
        findViewById<EditText>(R.id.et_search).clearFocus()
    }

    /**
     * Runs on the first show as well, not only when returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        // 返回本页时（如看过详情后）重新获取未读数
        viewModel.loadReadStatus()
    }

    /**
     * Inner class, so it reads stateTabs directly. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only
     * the visible tab's fragment reach RESUMED.
     */
    private inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getPageTitle(position: Int): String = stateTabs[position].name

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for the position yet. The
         * tab's status is passed as the fragment's argument.
         */
        override fun getItem(position: Int): Fragment = ServiceRecordFragment.newInstance(stateTabs[position].state)

        override fun getCount(): Int = stateTabs.size
    }
}
