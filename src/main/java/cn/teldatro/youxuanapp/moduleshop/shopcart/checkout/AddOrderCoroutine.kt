/*
 * Runs checkout submission as one suspending sequence: local checks on the receiver name and
 * goods, server checks of shop state and delivery area, order submission, polling until the order
 * exists, then a payment request whose result opens either WeChat app payment or a mini program.
 * Each failed step shows a toast, or posts shop-disabled state, and returns at once, so later
 * network calls never run. Loading state is posted first and content state in finally, so the
 * spinner clears on every exit. It reads address and orderConfirm from the view model and writes
 * the server shop id into submit before the order is sent.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.WgApi
import cn.teldatro.youxuanapp.common.beans.ShopDisableBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.MoshiProvider
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CheckOrder
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.RequetOrderSubmit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * 提交订单流程协程，由 [ShopCartConfirmViewModel] 的 addOrder 启动。
 *
 * 持有 [viewModel] 和 [submit] 引用，
 * 读取 [ShopCartConfirmViewModel.address]、[ShopCartConfirmViewModel.orderConfirm]
 * 等状态。
 */
internal class AddOrderCoroutine(
    private val viewModel: ShopCartConfirmViewModel,
    private val submit: RequetOrderSubmit
) {
    /**
     * The timeout block that started this run; its callback is told about a failed order.
     */
    lateinit var parent: AddOrderTimeoutBlock

    /**
     * Copies the view model and request from the timeout block and keeps the block as parent; the
     * primary constructor leaves parent unset.
     */
    constructor(parent: AddOrderTimeoutBlock) : this(parent.viewModel, parent.submit) {
        this.parent = parent
    }

    suspend fun invokeSuspend() = run()

    /**
     * 执行提交订单流程：
     * 1. 收货人姓名校验
     * 2. 收货人纯中文校验
     * 3. 商品物流校验
     * 4. 店铺状态检查（isShopStateOpen）
     * 5. 配送范围检查
     * 6. 提交订单 → 轮询创建结果
     * 7. 调起微信支付 / 跳转小程序支付
     */
    suspend fun run() {
        viewModel.uiState.postValue(LoadState.Loading())
        try {
            // ── 第 1 道门 ──
            val receiverName = viewModel.address.value?.receiver ?: ""
            // A missing address or receiver becomes an empty name, which is then checked like any
            // other.
            if (!viewModel.checkValidName(receiverName)) {
                viewModel.launchOnUI { ToastHelper.showShort("收货人姓名错误，请前往收货地址修改") }
                return
            }

            // ── 第 2 道门 ──
            val receiverName2 = viewModel.address.value?.receiver ?: ""
            if (!viewModel.checkChineseOnly(receiverName2)) {
                viewModel.launchOnUI { ToastHelper.showShort("收货人请输入真实中文姓名") }
                return
            }

            // ── 第 3 道门 ──
            if (!viewModel.checkNoBannedExpress(submit.goodsSimpleList)) {
                viewModel.launchOnUI { ToastHelper.showShort("该品牌暂不支持指定物流") }
                return
            }

            // ── 第 4 道门：店铺状态 ──
            val api = ApiManager.RetrofitManager.getInstance().retrofit.create(WgApi::class.java)
            val shopResult = api.getLastBrowseShop(
                mapOf("shopId" to UserSession.getInstance().loginBean?.shopId)
            )
            // A failed call or null data ends the flow, using the server message when present and
            // a fixed text otherwise.
            if (!shopResult.isSuccess || shopResult.data == null) {
                ToastHelper.showShort(shopResult.message ?: "网络请求失败")
                return
            }

            val shopVo = shopResult.data!!.shopVo
            // A null shopVo counts as closed, since only an exact true passes. The bean is posted
            // on both branches so observers can clear an earlier disabled state; its first
            // argument is true only when the shop is closed.
            if (shopVo?.isShopStateOpen() != true) {
                viewModel.shopDisable.postValue(ShopDisableBean(true, true))
                return
            } else {
                viewModel.shopDisable.postValue(ShopDisableBean(false, true))
            }

            // The shop id from the server replaces whatever submit held, so the order goes to the
            // shop that was just checked.
            submit.shopId = shopVo?.shopId

            // ── 第 5 道门：配送范围 ──
            val apiShopCart = ApiManager.RetrofitManager.getInstance().retrofit.create(ShopcartApi::class.java)
            // Group ids and goods ids are sent as two lists in the same order as goodsSimpleList.
            val addressCheck = apiShopCart.checkDeliveryArea(
                mapOf(
                    "addressId" to submit.addressId,
                    "goodsGroupIdList" to submit.goodsSimpleList?.map { it.goodsGroupId },
                    "goodsIdList" to submit.goodsSimpleList?.map { it.goodsId }
                )
            )
            if (!addressCheck.isSuccess || addressCheck.data == null) {
                viewModel.launchOnUI { ToastHelper.showShort("收货地址有误，请重新选择") }
                return
            }

            // Any entry blocks the order; for example, one unreachable item gives size 1 and stops
            // here.
            val noShipAddrCount = addressCheck.data!!.noDeliverAreaList!!.size
            if (noShipAddrCount > 0) {
                // 存在不在配送范围内的商品
                viewModel.launchOnUI { ToastHelper.showShort("部分商品不在当前地址配送范围内") }
                return
            }

            // ── 第 6 道门：提交订单 ──
            val orderFrom = viewModel.orderConfirm.value!!.from
            val orderResult = apiShopCart.submitOrder(orderFrom, submit)
            // A success flag with a null or empty orderNoList still counts as failure; the result
            // is passed to AddOrderFailedToast on the UI side.
            if (!orderResult.isSuccess || orderResult.data?.orderNoList.isNullOrEmpty()) {
                viewModel.launchOnUI { AddOrderFailedToast(this@AddOrderCoroutine, orderResult).invokeSuspend() }
                return
            }

            // ── 第 7 道门：轮询确认订单创建 ──
            val parentOrderNo = orderResult.data?.parentOrderNo ?: ""
            var checkResult: WgResult<CheckOrder>
            // Repeats every 500 ms until the server reports success with addOrder true. There is
            // no attempt count, so only cancellation of the coroutine ends the loop early.
            do {
                checkResult = apiShopCart.checkOrderExists(
                    mapOf("parentOrderNo" to parentOrderNo)
                )
                if (checkResult.isSuccess && checkResult.data?.addOrder == true) {
                    break
                }
                delay(500L)
            } while (true)

            // A missing id list becomes empty, and the payment request is still sent.
            val orderIdList = checkResult.data?.orderIdList ?: mutableListOf()
            val payAmt = orderResult.data?.realAmount ?: ""
            val shopId = UserSession.getInstance().loginBean?.shopId ?: ""

            // ── 调起支付 ──
            val payApiResult = apiShopCart.payOrder(
                mapOf(
                    "isUseBalance" to 0,
                    "orderId" to "",
                    "orderIdList" to orderIdList,
                    "payType" to 6,
                    "paymentAmount" to payAmt,
                    "remark" to "",
                    "shopId" to shopId
                )
            )

            // ── 支付结果 ──
            if (payApiResult.isSuccess && payApiResult.data != null) {
                // payInfo is written to JSON with Moshi and parsed again with fastjson so its
                // fields can be read by name; the first payResult element holds the payment
                // parameters.
                val payInfo = payApiResult.data!!
                // 解析微信 payResult
                val jsonObject = com.alibaba.fastjson.JSON.parseObject(
                    MoshiProvider.moshi.adapter(payInfo.javaClass).toJson(payInfo)
                )
                val payData = com.alibaba.fastjson.JSON.parseObject(
                    jsonObject.getJSONArray("payResult").get(0).toString()
                )

                // A match with this fixed app id string pays through the app SDK; any other value
                // takes the mini program path.
                if (payData.getString("appid") == "YOUR_WECHAT_APP_ID") {
                    // 跳转微信支付
                    val wechatShareHelper = WechatShareHelper.getInstance()
                    wechatShareHelper.pay(
                        payData.getString("partnerid"),
                        payData.getString("prepayid"),
                        payData.getString("noncestr"),
                        payData.getString("timestamp"),
                        payData.getString("sign")
                    )
                } else {
                    // 跳转小程序支付
                    val pathUrl = String.format(
                        "pages/shoppingCart/shoppingCart?realAmount=%s&goodsAllQuantity=%s&orderIdList=%s&payInfo=%s&userId=%s",
                        orderResult.data?.realAmount ?: "",
                        submit.goodsSimpleList?.size,
                        checkResult.data?.orderIdList ?: "",
                        MoshiProvider.moshi.adapter(payInfo.javaClass).toJson(payInfo),
                        UserSession.getInstance().loginBean?.userId
                    )
                    // goodsAllQuantity receives the number of goods entries, not a sum of
                    // quantities, so three lines give goodsAllQuantity=3. orderIdList is written
                    // in list form, for example [1, 2].
                    timber.log.Timber.d("支付信息 %s", pathUrl)
                    WechatShareHelper.getInstance().launchMiniProgram(pathUrl)
                }
            } else {
                timber.log.Timber.d("支付结果回调%b", payApiResult.isSuccess)
                viewModel.launchOnUI { ToastHelper.showShort(payApiResult.message ?: "支付失败") }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not caught by the general handler below and shown
            // as a network error.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a parse error on the pay data, is logged and reported
            // as a network failure.
            timber.log.Timber.e(e)
            viewModel.launchOnUI { ToastHelper.showShort("请求失败，请检查网络连接") }
        } finally {
            // Runs after early returns and exceptions too, so loading state never stays on.
            viewModel.uiState.postValue(LoadState.Content(null))
        }
    }
}
