/*
 * Shows the delivery details of one order as a ViewPager with one page per delivery batch and a
 * tab indicator above it. inflateContent reads "orderId" from the intent and attaches the
 * DeliverPagerAdapter. onViewReady then asks TransportViewModel for the deliveries and observes
 * the result. On success, orderDeliverList fills both pageTitles and the adapter's list, so tabs
 * and pages have the same count. On failure, the state view shows an error whose retry repeats the
 * request. The navigator reads pageTitles through its adapter and is created only once, after the
 * first non-empty result.
 */
package cn.teldatro.youxuanapp.business.transport

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.order.adapter.OrderFragmentPagerAdapter
import cn.teldatro.youxuanapp.business.order.view2.bindPager
import cn.teldatro.youxuanapp.business.order.view2.color
import cn.teldatro.youxuanapp.business.order.view2.dpToPxFloat
import cn.teldatro.youxuanapp.business.transport.fragment.TransportDetailFragment
import cn.teldatro.youxuanapp.business.transport.network.data.OrderDeliver
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.databinding.MagicIndicatorBinding
import com.alibaba.android.arouter.facade.annotation.Route
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

@Route(path = "/TransportDetail/TransportDetailActivity")
class TransportDetailActivity : BaseDataBindActivity<TransportViewModel, MagicIndicatorBinding>(
    R.layout.activity_transport_detail, 32) {

    /**
     * Created while the activity is constructed and attached to the ViewPager in inflateContent,
     * before any data arrives.
     */
    private val pagerAdapter = DeliverPagerAdapter(supportFragmentManager)
    /**
     * Shared by buildPageTitles, which rewrites it, and the navigator adapter, which reads its
     * size and entries.
     */
    private val pageTitles = mutableListOf<String>()
    /**
     * Guard flag so the navigator is built at most once per activity instance.
     */
    private var navInitialized = false
    /**
     * Stays null when the intent has no "orderId"; then neither the first fetch nor the retry
     * sends a request.
     */
    private var orderId: String? = null

    // The tab navigator is only built once
    private fun initMagicIndicator() {
        // Later results only change pageTitles; the navigator created here stays in place and
        // reads the list through getCount and getTitleView.
        if (navInitialized) return
        navInitialized = true
        val navigator = CommonNavigator(this)
        navigator.scrollPivotX = 0.25f
        val magicIndicator = findViewById<MagicIndicator>(ViewIds.magicIndicator)
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return pageTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 24dp instead of the
                    // tab's full width.
                    mode =
                        LinePagerIndicator.MODE_EXACTLY
                    lineHeight = context.dpToPxFloat(4f)
                    lineWidth = context.dpToPxFloat(24f)
                    setColors(Color.parseColor("#ffffff"))
                    roundRadius = context.dpToPxFloat(2f)
                    setColors(context.color(R.color.color_ff445e))
                }

            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                return SimplePagerTitleView(context).apply {
                    // index is always below getCount, which is pageTitles.size, so the lookup is
                    // in range.
                    text = pageTitles[index]
                    normalColor = Color.parseColor("#FFABABAB")
                    selectedColor = context.color(R.color.color_ff445e)
                    setTextSize(14f)
                    // Tapping a tab moves the pager; bindPager below makes swipes move the
                    // indicator.
                    setOnClickListener { this@TransportDetailActivity.findViewById<ViewPager>(ViewIds.vpTransport).currentItem = index }
                }
            }

        }
        magicIndicator?.navigator = navigator
        magicIndicator?.let {
            // The !! throws if the layout has no vpTransport ViewPager.
            it.bindPager(findViewById<ViewPager>(ViewIds.vpTransport)!!)
        }
    }

    private fun buildPageTitles(deliverExpress: List<OrderDeliver>?) {
        // Clearing comes first, so a null or empty list leaves no titles.
        pageTitles.clear()
        if (deliverExpress.isNullOrEmpty()) return
        deliverExpress.forEachIndexed { index, deliverGoodsExpress ->
            pageTitles.add("发货批次${index + 1}")
        }
        // Called after the titles are filled, so the navigator's first getCount is non-zero.
        initMagicIndicator()
    }

    override fun onViewReady() {
        super.onViewReady()
        // The request starts before the observer is registered; LiveData still passes the latest
        // value to a new observer.
        orderId?.let { viewModel.fetchDeliverGoods(it) }
        viewModel.getDeliverGoodsResult().observe(this, Observer { result ->
            when(result) {
                is NetResult.Success -> {
                    stateView().showContent()
                    val data = result.data?.orderDeliverList
                    // An empty list shows the content view but leaves the titles and pages
                    // unchanged.
                    if (data.isNullOrEmpty()) return@Observer
                    // 设置导航tab title
                    buildPageTitles(data)
                    // 设置viewPager数据
                    pagerAdapter.setDeliverList(data)
                    // Makes the ViewPager query getFragmentCount again and build pages for the new
                    // list.
                    pagerAdapter.notifyDataSetChanged()
                }
                else -> {
                    stateView().showError {
                        // The retry uses the same orderId as the first request.
                        orderId?.let { viewModel.fetchDeliverGoods(it) }
                    }
                }
            }
        })
    }

    /**
     * 组装布局
     */
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView) // 组装布局
        // Must be set before onViewReady runs, which uses it to start the fetch.
        orderId = intent.getStringExtra("orderId")
        findViewById<ViewPager>(ViewIds.vpTransport).adapter = pagerAdapter
        StatusBarUtils.setColor(this, Color.WHITE)
        setTitleBar(TitleBarBean("物流详情"))
    }

    class DeliverPagerAdapter(manager: FragmentManager)
        : OrderFragmentPagerAdapter(manager) {

        /**
         * Starts empty so the pager reports zero pages until data arrives.
         */
        private var deliverList : List<OrderDeliver> = mutableListOf()

        override fun createFragment(position: Int): Fragment {
            // position comes from the range 0 to getFragmentCount minus one, so it is a valid
            // index.
            val deliver = deliverList[position]
            return TransportDetailFragment.factory.newInstance(deliver)
        }

        override fun getFragmentCount(): Int {
            return deliverList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Produces the same text as buildPageTitles; position 0 gives batch 1.
            return "发货批次${position + 1}"
        }

        fun setDeliverList(list: List<OrderDeliver>) {
            // Only swaps the reference; the caller must call notifyDataSetChanged for the pager to
            // update.
            this.deliverList = list
        }


    }
}
