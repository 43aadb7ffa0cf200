/*
 * Feeds a tab navigator with first-level category titles, and a tab click switches the ViewPager2
 * to the page with the same index, without animation.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import androidx.viewpager2.widget.ViewPager2
import cn.teldatro.youxuanapp.business.home.model.HomeTitleFirstBean
import cn.teldatro.youxuanapp.common.view.TabNavigatorAdapter

class FirstTitleTabAdapter(private val pager: ViewPager2) : TabNavigatorAdapter() {
    private val titles: MutableList<HomeTitleFirstBean> = mutableListOf()

    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitle(position: Int): String {
        return titles[position].firstClassify
    }

    override fun onTabClick(position: Int) {
        // The tab index is used as the page index, so titles must be in the same order as the
        // pager's pages.
        pager.setCurrentItem(position, false)
    }


    fun setTitles(value: List<HomeTitleFirstBean>) {
        titles.clear()
        titles.addAll(value)
        notifyDataSetChanged()
    }
}
