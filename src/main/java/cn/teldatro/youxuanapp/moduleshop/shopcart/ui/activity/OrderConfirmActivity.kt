/*
 * Shows one goods spec bought at once, taken from the "order_confirm" extra, and turns it into a
 * paid order. onViewReady fills the views, puts the first total into priceData and wires three
 * observers: a new address asks for postage, the postage answer updates priceData, and messages
 * become toasts. The address comes from loadInitialData or from the address page through
 * onActivityResult. pay checks for an address and a spec, builds a RequestOrder and hands it to
 * realPayOrder. The page registers with EventBus before loading and closes on the "pay_success"
 * event.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity

import android.content.Intent
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.beans.goodsdetail.OrderConfirm
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.BR
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.databinding.CartSettlementBaseBinding
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Goods
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.GoodsQuantity
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.GoodsSimple
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PriceBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.RequestOrder
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.OrderConfirmViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * The older confirm page for one goods spec bought at once ("order_confirm", an OrderConfirm):
 * address, the goods, postage and the total; paying adds the order (/api/order/add) and pays it.
 */
@Route(path = "/Shopcart/OrderComfirmActivity")
class OrderConfirmActivity :
    BaseDataBindActivity<OrderConfirmViewModel, CartSettlementBaseBinding>(ItemViewTypes.ACTIVITY_ORDER_CONFIRM, BR.cartItem) {

    /**
     * Assigned in onViewReady before any listener or observer exists, so queryPostage and pay,
     * reached only through those, always find it set.
     */
    private lateinit var orderConfirm: OrderConfirm

    override fun onViewReady() {
        super.onViewReady()
        setTitleBar(TitleBarBean(title = "确认订单"))
        // Without the extra the page closes and returns before anything is wired up, so nothing
        // later reads the unset field.
        orderConfirm = intent.getParcelableExtra("order_confirm") ?: run {
            finish()
            return
        }
        // With a lifecycle owner, the address section's bindings to the view model's LiveData
        // update while this page is active.
        binding.buelCartShipAddress.lifecycleOwner = this
        binding.buelCartShipAddress.setVariable(BR.viewModel, viewModel)
        binding.buelCartShipAddress.root.setOnClickListener {
            // The current address goes along as "selected"; the chosen one comes back in
            // onActivityResult under REQUEST_ADDRESS.
            ARouter.getInstance().build("/app/shippingaddressActivity")
                .withSerializable("selected", viewModel.addressData.value)
                .navigation(this, REQUEST_ADDRESS)
        }
        val spec = orderConfirm.goodsSpec
        // A missing spec or daily price counts as 0.0, so both the unit price and the total then
        // show zero.
        val price = spec?.dailyPrice ?: 0.0
        binding.buelCartGoodsTitle.text = orderConfirm.goodsInfo?.goodsName
        binding.buelcartGoodsPrice.text = PriceFormatUtils.formatPriceWithSymbol(price)
        binding.buelCartGoodsAmount.text = "x${orderConfirm.num}"
        ImageLoader.loadImage(this, orderConfirm.goodsImg, binding.buelCartAvatar)
        // For example, a daily price of 12.5 and num 3 give totalPrice 37.5; postage is added
        // later by the postage observer.
        viewModel.priceData.value = PriceBean(totalPrice = price * orderConfirm.num)
        // Each non-null address, from loadInitialData or from the address page, asks again for
        // postage.
        viewModel.addressData.observe(this) { address -> address?.let { queryPostage(it) } }
        viewModel.expressCostData.observe(this) { cost ->
            val postage = cost.expressCostVo.firstOrNull()?.expressFee ?: 0.0
            binding.buelcartExpressMoney.text = PriceFormatUtils.formatPriceWithSymbol(postage)
            // copy keeps totalPrice and replaces only postage; while priceData is still null, it
            // stays null.
            viewModel.priceData.value = viewModel.priceData.value?.copy(postage = postage)
        }
        viewModel.toastMessage.observe(this) { ToastHelper.showShort(it) }
        binding.buelCartSubmit.setOnClickListener { pay() }
        // Registration lets onPayResult receive "pay_success"; onDestroy unregisters the page.
        EventBus.getDefault().register(this)
        viewModel.loadInitialData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests are ignored, and a null result or a result without the extra
        // leaves the address unchanged.
        if (requestCode != REQUEST_ADDRESS) return
        (data?.getSerializableExtra("extra_address_bean") as Address?)?.let { viewModel.addressData.value = it }
    }

    @Subscriber(tag = "pay_success")
    private fun onPayResult(result: String) {
        // Any result string closes the page.
        finish()
    }

    private fun queryPostage(address: Address) {
        // The postage request holds a single Goods keyed by the goods group, with one quantity
        // line for this spec's goods id and num.
        val goods = Goods().apply {
            key = orderConfirm.goodsGroupId
            goodsQuantityList = listOf(GoodsQuantity().apply {
                goodsId = orderConfirm.goodsSpec?.goodsId?.toString()
                quantity = orderConfirm.num
            })
        }
        // An address without an id is sent as an empty string.
        viewModel.queryExpressCost(listOf(goods), address.addressId ?: "")
    }

    private fun pay() {
        val address = viewModel.addressData.value
        if (address == null) {
            ToastHelper.showShort("请选择收货地址")
            return
        }
        // Without a spec the tap does nothing and shows no message.
        val spec = orderConfirm.goodsSpec ?: return
        val goods = GoodsSimple().apply {
            goodsGroupId = orderConfirm.goodsGroupId
            goodsId = spec.goodsId.toString()
            goodsSpecId = spec.goodsSpecId
            goodsName = orderConfirm.goodsInfo?.goodsName
            quantity = orderConfirm.num
            dailyPrice = spec.dailyPrice
            shopId = orderConfirm.shop.shopId
            // The buyer's remark travels as the goods' description.
            description = binding.buelCartRemarkInput.text.toString()
        }
        val request = RequestOrder(
            goodsGroupId = orderConfirm.goodsGroupId,
            actMorePromotionFlag = orderConfirm.actMorePromotionFlag,
            addressId = address.addressId,
            goodsSimpleList = mutableListOf(goods),
            realAmount = viewModel.totalText.value,
            shopId = UserSession.getShopId(),
            timeStamp = System.currentTimeMillis()
        )
        // A missing addressId is passed as "" and a missing areaId as 0; realAmount in the request
        // is the view model's totalText as it stands at this moment.
        viewModel.realPayOrder(
            address.addressId ?: "",
            orderConfirm.goodsGroupId,
            address.areaId ?: 0,
            request,
            orderConfirm.num,
            address,
            spec.goodsId.toString()
        )
    }

    companion object {
        /**
         * Request code for the address page, checked in onActivityResult.
         */
        private const val REQUEST_ADDRESS = 0x32
    }
}
