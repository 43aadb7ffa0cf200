/*
 * Confirms an order made of several brand orders before it is submitted. The OrderConfirmBean
 * extra goes into viewModel.orderConfirm, and its orderList feeds the adapter. The coupon and
 * safeguard dialogs, the postage answer and the address all change those Order objects in place.
 * After each change refreshOrders redraws the list and sets orderConfirm again, so its observers
 * run once more. A coupon or safeguard dialog that the system re-created gets its listener back in
 * onViewReady, found through the groupId kept in its arguments. submit needs an address and sends
 * the view model's request. The "pay_success" event closes the page.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.BR
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.R
import cn.teldatro.youxuanapp.moduleshop.databinding.OrderConfirmBaseBinding
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter2.OrderAdapter
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailEquity
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailEquityGoods
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.EquityCard
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Goods
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.GoodsQuantity
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Order
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderConfirmBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Uyclist
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.ShopCartConfirmViewModel
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.fragment.CouponDialogFragment
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.fragment.SafeGuardDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 确认订单: the address, the orders split by brand with their coupon, shipping insurance and
 * postage, the total, and submit-and-pay. Opened by the cart's settle and by buy-now with an
 * OrderConfirmBean under "orderConfirmBean".
 */
@Route(path = "/Shopcart/ShopCartConfirmActivity")
class ShopCartConfirmActivity :
    BaseDataBindActivity<ShopCartConfirmViewModel, OrderConfirmBaseBinding>(ItemViewTypes.ACTIVITY_SHOP_CART_COMFIRM, BR.confirmAddress),
    OrderAdapter.OrderActionListener {

    /**
     * The adapter is given orderConfirm.orderList, the same list whose orders the listeners below
     * edit.
     */
    private val adapter = OrderAdapter()

    override fun onViewReady() {
        super.onViewReady()
        setTitleBar(TitleBarBean(title = "确认订单"))
        // Without the extra the page closes before anything is registered or loaded.
        val orderConfirm = intent.getParcelableExtra<OrderConfirmBean>("orderConfirmBean")
        if (orderConfirm == null) {
            finish()
            return
        }
        // This is set before the dialogs are reattached, because their listeners look up orders in
        // this list.
        viewModel.orderConfirm.value = orderConfirm
        // A coupon or safeguard dialog re-created with the page comes back without its listener.
        (supportFragmentManager.findFragmentByTag(CouponDialogFragment::class.java.toString()) as? CouponDialogFragment)?.let { dialog ->
            orderConfirm.orderList.firstOrNull { it.goodsGroupId == dialog.arguments?.getString("groupId") }?.let { dialog.listener = couponListener(it) }
        }
        (supportFragmentManager.findFragmentByTag(SafeGuardDialogFragment::class.java.toString()) as? SafeGuardDialogFragment)?.let { dialog ->
            val args = dialog.requireArguments()
            // The arguments carry the groupId and equityAmountId put in by onEquityCardClick; if
            // no order has that groupId any more, the dialog stays without a listener.
            orderConfirm.orderList.firstOrNull { it.goodsGroupId == args.getString("groupId") }
                ?.let { dialog.setListener(safeGuardListener(it, args.getDouble("safeguardAmount"), args.getSerializable("equityAmountId") as Int?)) }
        }
        // The total section binds to the view model's LiveData only while this page is active, and
        // tapping it opens the address picker.
        binding.buelCartTotalPart.lifecycleOwner = this
        binding.buelCartTotalPart.setVariable(BR.viewModel, viewModel)
        binding.buelCartTotalPart.root.setOnClickListener { chooseAddress() }
        val goodsList = findViewById<RecyclerView>(R.id.buel_cart_confirm_goods_list)
        goodsList.layoutManager = LinearLayoutManager(this)
        goodsList.adapter = adapter
        adapter.listener = this
        // Each order is one row, and its coupon and equity-card taps come back through the
        // OrderActionListener methods of this class.
        adapter.setNewInstance(orderConfirm.orderList)
        findViewById<View>(R.id.buel_cart_submit).setOnClickListener { submit() }
        // Each non-null address asks again for the postage of every brand order.
        viewModel.address.observe(this) { it?.let { address -> loadShipping(address) } }
        // The payable total is kept in totalPrice while this is observed (the binding observes it too).
        viewModel.totalPriceText.observe(this) { }
        // Registration lets onPayResult receive "pay_success"; onDestroy unregisters the page.
        EventBus.getDefault().register(this)
        viewModel.loadOrderConfirm()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests are ignored, and a null result or one without the extra keeps
        // the address.
        if (requestCode != REQUEST_ADDRESS) return
        (data?.getSerializableExtra("extra_address_bean") as Address?)?.let { viewModel.address.value = it }
    }

    /**
     * The WeChat answer: whatever it was, the order stands, so the confirm page closes.
     */
    @Subscriber(tag = "pay_success")
    private fun onPayResult(result: String) {
        finish()
    }

    private fun chooseAddress() {
        ARouter.getInstance().build("/app/shippingaddressActivity")
            .withSerializable("selected", viewModel.address.value)
            .navigation(this, REQUEST_ADDRESS)
    }

    /**
     * Postage per brand for the chosen address.
     */
    private fun loadShipping(address: Address) {
        // Until the orders are loaded, no postage is asked for.
        val orders = viewModel.orderConfirm.value?.orderList ?: return
        // The request has one Goods per brand order, keyed by goodsGroupId, with each goods line's
        // id and quantity.
        val goodsList = orders.map { order ->
            Goods().apply {
                key = order.goodsGroupId
                goodsQuantityList = order.goods.map { goods ->
                    GoodsQuantity().apply {
                        goodsId = goods.goodsId
                        quantity = goods.quantity
                    }
                }
            }
        }
        viewModel.launchOnIO {
            // The request runs on an IO coroutine, and a null answer ends it with every postage
            // unchanged; a null addressId is sent as the text "null".
            val costs = viewModel.getShippingCost(address.addressId.toString(), goodsList) ?: return@launchOnIO
            // The orders and the adapter are touched only back on the UI thread.
            viewModel.launchOnUI {
                // An order is matched to the answer entry whose key equals its goodsGroupId.
                // Orders with no match keep their postage, and a missing fee counts as 0.0.
                orders.forEach { order -> costs.firstOrNull { it.key == order.goodsGroupId }?.let { order.postage = it.expressFee ?: 0.0 } }
                refreshOrders()
            }
        }
    }

    private fun refreshOrders() {
        // Every row is redrawn, because one change can touch any order's fields.
        adapter.notifyDataSetChanged()
        // Setting the same value again still makes LiveData call orderConfirm's observers, now
        // with the edited orders.
        viewModel.orderConfirm.value = viewModel.orderConfirm.value
    }

    private fun submit() {
        val address = viewModel.address.value
        if (address == null) {
            ToastHelper.showShort("请选择收货地址")
            return
        }
        // The view model builds the request from the orders and this address; the callback here is
        // empty.
        viewModel.addOrder(viewModel.buildSubmitRequest(address)) { }
    }

    override fun onCouponClick(order: Order) {
        // The dialog receives the brand's price, count and group id. The shop id falls back to the
        // session's. A blank or non-numeric current coupon id becomes null, and the coupon ids
        // that other brands use go along too.
        val dialog = CouponDialogFragment.newInstance(
            order.goodsGroupPrice,
            order.goodsGroupCount,
            order.goodsGroupId,
            order.shopId ?: UserSession.getShopId(),
            order.userYXCouponId?.toIntOrNull(),
            otherCoupons(order)
        )
        // This listener lives only on this instance, so a re-created dialog gets a new one in
        // onViewReady.
        dialog.listener = couponListener(order)
        dialog.showOn(this)
    }

    /**
     * The listener of a coupon dialog: the pick becomes the order's coupon.
     */
    private fun couponListener(order: Order) = object : CouponDialogFragment.CouponSelectListener {
        override fun onCouponSelected(uyclist: Uyclist) {
            val coupon = uyclist.yxCoupon
            // Picking the row without a coupon clears the order's coupon: its id becomes empty and
            // typeExt becomes -1.
            order.userYXCouponId = if (coupon == null) "" else uyclist.userYxCouponId.toString()
            order.typeExt = coupon?.typeExt ?: -1
            // The saving is worked out by couponPrice before the redraw, so the refresh shows it.
            order.couponPrice = couponPrice(order, uyclist)
            refreshOrders()
        }
    }

    override fun onEquityCardClick(order: Order) {
        val goods = order.goods.map { item ->
            AvailEquityGoods().apply {
                goodsId = item.goodsId ?: ""
                goodsSpecId = item.goodsSpecId ?: ""
                quantity = item.quantity
            }
        }
        viewModel.loadAvailableList(order.goodsGroupId, goods) { bean ->
            val equities = bean.availEquityList.orEmpty()
            // The dialog's selected row works like this. With selectStatus 1 it is the index of
            // the card's equity, or equities.size when that equity isn't in the list; with 2 it is
            // size + 1; otherwise it is -1. For example, with 3 equities a match at the second one
            // gives 1, no match gives 3, and status 2 gives 4.
            val selected = when (order.equityCard?.selectStatus) {
                1 -> equities.indexOfFirst { it.equityId == order.equityCard?.equityCardId }.takeIf { it >= 0 } ?: equities.size
                2 -> equities.size + 1
                else -> -1
            }
            // The listener uses equityAmount and equityAmountId from this answer.
            SafeGuardDialogFragment.create(equities, bean.equityAmount, selected, safeGuardListener(order, bean.equityAmount, bean.equityAmountId)).apply {
                // For a dialog re-created with the page (onViewReady)
                requireArguments().putString("groupId", order.goodsGroupId)
                // The id is kept in the arguments so that onViewReady can rebuild the listener for
                // a re-created dialog.
                requireArguments().putSerializable("equityAmountId", bean.equityAmountId)
            }.showOn(this)
        }
    }

    /**
     * The listener of a safeguard dialog: the pick becomes the order's equity card.
     */
    private fun safeGuardListener(order: Order, amount: Double, amountId: Int?) = object : SafeGuardDialogFragment.OnSafeGuardSelectListener {
        override fun onSelected(safeGuard: AvailEquity?, selectedPosition: Int) {
            // The old card is passed along so that a "none" pick keeps its name.
            order.equityCard = safeGuardCard(safeGuard, amount, amountId, order.equityCard)
            refreshOrders()
        }
    }

    override fun onDetailClick() {
        // This opens the safeguard dialog for the first order that has an equity card; if no order
        // has one, nothing happens.
        onEquityCardClick(viewModel.orderConfirm.value?.orderList?.firstOrNull { it.equityCard != null } ?: return)
    }

    override fun onEquityCardSelected() {
    }

    /**
     * The coupons other brands of this order already use.
     */
    private fun otherCoupons(order: Order): Array<String> =
        viewModel.orderConfirm.value?.orderList.orEmpty()
            .filter { it !== order && !it.userYXCouponId.isNullOrBlank() }
            .mapNotNull { it.userYXCouponId }
            .toTypedArray()

    /**
     * The saving of the chosen coupon on this brand's goods (postage for a free-shipping coupon).
     */
    private fun couponPrice(order: Order, uyclist: Uyclist): Double {
        // With no coupon picked, the saving is 0.0.
        val coupon = uyclist.yxCoupon ?: return 0.0
        // typeExt 1 saves amount, so 10 saves 10. typeExt 2 saves the share the rate leaves, so a
        // group price of 200 at 0.9 saves 20. typeExt 3 saves the order's postage, and any other
        // type saves 0.0.
        return when (coupon.typeExt) {
            1 -> coupon.amount
            2 -> order.goodsGroupPrice * (1 - coupon.amount)
            3 -> order.postage
            else -> 0.0
        }
    }

    /**
     * The card a safeguard pick gives the order: an equity, the paid insurance (selectStatus 1 row)
     * or none.
     */
    private fun safeGuardCard(safeGuard: AvailEquity?, amount: Double, amountId: Int?, old: EquityCard?): EquityCard = when {
        // A null pick or selectStatus 2 gives a status-2 card with price 0.0 that keeps the old
        // card's name.
        safeGuard == null || safeGuard.selectStatus == 2 -> EquityCard(old?.equityCardName, 0.0, null, 2, null)
        // A selectStatus 1 row carries the dialog's amount and amountId and has no received id.
        safeGuard.selectStatus == 1 -> EquityCard(safeGuard.equityName, amount, null, 1, amountId)
        else -> EquityCard(safeGuard.equityName, 0.0, safeGuard.equityReceivedId, 1, null)
    }

    companion object {
        /**
         * Request code for the address page, checked in onActivityResult.
         */
        private const val REQUEST_ADDRESS = 0x31
    }
}
