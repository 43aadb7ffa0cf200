/*
 * Hosts the refund and after-sale screen: a ViewPager of AfterSaleFragment pages, one per status
 * tab and driven by a SlidingTabLayout, under a search box whose header animates through a
 * MotionLayout. The tab to open comes from the "current" intent extra. The focus listener of the
 * search box owns its visual state: gaining focus shows the search button, swaps the icon to a
 * clear button and runs the transition forward, and losing focus reverses all three. Submitting,
 * from either the keyboard's search key or the search button, pushes the trimmed text into the
 * view model and then drops focus, which returns the UI to its idle look.
 */
package cn.teldatro.youxuanapp.business.mine.ui.activity

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ListStateBean
import cn.teldatro.youxuanapp.business.mine.couponcenter.TextViewModel
import cn.teldatro.youxuanapp.business.mine.ui.fragment.AfterSaleFragment
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.EditableTextWatcher
import cn.teldatro.youxuanapp.common.utils.KeyboardUtils
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.databinding.MainTabsBindingBase

import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout

@Route(path = "/app/afterSaleActivity")
class AfterSaleActivity : BaseDataBindActivity<TextViewModel, MainTabsBindingBase>(R.layout.activity_after_sale, 21) {

    /**
     * Index of the tab to open first, read once on first use; it defaults to 0, the "全部" tab.
     */
    private val currentIndex by lazy { intent.getIntExtra("current", 0) }

    override fun shouldHideKeyboardOnTouch() = false

    /**
     * Tab order here is page order, and each entry pairs a label with the state code handed to
     * that page's fragment. The codes skip 4 and 6, so position and code differ: position 3
     * carries code 5.
     */
    private var stateTabs: List<ListStateBean> = listOf(
        ListStateBean("全部", 1),
        ListStateBean("申请中", 2),
        ListStateBean("待寄出", 3),
        ListStateBean("待退款", 5),
        ListStateBean("退款成功", 7),
        ListStateBean("已关闭", 8)
    )


    private lateinit var motionLayout: MotionLayout
    /**
     * Mirrors the focus of the search box so the icon's click handler knows whether the icon is
     * acting as a clear button.
     */
    private var searchFocused: Boolean = false

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)

        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F0"))

        setTitleBar(
            TitleBarBean(
                "退款/售后",
                null,
                Color.parseColor("#F0F0F0")
            )
        )

        motionLayout = dataBinding.layoutSearch.constraintLayout2
        motionLayout.setTransition(R.id.search_title_transtion)


        findViewById<ViewPager>(R.id.vp_content).adapter = TabPagerAdapter(supportFragmentManager)
        // A limit equal to the tab count (6) keeps every page alive once it is created, so
        // switching tabs does not rebuild its list.
        findViewById<ViewPager>(R.id.vp_content).offscreenPageLimit = stateTabs.size
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.vp_content))
        // Runs after setViewPager so the tab layout has a pager to move.
        findViewById<SlidingTabLayout>(R.id.tab_layout).setCurrentTab(currentIndex, true)

        // 搜索框
        val searchEditText = findViewById<EditText>(R.id.et_search)
        searchEditText.addTextChangedListener(object : EditableTextWatcher {
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(R.id.iv_icon).setVisibility(if (sequence.length > 0) View.VISIBLE else View.GONE)
            }
        })
        searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && isSearchEnabled()) {
                    viewModel.setText(findViewById<EditText>(R.id.et_search).text.toString().trim())
                    // Clearing focus also fires the focus listener below, which restores the
                    // search icon and reverses the header transition.
                    clearSearchFocus()
                    findViewById<TextView>(R.id.tv_search).setVisibility(View.GONE)
                    return true
                }
                return false
            }
        })
        searchEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                searchFocused = hasFocus
                findViewById<TextView>(R.id.tv_search).setVisibility(if (hasFocus) View.VISIBLE else View.GONE)
                if (hasFocus) {
                    findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.icon_com_clear)
                    // The clear icon shows only when there is text to clear; the text watcher
                    // above keeps it in step while typing.
                    findViewById<ImageView>(R.id.iv_icon).setVisibility(if (findViewById<EditText>(R.id.et_search).text.toString().length > 0) View.VISIBLE else View.GONE)
                    motionLayout.transitionToEnd()
                } else {
                    findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.icon_common_search)
                    findViewById<ImageView>(R.id.iv_icon).setVisibility(View.VISIBLE)
                    motionLayout.transitionToStart()
                }
            }
        }
        findViewById<ImageView>(R.id.iv_icon).setOnClickListener {
            // While the box is unfocused the icon is a plain search glyph, and taps on it are
            // ignored.
            if (searchFocused) {
                // Clearing the text fires the watcher, which hides the icon again because the
                // length drops to 0; the keyboard is then reopened for retyping.
                findViewById<EditText>(R.id.et_search).editableText.clear()
                KeyboardUtils.showKeyboard(findViewById<EditText>(R.id.et_search))
            }
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            if (isSearchEnabled()) {
                viewModel.setText(findViewById<EditText>(R.id.et_search).text.toString().trim())
                clearSearchFocus()
                findViewById<TextView>(R.id.tv_search).setVisibility(View.GONE)
            }
        }
    }

    fun clearSearchFocus() {
        KeyboardUtils.hideKeyboard(this)
        findViewById<EditText>(R.id.et_search).clearFocus()
    }

    /**
     * Hides the keyboard and drops focus before the base class tears the screen down.
     */
    override fun onDestroy() {
        KeyboardUtils.hideKeyboard(this)
        findViewById<EditText>(R.id.et_search).clearFocus()
        super.onDestroy()
    }

    private fun isSearchEnabled(): Boolean {
        return true
    }


    /**
     * Behavior flag 1 lets only the visible fragment reach the resumed state; the other pages stay
     * started.
     */
    private inner class TabPagerAdapter(fm: androidx.fragment.app.FragmentManager) : FragmentPagerAdapter(
        fm,
        1
    ) {
        override fun getPageTitle(position: Int): String {
            // Falls back to an empty title when a tab's name is null.
            return stateTabs[position].name ?: ""
        }

        override fun getItem(position: Int): Fragment {
            val tab = stateTabs[position]
            // The adapter asks for a page only the first time its position is needed, and it then
            // reuses that fragment, so each page is bound once to its tab's state code.
            return AfterSaleFragment.newInstance(tab.state)
        }

        override fun getCount(): Int {
            return stateTabs.size
        }
    }
}
