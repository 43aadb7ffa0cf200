/*
 * Hosts the top-level home tabs: a CommonNavigator tab strip over a ViewPager2 whose pages come
 * from the view model's firstTitles. When firstTitles emits, initData's observer pushes the titles
 * into both the tab adapter and the pager adapter. A page-change callback forwards pager events
 * back to the strip. tabAdapter, the navigator and the callback are rebuilt in inflateContent for
 * each view, and the callback is unregistered in onDestroyView. pagerAdapter lives as long as the
 * fragment, so it keeps its titles across view recreation.
 */
package cn.teldatro.youxuanapp.business.home

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.adapter.FirstTitleTabAdapter
import cn.teldatro.youxuanapp.business.home.fragment.ListFragment
import cn.teldatro.youxuanapp.business.home.fragment.MainFragment2
import cn.teldatro.youxuanapp.business.home.model.HomeTitleFirstBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindFragment
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.databinding.HomeBinding
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The view model is HomePagerViewModel and the binding is HomeBinding. Title, badge and search
 * styling is switched by applyNavStyle, header color by setHeaderColor and the banner by
 * loadBanner.
 */
class HomePageFragment : BaseDataBindFragment<HomePagerViewModel, HomeBinding>(
    R.layout.fragment_home_page,
    21
) {
    /**
     * Created in inflateContent for each new view, because it is bound to that view's vp2.
     */
    private lateinit var tabAdapter: FirstTitleTabAdapter

    /**
     * Rebuilt together with tabAdapter for each view, so it never points at a destroyed pager.
     */
    private lateinit var navigator: CommonNavigator

    /**
     * Reads tabAdapter, so it can only run after tabAdapter has been assigned in inflateContent.
     * Otherwise the lateinit access throws.
     */
    private fun newNavigator(): CommonNavigator = run {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setLeftPadding(SizeUtils.dp2px(12.0f))
        commonNavigator.setRightPadding(SizeUtils.dp2px(12.0f))
        commonNavigator.setAdapter(tabAdapter)
        commonNavigator
    }

    /**
     * Kept for the fragment's whole life, unlike the views, and passed this fragment as its host.
     */
    private val pagerAdapter: HomePageAdapter by lazy { HomePageAdapter(this) }

    fun loadData() {
        viewModel.loadShopOwner()
        viewModel.loadSecondTitles()
        // The unread count behind the message badge.
        viewModel.loadMessageCount()
    }

    fun setHeaderColor(color: Int) {
        dataBinding.secondaryLayout.setBackgroundColor(color)
    }

    fun loadBanner(url: String) {
        Glide.with(this).load(url).into(dataBinding.icon)
    }

    /**
     * Uses requireContext, so it throws if called while the fragment is not attached.
     * notifyDataSetChanged at the end makes the tab strip redraw its items in the new theme.
     */
    fun applyNavStyle(isWhite: Boolean) {
        tabAdapter.setLightTheme(isWhite)
        if (isWhite) {
            dataBinding.badgeIcon.setImageResource(R.drawable.icon_nav_caht_white)
            dataBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.icon_nav_class_white
                ), null, null, null
            )
            dataBinding.titleText.setTextColor(Color.WHITE)
            dataBinding.thirdText.setTextColor(Color.WHITE)
            dataBinding.secondText.setTextColor(Color.WHITE)
            dataBinding.search.background = ResourceUtils.getDrawable(R.drawable.radius_180_bg_fff)
        } else {
            dataBinding.search.background = ResourceUtils.getDrawable(R.drawable.radius_180_line_ff445e)
            dataBinding.badgeIcon.setImageResource(R.drawable.icon_message)
            dataBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.icon_nav_class_black
                ), null, null, null
            )
            dataBinding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color3C3C3C))
            dataBinding.thirdText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color3C3C3C))
            dataBinding.secondText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color3C3C3C))
        }
        tabAdapter.notifyDataSetChanged()
    }

    private lateinit var callback:ViewPager2.OnPageChangeCallback;
    override fun onDestroyView() {
        // Runs before super so the binding's vp2 is still reachable when the callback is removed.
        dataBinding.vp2.unregisterOnPageChangeCallback(callback)
        super.onDestroyView()
    }

    override fun initData() {
        // Each emitted value opens the message list, passing the value as the count extra.
        viewModel.pageNumberEvent.observe(this, MessageCountObserver.newInstance())
        viewModel.firstTitles.observe(this, Observer { firstTitles ->
            if (firstTitles.isNullOrEmpty()) return@Observer
            // tabAdapter is lateinit, so this observer depends on inflateContent having run before
            // firstTitles emits.
            tabAdapter.setTitles(firstTitles)
            pagerAdapter.updateTitles(firstTitles)
        })
        loadData()
        viewModel.loadGoodsGroups()
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // Built for each new view because it takes this view's vp2.
        tabAdapter = FirstTitleTabAdapter(dataBinding.vp2)
        // Restores titles that were loaded before the view was recreated, since the observer only
        // runs again when firstTitles emits.
        viewModel.firstTitles.value?.let { if (it.isNotEmpty()) tabAdapter.setTitles(it) }
        navigator = newNavigator()
        dataBinding.firstTab.setNavigator(navigator)
        dataBinding.search.setOnClickListener(SearchClickListener.newInstance())
        // Top padding equal to the status bar height keeps the content out from under the status
        // bar.
        dataBinding.containerLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(requireContext()), 0, 0)
        dataBinding.titleText.setOnClickListener(BrandCategoryClickListener.newInstance())

        dataBinding.vp2.apply {
            // Swiping is off, so pages only change when code sets the pager's current item.
            setUserInputEnabled(false)
            adapter = pagerAdapter
        }
        // Forwards pager events to the tab indicator
        callback =object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                dataBinding.firstTab.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                dataBinding.firstTab.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                dataBinding.firstTab.onPageSelected(position)
            }
        }
        dataBinding.vp2.registerOnPageChangeCallback(callback
        )
    }


    class HomePageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        private val titles: MutableList<HomeTitleFirstBean> = mutableListOf()
        override fun getItemCount(): Int = titles.size

        /**
         * Ids equal positions, so after updateTitles every position that still exists keeps its
         * current fragment. Only positions past the old count get new fragments.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        fun updateTitles(value: List<HomeTitleFirstBean>) {
            titles.clear()
            titles.addAll(value)
            notifyDataSetChanged()
        }

        /**
         * Page 0 is a MainFragment2 and every later page a ListFragment, each given its position
         * and that title's id. With titles A, B, C, page 2 becomes ListFragment(2, C.id).
         */
        override fun createFragment(position: Int): Fragment {
            return if (position > 0) {
                ListFragment.newInstance(position, titles[position].id)
            } else {
                MainFragment2.newInstance(position, titles[position].id)
            }
        }
    }

    private class SearchClickListener private constructor() : View.OnClickListener {
        companion object {
            fun newInstance() = SearchClickListener()
        }

        override fun onClick(v: View?) {
            RouterClient.start(
                "/Search/PageActivity"
            )
        }

    }

    private class MessageCountObserver private constructor() : Observer<Int?> {
        companion object {
            fun newInstance(): MessageCountObserver = MessageCountObserver()
        }

        override fun onChanged(integer: Int?) {
            // The count extra may be null when the event value is null.
            RouterClient.start("/Message/MessageListActivity", bundleOf("count" to integer))
        }
    }

    private class BrandCategoryClickListener private constructor() : View.OnClickListener {
        companion object {
            fun newInstance(): BrandCategoryClickListener = BrandCategoryClickListener()
        }

        override fun onClick(v: View?) {
            RouterClient.start("/Category/BrandCategoryActivity")
        }
    }
}
