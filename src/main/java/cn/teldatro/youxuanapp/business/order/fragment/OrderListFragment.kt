/*
 * Shows one tab of the order list, chosen by the "id" and "text" arguments, and fills an
 * OrderAdapter inside a SmartRefreshLayout from OrderListViewModel's orderList LiveData. A first
 * load or a pull-to-refresh clears the held orders and asks from index 0. Load more asks from the
 * count already held, and each successful result is appended, de-duplicated and handed to the
 * adapter. Row taps open cancel or pay dialogs, a combined flow when an item's show flag is true
 * and a single-order flow otherwise. A payment launches a mini-program, and its outcome returns
 * through the EventBus "pay_success" event, which reloads the list.
 */
package cn.teldatro.youxuanapp.business.order.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.order.adapter.OrderAdapter
import cn.teldatro.youxuanapp.business.order.adapter.setActionListener
import cn.teldatro.youxuanapp.business.order.bean.Order
import cn.teldatro.youxuanapp.business.order.view2.lazyNone
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderListViewModel
import cn.teldatro.youxuanapp.common.base.BaseFragment
import cn.teldatro.youxuanapp.common.dialog.ConfirmDialog2
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.utils.MoshiProvider
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.common.view.BaseRecyclerView
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayCartOrderBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayOrderBean
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 订单列表界面
 */
