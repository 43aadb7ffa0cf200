/*
 * Shows orders in a ViewPager with one tab per order state, under a search box whose keyword is
 * passed to each tab's list fragment. inflateContent fills the tabs list, attaches the pager
 * adapter through applySearchKeyword, links the SlidingTabLayout and wires up the search views.
 * The tabs list is shared with the inner OrderPagerAdapter, which turns a page position into an
 * OrderListFragment built from that tab's state code and the current keyword. Focusing the search
 * box runs expandSearchBar. Submitting through the search button or the keyboard action runs
 * collapseSearchBar and then applySearchKeyword, and both animations depend on searchWidth, which
 * is measured on the first pre-draw.
 */
package cn.teldatro.youxuanapp.business.order

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.order.adapter.OrderFragmentPagerAdapter
import cn.teldatro.youxuanapp.business.order.bean.OrderSeachBean
import cn.teldatro.youxuanapp.business.order.fragment.OrderListFragment
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderListViewModel
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.dpToPx
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.databinding.TabPagerBaseBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout

/**
 * ARouter registers this activity under this path, so navigating with the path string opens it.
 */
@Route(path = "/app/orderListActivity")
class OrderListActivity :
    BaseDataBindActivity<OrderListViewModel, TabPagerBaseBinding>(R.layout.activity_order_list,
        33) {
    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun shouldHideKeyboardOnTouch(): Boolean {
        return false
    }

    /**
     * Tab order is page order: OrderPagerAdapter reads the title and state code by position, so
     * tabs must be filled before the adapter is attached.
     */
    private val tabs: MutableList<OrderSeachBean> = ArrayList()

    /**
     * Hides the soft keyboard using the decor view's window token. peekDecorView returns null
     * before the decor exists, and in that case nothing happens.
     */
    private fun hideKeyboard() {
        val systemService = AppContextHolder.getInstance()
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocusView = window.peekDecorView()
        currentFocusView?.let { decorView ->
            systemService.hideSoftInputFromWindow(decorView.windowToken, 0)
        }
    }

    /**
     * Pushes the trimmed search text into the pager adapter. The first call creates an
     * OrderPagerAdapter and attaches it. Later calls find it already attached, update its keyword
     * and call detachFragments on it. Clearing focus also fires the focus listener, which hides
     * the search button again.
     */
    private fun applySearchKeyword() {
        //执行搜索操作
        //关闭键盘
        hideKeyboard()
        findViewById<EditText>(ViewIds.et_search).clearFocus()
        findViewById<TextView>(ViewIds.search).visibility = View.GONE
        val pagerAdapter =
            findViewById<ViewPager>(ViewIds.viewpager).adapter
        if (pagerAdapter is OrderPagerAdapter) {
            pagerAdapter.setKeyword(findViewById<EditText>(ViewIds.et_search).text.toString().trim())
            pagerAdapter.detachFragments()
        } else {
            val orderPagerAdapter = OrderPagerAdapter(supportFragmentManager)
            orderPagerAdapter.setKeyword(findViewById<EditText>(ViewIds.et_search).text.toString().trim())
            findViewById<ViewPager>(ViewIds.viewpager).adapter = orderPagerAdapter
        }

    }

    /**
     * Mirrors the search box's focus so the icon click can tell whether editing is in progress.
     */
    private var searchFocused = false
    /**
     * Search box width in pixels, read on the first pre-draw; it stays 0 until then.
     */
    private var searchWidth = 0f
    /**
     * Shrinks the search box by 58dp over 300 ms. For example, if searchWidth is 900 and
     * dpToPx(58f) gives 174, the width runs from 900 to 726. The icon stays hidden while the
     * animation runs, and the search button and icon appear only when it ends.
     */
    fun expandSearchBar() {
        findViewById<ImageView>(ViewIds.iv_icon).visibility = View.GONE
        if (findViewById<EditText>(ViewIds.et_search).text.toString().isEmpty()) {
            findViewById<ImageView>(ViewIds.iv_icon).setImageResource(R.drawable.icon_common_search)
        } else {
            findViewById<ImageView>(ViewIds.iv_icon).setImageResource(R.drawable.icon_com_clear)
        }
        //展开
        val valueAnimator = ValueAnimator.ofFloat(
            searchWidth,
            searchWidth - dpToPx(58f)
        ).setDuration(300L)
        val searchEditText1 = findViewById<EditText>(ViewIds.et_search)
        val layoutParams = searchEditText1.layoutParams
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                findViewById<TextView>(ViewIds.search).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.iv_icon).visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
        // Changing the width on the shared LayoutParams object does not relayout the view by
        // itself. Assigning layoutParams back to the view requests a new layout on every animation
        // frame.
        valueAnimator.addUpdateListener { animation ->
            val `val` = animation.animatedValue as Float
            timber.log.Timber.d("value %f", `val`)
            layoutParams.width = `val`.toInt()
            val searchEditText = findViewById<EditText>(ViewIds.et_search)
            searchEditText.layoutParams = layoutParams
        }
        valueAnimator.start()
    }

    /**
     * Reverses expandSearchBar by animating from searchWidth minus 58dp back to searchWidth, then
     * hides the search button and shows the icon.
     */
    fun collapseSearchBar() {
        if (TextUtils.isEmpty(findViewById<EditText>(ViewIds.et_search).text.toString())) {
            findViewById<ImageView>(ViewIds.iv_icon).setImageResource(R.drawable.icon_common_search)
        } else {
            findViewById<ImageView>(ViewIds.iv_icon).setImageResource(R.drawable.icon_com_clear)
        }

        findViewById<ImageView>(ViewIds.iv_icon).visibility = View.GONE
        //收缩
        val valueAnimator = ValueAnimator.ofFloat(
            searchWidth - dpToPx(58f),
            searchWidth
        ).setDuration(300L)
        val searchEditText1 = findViewById<EditText>(ViewIds.et_search)
        val layoutParams = searchEditText1.layoutParams
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                findViewById<TextView>(ViewIds.search).visibility = View.GONE
                findViewById<ImageView>(ViewIds.iv_icon).visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })
        valueAnimator.addUpdateListener { animation ->
            val `val` = animation.animatedValue as Float
            timber.log.Timber.d("value %f", `val`)
            layoutParams.width = `val`.toInt()
            val searchEditText = findViewById<EditText>(ViewIds.et_search)
            searchEditText.layoutParams = layoutParams
        }
        valueAnimator.start()
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F0"))

        // The second argument is the order state code handed to OrderListFragment.factory for that
        // tab.
        tabs.add(0, OrderSeachBean("全部", 0))
        tabs.add(1, OrderSeachBean("待付款", 1))
        tabs.add(2, OrderSeachBean("待发货", 6))
        tabs.add(3, OrderSeachBean("待收货", 7))
        tabs.add(4, OrderSeachBean("已完成", 3))
        tabs.add(5, OrderSeachBean("已关闭", 4))
        findViewById<TextView>(ViewIds.search).setOnClickListener {
            collapseSearchBar()
            applySearchKeyword()
        }

        // Must run after tabs is filled and before setCurrentItem and setViewPager below, since
        // both need the adapter this call attaches.
        applySearchKeyword()

        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener {
            onBackPressed()
        }
        // The caller picks the starting tab through the current extra; without it the first tab
        // opens.
        val currentIndex = intent.getIntExtra("current", 0)
        findViewById<ViewPager>(ViewIds.viewpager).setCurrentItem(currentIndex, true)
        findViewById<ViewPager>(ViewIds.viewpager).offscreenPageLimit = 0
        findViewById<SlidingTabLayout>(ViewIds.tab_layout).setViewPager(findViewById<ViewPager>(ViewIds.viewpager))
        findViewById<EditText>(ViewIds.et_search).viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            // Removes itself so the width is captured only once, at the first draw after layout,
            // and returns true so that draw goes ahead.
            override fun onPreDraw(): Boolean {
                findViewById<EditText>(ViewIds.et_search).viewTreeObserver.removeOnPreDrawListener(this)
                searchWidth = findViewById<EditText>(ViewIds.et_search).width.toFloat()
                timber.log.Timber.d("mWidth %f", searchWidth)
                return true
            }
        })
        findViewById<EditText>(ViewIds.et_search).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                searchFocused = hasFocus
                // Losing focus hides only the search button; the width comes back through
                // collapseSearchBar when a search is submitted.
                if (hasFocus) {
                    expandSearchBar()
                } else {
                    findViewById<TextView>(ViewIds.search).visibility = View.GONE
                }
            }
        findViewById<EditText>(ViewIds.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Swaps the icon between search and clear as the text becomes empty or non-empty.
            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(ViewIds.et_search).text.isNullOrEmpty()) {
                    findViewById<ImageView>(ViewIds.iv_icon).setImageResource(R.drawable.icon_common_search)
                } else {
                    findViewById<ImageView>(ViewIds.iv_icon).setImageResource(R.drawable.icon_com_clear)
                }
            }
        })
        findViewById<EditText>(ViewIds.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                collapseSearchBar()
                applySearchKeyword()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        findViewById<ImageView>(ViewIds.iv_icon).setOnClickListener {
            // While editing, the icon only clears the text. Otherwise, clearing the text also
            // reapplies the search with an empty keyword and resets the icon.
            if (searchFocused) {
                findViewById<EditText>(ViewIds.et_search).setText("")
            } else {
                findViewById<EditText>(ViewIds.et_search).setText("")
                applySearchKeyword()
                findViewById<ImageView>(ViewIds.iv_icon).setImageResource(R.drawable.icon_common_search)
            }
        }
    }

    /**
     * An inner class so it can read the activity's tabs list; each page's fragment comes from the
     * tab at its position plus the current keyword.
     */
    private inner class OrderPagerAdapter(manager: FragmentManager) :
        OrderFragmentPagerAdapter(manager) {
        override fun getFragmentCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position].type_name
        }

        /**
         * A null keyword is passed to the fragment as an empty string.
         */
        override fun createFragment(position: Int): Fragment {
            val searchBean = tabs[position]
            return OrderListFragment.factory(searchBean.orderCurrState,
                keyword ?: "")
        }

        private var keyword: String? = null
        fun setKeyword(keyword: String?) {
            this.keyword = keyword
        }

    }
}
