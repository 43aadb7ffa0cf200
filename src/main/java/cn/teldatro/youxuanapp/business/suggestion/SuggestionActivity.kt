/*
 * Shows a three-page pager of SuggestFragment pages, switched through three text tabs instead of
 * by swiping. inflateContent styles the status bar, attaches the adapter, wires the back button
 * and the tab clicks, then opens page 0. selectTab is the one place that restyles the tabs and
 * moves the pager, so tab highlight and visible page stay in step only while every page change
 * goes through it. The inner adapter reads tabTitles, so the titles, the tab views and the
 * fragment positions 0 to 2 must stay in the same order.
 */
package cn.teldatro.youxuanapp.business.suggestion

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.order.adapter.OrderFragmentPagerAdapter
import cn.teldatro.youxuanapp.business.suggestion.fragment.SuggestFragment
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.widget.NoScrollViewPager
import cn.teldatro.youxuanapp.databinding.MainTabBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

@Route(path = "/Suggest/SuggestActivity")
class SuggestionActivity : BaseDataBindActivity<SuggestionViewModel, MainTabBinding>(
    R.layout.activity_suggestion,
    32
) {

    /**
     * Indexed by page position in getPageTitle; its size must match the adapter's fixed count of
     * 3, or a title lookup past the end throws IndexOutOfBoundsException.
     */
    val tabTitles = listOf("建议", "投诉", "投诉店主")
    /**
     * Built during construction as an inner-class instance so it can read tabTitles, which is
     * declared above and therefore already set; it is attached to the pager in inflateContent.
     */
    private val pagerAdapter = SuggestionPagerAdapter(supportFragmentManager)



    override fun onViewReady() {
        super.onViewReady()
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)

        // The bar is made transparent first and then given the accent colour that selected tabs
        // also use.
        StatusBarUtils.transparentStatusBar(this)
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FF445E"))

        val pager = findViewById<NoScrollViewPager>(ViewIds.vpSuggest)
        pager.adapter = pagerAdapter
        // The pager is looked up again for each setting; all three calls reach the same view as
        // pager.
        findViewById<NoScrollViewPager>(ViewIds.vpSuggest).setNoScroll(true)
        // With three pages, a limit of 3 keeps every created page alive, so switching tabs does
        // not rebuild fragments.
        findViewById<NoScrollViewPager>(ViewIds.vpSuggest).offscreenPageLimit = 3

        // Each click handler calls VdsAgent.onClick, the GrowingIO SDK hook, before doing its own
        // work; here the work is closing the activity.
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(v: View) {
                VdsAgent.onClick(this, v)
                finish()
            }
        })

        bindTabClicks()

        // Called after the adapter is attached so the first tab is highlighted and page 0 is
        // shown, without relying on the styles in the layout.
        selectTab(0)
    }

    /**
     * Ties each tab view to a fixed position: tvSuggest to 0, tvComplain to 1 and
     * tvComplainShopkeeper to 2, matching the fragment positions.
     */
    private fun bindTabClicks() {
        findViewById<TextView>(ViewIds.tvSuggest).setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(v: View) {
                VdsAgent.onClick(this, v)

                selectTab(0)
            }
        })
        findViewById<TextView>(ViewIds.tvComplain).setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(v: View) {
                VdsAgent.onClick(this, v)

                selectTab(1)
            }
        })
        findViewById<TextView>(ViewIds.tvComplainShopkeeper).setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(v: View) {
                VdsAgent.onClick(this, v)

                selectTab(2)
            }
        })

    }

    /**
     * Each branch gives exactly one tab tab_selected_bg1 with #FF445E text and the other two
     * tab_normal_bg1 with #3C3C3C text; for example, selectTab(1) highlights only tvComplain. A
     * position outside 0 to 2 matches no branch, leaves the styles as they were, and still reaches
     * setCurrentItem.
     */
    private fun selectTab(position:Int){

        if (position == 0) {

            findViewById<TextView>(ViewIds.tvSuggest).setBackgroundResource(R.drawable.tab_selected_bg1)

            findViewById<TextView>(ViewIds.tvSuggest).setTextColor(Color.parseColor("#FF445E"))

            findViewById<TextView>(ViewIds.tvComplain).setBackgroundResource(R.drawable.tab_normal_bg1)

            findViewById<TextView>(ViewIds.tvComplain).setTextColor(Color.parseColor("#3C3C3C"))

            findViewById<TextView>(ViewIds.tvComplainShopkeeper).setBackgroundResource(R.drawable.tab_normal_bg1)

            findViewById<TextView>(ViewIds.tvComplainShopkeeper).setTextColor(Color.parseColor("#3C3C3C"))


        } else if (position == 1) {

            findViewById<TextView>(ViewIds.tvSuggest).setBackgroundResource(R.drawable.tab_normal_bg1)

            findViewById<TextView>(ViewIds.tvSuggest).setTextColor(Color.parseColor("#3C3C3C"))

            findViewById<TextView>(ViewIds.tvComplain).setBackgroundResource(R.drawable.tab_selected_bg1)

            findViewById<TextView>(ViewIds.tvComplain).setTextColor(Color.parseColor("#FF445E"))

            findViewById<TextView>(ViewIds.tvComplainShopkeeper).setBackgroundResource(R.drawable.tab_normal_bg1)

            findViewById<TextView>(ViewIds.tvComplainShopkeeper).setTextColor(Color.parseColor("#3C3C3C"))


        } else if (position == 2) {

            findViewById<TextView>(ViewIds.tvSuggest).setBackgroundResource(R.drawable.tab_normal_bg1)

            findViewById<TextView>(ViewIds.tvSuggest).setTextColor(Color.parseColor("#3C3C3C"))

            findViewById<TextView>(ViewIds.tvComplain).setBackgroundResource(R.drawable.tab_normal_bg1)

            findViewById<TextView>(ViewIds.tvComplain).setTextColor(Color.parseColor("#3C3C3C"))

            findViewById<TextView>(ViewIds.tvComplainShopkeeper).setBackgroundResource(R.drawable.tab_selected_bg1)

            findViewById<TextView>(ViewIds.tvComplainShopkeeper).setTextColor(Color.parseColor("#FF445E"))


        }
        // Passing false jumps straight to the page with no scroll animation.
        findViewById<NoScrollViewPager>(ViewIds.vpSuggest).setCurrentItem(position, false)

    }

    /**
     * The position passed to createFragment goes unchanged to SuggestFragment.newInstance, so
     * fragment 0 to 2 lines up with the tab of the same index.
     */
    inner class SuggestionPagerAdapter(manager: FragmentManager) :
        OrderFragmentPagerAdapter(manager) {
        override fun createFragment(position: Int): Fragment {
            return SuggestFragment.newInstance(position)
        }

        override fun getFragmentCount(): Int {
            return 3
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

    }

    /**
     * Reports to the base activity that this screen has no title bar; the layout supplies its own
     * back button, ivBack.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }

}
