/*
 * Holds the state of the shopping-cart order confirmation page: the order bean, the chosen address
 * and the totals derived from them as LiveData. Loading the order and loading available equity are
 * started as a UI notifier block plus an IO block, and the handle the UI launch returns is passed
 * into the IO block. Before submitting, buildSubmitRequest flattens every order's goods into one
 * request and reads totalPrice, which only the totalPriceText mapping writes. Name and courier
 * checks, and the shipping-cost query, are plain helpers that the submit path calls.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailEquityGoods
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailableListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ExpressCostVo
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Goods
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.NewEquity
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.NewGoodsSimple
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Order
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderConfirmBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.RequetOrderSubmit

import java.util.regex.Pattern

class ShopCartConfirmViewModel : BaseViewModel() {
    //订单详情
    private val _orderConfirm = MutableLiveData<OrderConfirmBean>()
    /**
     * Exposed as the mutable type, so outside code can set the order; totalPriceText and
     * summaryText both recompute from it.
     */
    val orderConfirm: MutableLiveData<OrderConfirmBean>
        get() = _orderConfirm

    //地址
    val address = MutableLiveData<Address>()
    //地址：详细地址
    val addressDetail: LiveData<String> = Transformations.map(address) { entity ->
        entity?.detail
    }
    //地址：编号
    val addressId: LiveData<String> = Transformations.map(address) { entity ->
        entity?.addressId.toString()
    }
    //地址：省市区
    val addressRegion: LiveData<String> = Transformations.map(address) { entity ->
        entity?.province + entity?.city + entity?.county
    }
    //地址：收件人
    val receiverInfo: LiveData<String> = Transformations.map(address) { entity ->
        entity?.receiver + entity?.tel
    }
    //地址：是否默认地址
    val isDefault: LiveData<Int> = Transformations.map(address) { entity ->
        entity?.isDefault
    }

    //后台实际支付总价
    val totalPrice = MutableLiveData<String>()

    //页面展示总价钱
    @SuppressLint("LogNotTimber")
    val totalPriceText: LiveData<String> = Transformations.map(_orderConfirm) { entity ->
        // 计算当前总价格
        val calculatedPrice =
                (entity.orderTotalPrice
                    .minus(entity.actDiscountPrice)
                    .minus(entity.actMorePromotionPrice)
                    .minus(entity.totalCouponrice)
                    .plus(entity.totalEquityCardPrice)
                    .plus(entity.totalPostage))

        // Side effect inside the mapping: LiveData only runs a map while the mapped LiveData is
        // observed, so totalPrice is only kept up to date while totalPriceText has an active
        // observer. Example: order total 100, activity discount 10, multi-promotion 5, coupon 20,
        // equity card 30 and postage 8 give 103.
        totalPrice.value = PriceFormatUtils.formatTwoDecimals(calculatedPrice)

        // 设置显示的文本
        PriceFormatUtils.formatPriceWithSymbol(calculatedPrice)
    }

    //合计金额：文字描述
    val summaryText: LiveData<String> = Transformations.map(_orderConfirm) { entity ->
        "共" + entity.getTotalCount() + "件，共计: "
    }

    /**
     * Written by BrandNoShipToAddressToast, so that message is shown by whatever observes notice
     * rather than as a toast.
     */
    val notice = MutableLiveData<String>()

    //选中的权益卡
    private var _selEquityCard = MutableLiveData<String>()



    /**
     * 初始化订单确认页面
     */
    fun loadOrderConfirm() {
        // The same loadType goes to both the notifier and the IO block, so both handle this load
        // the same way.
        val loadType = LoadType.Normal
        val loadingNotify = DelayedToastNotifier(
            viewModel = this,
            loadType = loadType,
            message = AppContextHolder.getString(R.string.loading)
        )
        // The UI block is launched first, and what it returns is handed to the IO block as
        // onRequestStart.
        val onRequestStart = launchOnUI(loadingNotify)

        launchOnIO(
            SubmitOrderCoroutine(
                viewModel = this,
                logLabel = null,
                loadType = loadType,
                onRequestStart = onRequestStart,
                onComplete = null,
                viewModel2 = this
            )
        )
    }
    /**
     * 获取可用权益列表
     */
    fun loadAvailableList(
        goodsGroupId: String,
        goodsList: List<AvailEquityGoods>,
        result: (AvailableListBean) -> Unit
    ) {
        // Same two-step start as loadOrderConfirm, but with a status notifier instead of a toast
        // notifier; the caller's result callback travels inside the IO block.
        val loadType = LoadType.Normal
        val loadingNotify = DelayedStatusNotifier(
            viewModel = this,
            loadType = loadType,
            message = AppContextHolder.getString(R.string.loading)
        )
        val onRequestStart = launchOnUI(loadingNotify)

        launchOnIO(
            OrderSubmitCoroutine(
                viewModel = this,
                logLabel = null,
                loadType = loadType,
                onRequestStart = onRequestStart,
                onComplete = null,
                result = result,
                goodsGroupId = goodsGroupId,
                goodsList = goodsList
            )
        )
    }

    /**
     * 组装提交订单请求
     */
    fun buildSubmitRequest(address: Address): RequetOrderSubmit {
        // One NewGoodsSimple is built per goods item across all orders, and one NewEquity per
        // order.
        val newList = mutableListOf<NewGoodsSimple>()
        val equityList = mutableListOf<NewEquity>()
        orderConfirm.value?.orderList?.forEach { order ->
            order.goods.forEach { goods ->
                val simple = NewGoodsSimple()
                simple.actDiscountId = order.actDiscountId
                simple.brandId = order.brandId
                simple.goodsGroupId = order.goodsGroupId
                simple.goodsId = goods.goodsId
                simple.shoppingCartId = goods.cartId
                simple.goodsSpecId = goods.goodsSpecId
                simple.quantity = goods.quantity
                simple.shopId = order.shopId
                // Blank, "0" and "-1" are treated as no coupon, and userYXCouponId stays unset.
                if (!order.userYXCouponId.isNullOrBlank()
                    && order.userYXCouponId != "0"
                    && order.userYXCouponId != "-1"
                ) {
                    // The comma side depends on the order type. Coupon "123" becomes ",123" when
                    // typeExt is not 3, and "123," when it is 3.
                    if (order.getTypeExt() != 3) {
                        simple.userYXCouponId = "," + order.userYXCouponId //优品优惠券ID
                    } else {
                        simple.userYXCouponId = order.userYXCouponId + "," //优品优惠券ID
                    }
                }
                simple.description = order.description
                simple.actMorePromotionId = order.actMorePromotionId
                simple.goodsName = goods.goodsName
                simple.groupName = order.groupName
                newList.add(simple)
            }
            // Status is 1 only when a card exists and is selected; otherwise it is 2, which
            // includes an order with no card at all.
            val selStatus = if (order.equityCard != null
                && order.equityCard?.selectStatus == 1) 1 else 2

            // Added even when the order has no equity card, with price 0.0 and null ids, so
            // equityList always has one entry per order.
            val equityCard = NewEquity(
                order.brandId,
                selStatus,
                order.equityCard?.equityCardPrice ?: 0.0,
                order.equityCard?.equityCardId,
                order.equityCard?.equityAmountId
            )
            equityList.add(equityCard)


        }

        // The total is the last value totalPriceText wrote. It is null if that mapping never ran,
        // and is not recomputed here.
        return RequetOrderSubmit(
            address.addressId,
            equityList,
            newList,
            totalPrice.value,
            UserSession.getInstance().loginBean?.shopId
        )
    }

    // 获取运费
    suspend fun getShippingCost(addressId: String, goodsList: List<Goods>): List<ExpressCostVo>? {
        // Any exception and any unsuccessful result both give null, so callers cannot tell a
        // failure from missing data.
        return try {
            val api = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
            val result =  api.computeExpressCost(
                mapOf("addressId" to addressId,
                    "goodsList" to goodsList,
                    "shopId" to (UserSession.getInstance().loginBean?.shopId ?: "")))
            if (result.isSuccess){
                result.data?.expressCostVo
            }else{
                null
            }
        }catch (e: Exception){
            null
        }
    }

    fun addOrder(orderRequest: RequetOrderSubmit, orderError: () -> Unit) {
        // Submission runs entirely inside the IO block, which receives orderError.
        launchOnIO(AddOrderTimeoutBlock(viewModel = this, orderRequest,orderError))
    }

    // The checks AddOrderCoroutine runs before submitting.
    fun checkValidName(name: String) = isValidName(name)

    /**
     * See isChineseOnly below.
     */
    fun checkChineseOnly(name: String) = isChineseOnly(name)

    /**
     * The parameter is the goods list, not notice text; null passes.
     */
    fun checkNoBannedExpress(notice: List<NewGoodsSimple>?) = hasNoBannedExpress(notice)

    // The address under the names the address block binds.
    val receiverData get() = receiverInfo

    /**
     * These getters return the same LiveData instances under a second name, so binding either name
     * observes the same data.
     */
    val regionData get() = addressRegion

    val postageData get() = addressId

    /**
     * The explicit JVM name keeps the getter from being named from the Kotlin "is" prefix rule.
     */
    @get:JvmName("getIsDefaultData")
    val isDefaultData get() = isDefault

    val addressDetailData get() = addressDetail

    // The loading notifiers and request bodies are started as blocks.
    private fun launchOnUI(block: DelayedToastNotifier) = launchOnUI { block.invokeSuspend() }

    /**
     * The private overloads wrap each block's invokeSuspend in a lambda; the lambda form resolves
     * to the base-class launchers.
     */
    private fun launchOnUI(block: DelayedStatusNotifier) = launchOnUI { block.invokeSuspend() }

    private fun launchOnIO(block: SubmitOrderCoroutine) = launchOnIO { block.invokeSuspend() }

    private fun launchOnIO(block: OrderSubmitCoroutine) = launchOnIO { block.invokeSuspend() }

    private fun launchOnIO(block: AddOrderTimeoutBlock) = launchOnIO { block.invokeSuspend() }

    // 正则表达式：验证名字是否只包含汉字
    private fun isChineseOnly(name: String): Boolean {
        // matches() requires the whole string to fall in this character range with at least one
        // character, so an empty name fails.
        val pattern = Pattern.compile("[\u0391-\uFFE5]+\$")
        return pattern.matcher(name).matches()
    }

    // 验证名字不包含“先生”、“女生”、“小姐”且至少两个字
    private fun isValidName(name: String): Boolean {
        // The length counts UTF-16 chars. For example, "张三" passes, while "王先生" and "李" fail.
        return !name.contains("先生") && !name.contains("女生") && !name.contains("小姐")
                && name.length >= 2
    }

    // 验证 description 中是否包含限制快递商的关键词
    private fun hasNoBannedExpress(notice: List<NewGoodsSimple>?): Boolean {
        // Returns false on the first goods description that contains any listed name as a
        // substring, for example "仅发顺丰". A null or empty list returns true.
        for (company in expressCompanyNames) {
            notice?.forEach {
                if (it.description?.contains(company) == true) {
                    return false
                }
            }
        }
        return true
    }

    companion object {

        /**
         * Matching is by exact, case-sensitive substring, so "ems" in a description does not match
         * "EMS".
         */
        private val expressCompanyNames = arrayOf(
            "顺丰", "圆通", "申通", "韵达", "中通", "百世", "邮政", "德邦", "EMS", "信丰",
            "优速", "天天", "万象", "汇通", "京东"
        )
    }
}

// Property and getter forms of the order's totals.
private val OrderConfirmBean.totalCouponrice get() = getTotalCouponrice()

/**
 * These accessors let the price calculation read the bean's getter-based totals as properties.
 */
private val OrderConfirmBean.totalEquityCardPrice get() = getTotalEquityCardPrice()

private val OrderConfirmBean.totalPostage get() = getTotalPostage()

/**
 * Gives the summary text a getter form of totalCount.
 */
private fun OrderConfirmBean.getTotalCount() = totalCount

/**
 * buildSubmitRequest compares this with 3 to choose which side of the coupon id gets the comma.
 */
private fun Order.getTypeExt() = typeExt
