/*
 * Builds the "mine" page as one scrolling list of five row beans in contentList, drawn by a single
 * ListPagerAdapter that redraws one row at a time through refreshItem. inflateContent sets up the
 * views and listeners, fills contentList and starts the first loads from the view model. initData
 * observes the view model's LiveData, writes each result into the matching bean and refreshes that
 * row. Pull-to-refresh, load-more, retry and visibility changes all lead back to view-model loads,
 * whose results come in through the same observers. updateData and every observer call
 * mContentAdapter, which is only assigned inside inflateContent.
 */
package cn.teldatro.youxuanapp.business.mine

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.mine.data.ItemCenterBean
import cn.teldatro.youxuanapp.business.mine.data.ItemOrderBean
import cn.teldatro.youxuanapp.business.mine.data.ItemRecommendBean
import cn.teldatro.youxuanapp.business.mine.data.ItemTagRecommendBean
import cn.teldatro.youxuanapp.business.mine.data.ItemUserBean
import cn.teldatro.youxuanapp.business.mine.data.PrivilegeData
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.base.BaseFragment
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.toAbsoluteUrl
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.toJson
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import com.eltalor.commonrv.adapter.ListPagerAdapter
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.YSFUserInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MineFragment2 : BaseFragment<MineViewModel>(R.layout.fragment_mine2),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * lateinit, so reading it before inflateContent assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContentAdapter: ListPagerAdapter

    /**
     * Row order on screen follows this list, and the scroll listener reads it by adapter position,
     * so it must match what the adapter shows.
     */
    private var contentList: MutableList<BaseListPagerBean> = ArrayList()

    /**
     * Created in inflateContent rather than here because its constructor takes viewLifecycleOwner.
     */
    private lateinit var itemRecommendGoodsBean: ItemRecommendBean
    private var itemUserBean = ItemUserBean()
    private var itemOrderBean = ItemOrderBean()
    private var itemCenterBean = ItemCenterBean()
    private var itemTagRecommendBean = ItemTagRecommendBean()
    /**
     * updateData assigns this same list object to itemCenterBean.datas, so each rebuild changes it
     * in place rather than making a new list.
     */
    private val serviceItems = mutableListOf<PrivilegeData>()

    /**
     * Audit mode gets only the contact-service entry. Otherwise the four fixed entries come first,
     * and contact-service is added only when isOpenService is set: false gives 4 items, true gives
     * 5.
     */
    private fun buildServiceMenu(isAudit: Boolean) {
        serviceItems.clear()
        if (isAudit) {
            serviceItems.add(
                PrivilegeData("联系客服", R.drawable.icon_my_service_customer)
            )
            // Returning here skips the isOpenService check, so audit mode shows contact-service
            // whatever the flag says.
            return
        }
        listOf(
            PrivilegeData("权益中心", R.drawable.icon_my_service_interest),
            PrivilegeData("领券中心", R.drawable.icon_my_service_receive),
            PrivilegeData("优惠券", R.drawable.icon_my_service_coupon),
            PrivilegeData("品牌预约", R.drawable.icon_my_service_reservation),
        ).forEach(serviceItems::add)

        if (itemCenterBean.isOpenService) {
            serviceItems.add(PrivilegeData("联系客服", R.drawable.icon_my_service_customer))
        }
    }

    private fun updateData() {
        // A session status of 1 selects the audit menu.
        buildServiceMenu(UserSession.instance.status == 1)
        itemCenterBean.datas = serviceItems
        // Redraws only the service row, not the whole list.
        mContentAdapter.refreshItem(itemCenterBean)
    }


    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // Top padding equal to the status-bar height keeps the title bar below the status bar.
        requireView().findViewById<ConstraintLayout>(ViewIds.titleBar).setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(requireContext()),
            0,
            0
        )

        serviceItems.clear()

        requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).setOnLoadMoreListener(this)
        val header = WhaleHeader(requireContext(), null, true, true)
        requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).setRefreshHeader(header)

        mContentAdapter = ListPagerAdapter(contentList)
        requireView().findViewById<RecyclerView>(ViewIds.rvContent).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mContentAdapter
        }
        // Must exist before it is added to contentList below and before goodsClick is set on it.
        itemRecommendGoodsBean = ItemRecommendBean(viewLifecycleOwner, ArrayList())
        // Adding in this order fixes the positions: user 0, order 1, center 2, tag 3, recommend
        // goods 4.
        contentList.add(itemUserBean)
        contentList.add(itemOrderBean)
        contentList.add(itemCenterBean)
        contentList.add(itemTagRecommendBean)
        contentList.add(itemRecommendGoodsBean)
        // Only these three loads start here; user center and message count are loaded in onResume.
        viewModel.loadUserInfo()
        viewModel.loadOrderCount()
        viewModel.loadGoods()

        requireView().findViewById<ImageView>(ViewIds.ivSetting).setOnClickListener {
            Navigator.openSettings(requireContext())
        }

        requireView().findViewById<ImageView>(ViewIds.ivMessage).setOnClickListener {
            // Passes the current message count, which is null until loadMessageCount has delivered
            // a value.
            RouterClient.start("/Message/MessageListActivity", bundleOf("count" to viewModel.messageCount.value))
        }

        // Title text and background depend on whether the user header is the first visible item
        requireView().findViewById<RecyclerView>(ViewIds.rvContent).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                // findFirstVisibleItemPosition returns -1 (NO_POSITION) when no row is laid out,
                // and the first >= 0 check keeps that from indexing contentList.
                val first = linearLayoutManager.findFirstVisibleItemPosition()
                // The title shows "我的" with no background once any row after the user header is at
                // the top. For example, scrolling until the order row (index 1) is first switches
                // it on, and back at index 0 the title is blanked and bg_on_mine is restored.
                if (first >= 0 && (contentList[first] is ItemOrderBean ||
                    contentList[first] is ItemCenterBean ||
                    contentList[first] is ItemTagRecommendBean ||
                    contentList[first] is ItemRecommendBean)
                ) {
                    requireView().findViewById<TextView>(ViewIds.tvTitle)?.run {
                        text = "我的"
                    }
                    requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).run {
                        background = null
                    }
                } else {
                    requireView().findViewById<TextView>(ViewIds.tvTitle)?.run {
                        text = " "
                    }
                    requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).run {
                        setBackgroundResource(R.drawable.bg_on_mine)
                    }
                }
            }
        })

        itemRecommendGoodsBean.goodsClick = object : ItemRecommendBean.OnGoodsClickListener {
            override fun onGoodsClick(goods: OrgGoodsGroup) {
                context?.let {
                    // The group id is sent as a string, with an empty string for the second
                    // argument.
                    OnSaleActivity2.Launcher.start(it, goods.goodsGroupId.toString(), "")
                }
            }
        }

        // First menu build, using the isOpenService value of the new ItemCenterBean, before any
        // refreshing value arrives.
        updateData()
    }

    override fun initData() {
        // refreshing carries a nullable Boolean that becomes isOpenService; a null value leaves
        // the menu unchanged.
        viewModel.refreshing.observe(this) {
            it?.run {
                itemCenterBean.isOpenService = this
                updateData()
            }
        }

        viewModel.userInfo.observe(this) {
            requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).run {
                // On a failure during pull-to-refresh, the error is toasted and the refresh ends.
                // Otherwise the page switches to its error state with a retry action.
                if (it !is NetResult.Success) {
                    if (isRefreshing) {
                        requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).run {
                            (it as NetResult.Error).showToast()
                            finishRefresh()
                        }
                    } else {
                        // The retry reloads the same four sources as onRefresh() and rebuilds the service
                        // menu.
                        getStateWrapLayout(this).error {
                            viewModel.loadUserInfo()
                            viewModel.loadUserCenter()
                            viewModel.loadGoods()
                            viewModel.loadOrderCount()
                            updateData()
                        }
                    }
                } else {
                    if (isRefreshing) {
                        finishRefresh()
                    }
                    getStateWrapLayout(this).success()

                    // Stores isShop in ApiConfig.counter, or 0 when the data or the field is null.
                    ApiConfig.counter = if(it is NetResult.Success) it.data?.isShop ?: 0 else 0

                    val item = if(it is NetResult.Success) it.data else null
                    item?.run {
                        shop?.run {
                            // Runs only when shop is non-null: a levelType above 0 gives 1 and
                            // anything else gives 2 (3 → 1, 0 → 2). The same value is then copied
                            // into ApiConfig.pageSize.
                            itemCenterBean.serviceLevelType = if (levelType > 0) 1 else 2
                            ApiConfig.pageSize  = itemCenterBean.serviceLevelType
                        }
                    }
                    // A null user is also written through, which clears the header row.
                    itemUserBean.user = item?.user
                    mContentAdapter.refreshItem(itemUserBean)

                    // The session token gets the nickname, or an empty string when there is no
                    // user.
                    UserSession.instance.token = itemUserBean.user?.nickName ?: ""

                    // Pass the user profile to the Qiyu customer service SDK
                    itemUserBean.user?.let {
                        val info = YSFUserInfo()
                        // The user id is sent as an empty string when userId is null.
                        info.userId = it.userId?.toString() ?: ""
                        // Each map is one profile field for the SDK, some with hidden false or
                        // with index and label for ordering. The whole list is sent as a single
                        // JSON string.
                        val data = listOf(
                            mapOf("key" to "real_name", "value" to it.nickName ),
                            mapOf("key" to "mobile_phone", "value" to it.phoneMob ),
                            mapOf("key" to "email", "value" to it.email ),
                            mapOf("key" to "avatar", "value" to toAbsoluteUrl(it.portraitUrl) ),
                            mapOf("key" to "guest_name", "hidden" to false, "value" to it.nickName ),
                            mapOf("key" to "account", "hidden" to false, "value" to (it.userId?.toString() ?: "") ),
                            mapOf("index" to 0, "key" to "userid", "label" to "用户id", "value" to (it.userId?.toString() ?: "") ),
                            mapOf("index" to 1, "key" to "username", "label" to "姓名", "value" to it.nickName ),
                            mapOf("index" to 2, "key" to "shopId", "label" to "所属店铺id", "value" to it.shopId ),
                        )
                        info.data = data.toJson()
                        val ui = UICustomization()
                        ui.rightAvatar = toAbsoluteUrl(it.portraitUrl)
                        val opt = YSFOptions()
                        opt.uiCustomization = ui
                        // User info is set first, then the options with the avatar URL shown on
                        // the user's side of the chat.
                        Unicorn.setUserInfo(info)
                        Unicorn.updateOptions(opt)
                    }
                }
            }
        }

        viewModel.userCenter.observe(this) {
            // One result feeds two rows: the order row gets the whole bean and the center row only
            // the coupon count.
            itemOrderBean.userCenterBean = it
            itemCenterBean.couponCount = it.couponCount
            mContentAdapter.refreshItem(itemOrderBean)
            mContentAdapter.refreshItem(itemCenterBean)
        }

        viewModel.goodsGroups.observe(this) {
            // Page 1 is treated as a refresh and any later page as load-more, so the matching
            // indicator is stopped.
            if (viewModel.pageNo == 1) {
                requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).finishRefresh()
            } else {
                requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).finishLoadMore()
            }
            // A null or empty page turns off further load-more and leaves goodsList as it was. For
            // example, an empty page 3 keeps the items from pages 1 and 2.
            if (it == null || it.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(ViewIds.smartRl).finishLoadMoreWithNoMoreData()
            } else {
                if (viewModel.pageNo == 1)
                    // Page 1 replaces the list and later pages append to it.
                    itemRecommendGoodsBean.goodsList = it
                else
                    itemRecommendGoodsBean.goodsList.addAll(it)
                mContentAdapter.refreshItem(itemRecommendGoodsBean)
            }
        }

        viewModel.messageCount.observe(this) {
            requireView().findViewById<TextView>(ViewIds.message_count).run {
                // Any count of zero or below hides the badge.
                visibility = if(it > 0) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(ViewIds.message_count).run {
                    // Counts of 1–99 show the number and anything above 99 shows "99+", so 150
                    // shows "99+".
                    text = if (it in 1..99) it.toString() else if(it > 99) "99+" else ""
                }
            }
        }
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The loaded page comes back through the goodsGroups observer, which appends it or marks
        // no more data.
        viewModel.loadGoods(true)
    }

    /**
     * Reloads the same four sources as the error-state retry and rebuilds the service menu from
     * the current session status.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadUserInfo()
        viewModel.loadUserCenter()
        viewModel.loadGoods()
        viewModel.loadOrderCount()
        updateData()
    }

    /**
     * A fragment shown again after being hidden reloads the user center and message count, just as
     * onResume does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.loadUserCenter()
            viewModel.loadMessageCount()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadUserCenter()
        viewModel.loadMessageCount()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