class OrderListFragment :
    BaseFragment<OrderListViewModel>(R.layout.fragment_order_list), OnRefreshListener {

    /**
     * Reads the Int set by newInstance. A fragment built without those arguments has null
     * arguments, so the cast throws on first access. The value is sent with every load and
     * compared with 1 in paySuccess.
     */
    @get:JvmName("orderCurrState")
    private val id by lazyNone { arguments?.get("id") as Int }

    /**
     * Sent as the first argument of every loadOrderList call, for both first loads and load more.
     */
    private val text by lazyNone { arguments?.get("text") as String }

    /**
     * Set in onCreateView, so setUserVisibleHint checks isInitialized because the hint can arrive
     * before the view exists.
     */
    private lateinit var orderListAdapter: OrderAdapter

    /**
     * Holds the count of orders kept after duplicates are removed, not a page number. For example,
     * after a first load of 10 orders it is 10, and load more then starts at index 10.
     */
    private var page = 0

    /**
     * The same request size is used for first loads and for load more.
     */
    private var pageSize = 10

    /**
     * Holds every order received since the last clear. The adapter is given this list through
     * setList.
     */
    var orders = mutableListOf<Order>()

    companion object Factory {
        // The bundle keys must match the ones read by id and text, or those reads fail.
        fun newInstance(id: Int, text: String): Fragment {
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putString("text", text)
            val orderDetailFragment = OrderListFragment()
            orderDetailFragment.arguments = bundle
            return orderDetailFragment
        }

        // Delegates to newInstance unchanged.
        fun factory(id: Int, text: String): Fragment = newInstance(id, text)
    }

    // 加载数据
    private fun loadOrders(needLoading: Boolean = true) {
        // Clearing first lets the observer tell apart a truly empty list (orders still empty, so
        // it shows the empty view) from load more reaching the end (orders already filled).
        orders.clear()
        orderListAdapter.notifyDataSetChanged()
        val localInstance = UserSession.getInstance()
        val currentUser = localInstance.loginBean!!
        // Offset 0 asks from the start. The !! throws when no user is logged in.
        viewModel.loadOrderList(text, pageSize, id, currentUser.shopId, 0, needLoading)
    }

    /**
     * Given to CancelPayPayFragment. The user confirms once more in a ConfirmDialog2, and only
     * then does cancelOrders run, which reloads the whole list.
     */
    private val cancelConfirm = object : CancelPayPayFragment.CancelConfirmListener {
        override fun onConfirm(orderIdList: List<String>) {
            ConfirmDialog2(
                requireContext(),
                null,
                msg = "确定取消订单？",
                sureText = "确定",
                cancelText = "取消"
            ).apply {
                setConfirmCallback {
                    cancelOrders(orderIdList)
                }
            }.show()
        }
    }

    /**
     * Passes the amount, id list and quantity chosen in ConsolidatedPayFragment straight to
     * consolidatedPay.
     */
    private val payConfirm = object : ConsolidatedPayFragment.PayConfirmListener {
        override fun onConfirm(
            it: Double?,
            orderIdList: List<Int>,
            goodsQuantity: Int
        ) {
            consolidatedPay(it, orderIdList, goodsQuantity)
        }
    }

    private fun setupViews() {
        val rvOrder = requireView().findViewById<BaseRecyclerView>(ViewIds.rv_order)
        rvOrder.adapter = orderListAdapter
        // Picks which indicator to close by checking which one is active. The refresh spinner is
        // checked first, then the load-more footer, and otherwise the full-screen status view is
        // used.
        viewModel.orderList.observe(viewLifecycleOwner) { netResult ->
            if (netResult !is NetResult.Success) {
                val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(
                    ViewIds.smartRl
                )
                // On failure during a refresh or load more, the rows already shown stay and only a
                // toast is shown. The full-screen error with retry appears only when neither is
                // running.
                when {
                    smartRefreshLayout.isRefreshing -> {
                        (netResult as NetResult.Error).showToast()
                        requireView().findViewById<SmartRefreshLayout>(
                            ViewIds.smartRl
                        ).finishRefresh()
                    }
                    orderListAdapter.loadMoreModule.isLoading -> {
                        (netResult as NetResult.Error).showToast()
                        orderListAdapter.loadMoreModule.loadMoreFail()
                    }
                    else -> {
                        // 显示错误界面，点击重试
                        statusView().showError {
                            // Retry uses the default needLoading of true, so the loading view
                            // shows again.
                            loadOrders()
                        }
                    }
                }
            } else {
                val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(
                    ViewIds.smartRl
                )
                when {
                    smartRefreshLayout.isRefreshing -> {
                        requireView().findViewById<SmartRefreshLayout>(
                            ViewIds.smartRl
                        ).finishRefresh()
                    }
                    orderListAdapter.loadMoreModule.isLoading -> {
                        orderListAdapter.loadMoreModule.loadMoreComplete()
                    }
                    else -> {
                        // 显示内容界面
                        statusView().showContent()
                    }
                }
                val orderList = netResult.data?.orderList
                // An empty result while orders is still empty means nothing exists. An empty
                // result after earlier pages means load more is exhausted. Example with 23 orders
                // and pageSize 10: requests at 0, 10 and 20 add 10, 10 and 3, and the request at
                // 23 returns nothing, so loadMoreEnd runs.
                if (orderList.isNullOrEmpty()) {
                    if (orders.isEmpty()) {
                        orderListAdapter.setEmptyView(R.layout.layout_no_data_order)
                        // 空数据
                        orderListAdapter.setNewInstance(null)
                        orderListAdapter.notifyDataSetChanged()
                    } else {
                        orderListAdapter.loadMoreModule.loadMoreEnd()
                    }
                } else {
                    orders.addAll(orderList)
                    // Duplicates are judged by Order's equals and hashCode. The first occurrence
                    // stays, in its original order.
                    orders = removeDuplicates(orders)
                    // 设置数据
                    orderListAdapter.setList(orders)
                    page = orders.size
                }
            }
        }

        // Each action works on the tapped item and its position. The show flag picks the dialog
        // flow or the direct flow.
        orderListAdapter.setActionListener(object : OrderAdapter.OrderActionListener {
            override fun onCancelPay(position: Int, item: Order) {
                // 取消订单
                if (item.show == true) {
                    val parentOrderNo = item.parentOrderNo
                        ?: return
                    val fragment = CancelPayPayFragment.newInstance(item.actId, parentOrderNo)
                    fragment.setListener(cancelConfirm)
                    fragment.show(childFragmentManager, "order_list")
                } else {
                    // The order id is added only after the user confirms, so closing the dialog
                    // sends nothing.
                    val strings = mutableListOf<String>()
                    val orderId = item.orderId
                    if (orderId != null) {
                        ConfirmDialog2(
                            context!!,
                            null,
                            msg = "确定取消订单？",
                            sureText = "确定",
                            cancelText = "取消"
                        ).apply {
                            setConfirmCallback {
                                strings.add(orderId)
                                // On success the row is updated in place by setting orderState and
                                // receiveState, and only this position is redrawn instead of
                                // reloading the list.
                                viewModel.cancelOrders(strings) { isSuccess ->
                                    if (isSuccess) {
                                        ToastHelper.show("取消成功")
                                        item.orderState = 9
                                        item.receiveState = 1
                                        orderListAdapter.notifyItemChanged(position)
                                    }
                                }
                            }
                        }.show()
                    }
                }
            }

            override fun onPayNow(position: Int, item: Order) {
                // 立即支付
                if (item.show == true) {
                    // 合并支付
                    val parentOrderNo = item.parentOrderNo
                        ?: return
                    val fragment = ConsolidatedPayFragment.newInstance(item.actId, parentOrderNo)
                    fragment.setListener(payConfirm)
                    fragment.show(childFragmentManager, "order_list")
                } else {
                    // 普通订单
                    val orderId = item.orderId!!
                    val realAmount = item.realAmount
                    // The callback gets a PayOrderBean or null. The bean is turned into JSON with
                    // Moshi and placed in the mini-program path with the amount, total quantity,
                    // id list and user id.
                    viewModel.payOrder(orderId, realAmount) {
                        if (it != null) {
                            val adapter =
                                MoshiProvider.moshi.adapter<PayOrderBean>(it.javaClass)
                            val result = adapter.toJson(it)

                            // Example: realAmount 12.5, goods quantities 1 and 2, orderId "42"
                            // give realAmount=12.5&goodsAllQuantity=3&orderIdList=[42]. A null
                            // orderGoodsList prints "null", and a null goods quantity throws.
                            val format = String.format(
                                "pages/shoppingCart/shoppingCart?realAmount=%s&goodsAllQuantity=%s&orderIdList=%s&payInfo=%s&userId=%s",
                                item.realAmount,
                                item.orderGoodsList?.sumOf { goods -> goods.quantity!! },
                                listOf(item.orderId),
                                result,
                                UserSession.getInstance().loginBean?.userId
                            )
                            timber.log.Timber.d("支付信息 %s", format)

                            // The payment result does not come back here. It arrives later as the
                            // "pay_success" event handled in paySuccess.
                            WechatShareHelper.getInstance().launchMiniProgram(format)
                            refreshItem(position)
                        } else {
                            ToastHelper.show("支付失败")
                        }
                    }
                }
            }
        })

        // Load more asks from page, the count of orders held, rather than from a page number.
        orderListAdapter.loadMoreModule.apply {
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // 加载更多
                    val localInstance = UserSession.getInstance()
                    val currentUser = localInstance.loginBean!!
                    // Load more starts after the orders held and never shows the full-screen loading view.
                    viewModel.loadOrderList(text, pageSize, id, currentUser.shopId, page, false)
                }
            })
            isEnableLoadMore = true
        }
    }

    /**
     * Success calls autoRefresh, which reaches onRefresh and loadOrders(false). The list reloads
     * from 0 with the pull spinner instead of the full-screen loading view.
     */
    private fun cancelOrders(orderIdList: List<String>) {
        viewModel.cancelOrders(orderIdList) { isSuccess ->
            if (isSuccess) {
                ToastHelper.show("取消成功")
                requireView().findViewById<SmartRefreshLayout>(
                    ViewIds.smartRl
                ).autoRefresh()
            }
        }
    }

    /**
     * Works like the single-order pay but uses values from ConsolidatedPayFragment. A List<Int>
     * such as 3 and 7 formats as orderIdList=[3, 7].
     */
    private fun consolidatedPay(
        realMoney: Double?,
        orderIdList: List<Int>,
        goodsQuantity: Int
    ) {
        viewModel.payCartOrders(orderIdList, realMoney) {
            if (it != null) {
                val adapter =
                    MoshiProvider.moshi.adapter<PayCartOrderBean>(it.javaClass)
                val result = adapter.toJson(it)

                val format = String.format(
                    "pages/shoppingCart/shoppingCart?realAmount=%s&goodsAllQuantity=%s&orderIdList=%s&payInfo=%s&userId=%s",
                    realMoney,
                    goodsQuantity,
                    orderIdList,
                    result,
                    UserSession.getInstance().loginBean?.userId
                )
                timber.log.Timber.d("支付信息 %s", format)

                WechatShareHelper.getInstance().launchMiniProgram(format)
            } else {
                ToastHelper.show("支付失败")
            }
        }
    }

    // 去除重复的 Order 元素
    private fun removeDuplicates(list: MutableList<Order>): MutableList<Order> {
        // Changes the given list in place and returns that same instance, so the assignment to
        // orders keeps the object the adapter was given.
        val set = LinkedHashSet<Order>()
        set.addAll(list) // 去重
        list.clear()
        list.addAll(set)
        return list
    }

    /**
     * The pull spinner is already showing, so loading is called with needLoading false.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadOrders(false)
    }

    /**
     * Receives events tagged "pay_success" only between register in inflateContent and unregister
     * in onDestroyView. The loading view is dismissed for every value, and any other string does
     * nothing more.
     */
    @Subscriber(tag = "pay_success")
    private fun paySuccess(extraData: String) {
        dismissLoading()
        when (extraData) {
            "paySuccess" -> {
                // 支付成功
                // 直接刷新
                if (id == 1) {
                    requireView().findViewById<SmartRefreshLayout>(
                        ViewIds.smartRl
                    ).autoRefresh()
                    ToastHelper.show("您的支付已成功")
                } else {
                    // 其它重新加载列表
                    loadOrders()
                }
            }
            "payCancle" -> {
                // 支付取消
                ToastHelper.show("您的支付已取消")
            }
            "payError" -> {
                // 支付失败
                ToastHelper.show("您的支付失败")
            }
        }
    }

    fun refreshItem(position: Int) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter is created before the base view is built, so it exists when inflateContent
        // calls setupViews.
        orderListAdapter = OrderAdapter(viewLifecycleOwner)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Balances the register in inflateContent, so no pay event reaches a fragment without a
        // view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initData() {
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(
            ViewIds.smartRl
        )
        smartRefreshLayout.setOnRefreshListener(this)
        // Loads only if the tab is already visible. Otherwise the load waits for
        // setUserVisibleHint.
        if (visibleToUser) {
            loadOrders()
        }
    }


    /**
     * Keeps the latest visibility hint so initData can decide whether to load once the view is
     * ready.
     */
    private var visibleToUser = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser

        // A hint that arrives before onCreateView only records visibility, and initData does the
        // load later.
        if (!::orderListAdapter.isInitialized) return

        if (isVisibleToUser) {
            loadOrders()
        } else {
            // Hiding removes the empty view, and showing the tab again reloads from 0.
            orderListAdapter.removeEmptyView()
        }
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // A pay or cancel dialog re-created with this list comes back without its listener.
        (childFragmentManager.findFragmentByTag("order_list") as? ConsolidatedPayFragment)?.setListener(payConfirm)
        (childFragmentManager.findFragmentByTag("order_list") as? CancelPayPayFragment)?.setListener(cancelConfirm)
        // Must run before register, because the subscriber reads the view and the adapter that
        // setupViews binds.
        setupViews()
        EventBus.getDefault().register(this)
    }
}
