/*
 * Drives an order confirmation screen. It keeps the chosen delivery address and the price data in
 * LiveData and derives display strings from both. It also runs network requests for postage,
 * equity balances, coupons, the default address and payment. Each request runs on an IO coroutine
 * and reports through the inherited uiState as Loading, Content or Error, sometimes with a toast.
 * Anything posted to addressData refreshes every address text at once, and the price texts follow
 * _priceData the same way. realPayOrder chains five steps (shop status, delivery area, order
 * creation, order polling and payment) and ends by launching a mini program through
 * WechatShareHelper.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailableListBean

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber
import android.util.Log
import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.WgApi
import cn.teldatro.youxuanapp.common.beans.ShopDisableBean
import cn.teldatro.youxuanapp.common.net.model.ShopVo
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CheckOrder
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ExpressCostBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Goods
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayOrderBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PriceBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.RequestOrder
import com.google.gson.Gson

/**
 * The request methods return nothing; they write their results into the LiveData fields here and
 * into the inherited uiState and shopDisable. They run their work through the inherited launchUI,
 * launchOnUI and launchOnIO helpers or through viewModelScope.
 */
class OrderConfirmViewModel : BaseViewModel() {


    /**
     * 用户选择的收货地址数据
     */
    val addressData: MutableLiveData<Address> = MutableLiveData<Address>()




    /**
     * 用户选择的收货地址参与配送的商品
     */
    val goodsListData: MutableLiveData<List<Long>> = MutableLiveData<List<Long>>()


    /**
     * 用户选择的收货地址信息，用作展示
     */
    val addressNameData: LiveData<String> =
        Transformations.map(addressData, { it?.detail })
    /**
     * Joins province, city and county with no separator. For example, "Zhejiang", "Hangzhou" and
     * "Xihu" give "ZhejiangHangzhouXihu".
     */
    val fullAddressData: LiveData<String> =
        Transformations.map(addressData, { it?.province + it?.city + it?.county })
    /**
     * Turns the numeric address id into text and recomputes on every post to addressData.
     */
    val addressIdData: LiveData<String> = Transformations.map(addressData, { it?.addressId.toString() })


    /**
     * 相关可用余额
     */
    private val _availableListData = MutableLiveData<AvailableListBean>()
    /**
     * Exposes the same MutableLiveData instance as _availableListData. Both loadAvailableList and
     * queryAvailableGoods feed it, and equityAmountData reads from it.
     */
    val availableListData = _availableListData
    /**
     * Formats equityAmount through PriceFormatUtils.formatTwoDecimals each time a bean arrives.
     * The loaders shown post only non-null beans here.
     */
    val equityAmountData: LiveData<String> =
        Transformations.map<AvailableListBean?, String>(availableListData) {
            PriceFormatUtils.formatTwoDecimals(it!!.equityAmount)
        }

    /**
     * 计算运费
     */
    fun computeExpress(
        liveData: MutableLiveData<*>? = null,
        process: Boolean = false,
        loadType: LoadType = LoadType.Normal
    ) {
        // Each call gets a fresh Job, used only by the delayed loading coroutine below. Cancelling
        // it when the request ends stops a loading state that has not been shown yet.
        val job = Job()
        // 延迟显示加载状态，请求结束时随 job 一起取消
        if (process) {
            viewModelScope.launch(job) {
                if (loadType == LoadType.Normal) {
                    // A worked case: a reply after 300 ms cancels the job during this delay, so no
                    // loading text ever appears. A reply after 1500 ms shows the loading text at
                    // 1000 ms, and the result then replaces it.
                    delay(1000)
                    uiState.value = LoadState.Loading(loadType, "正在计算运费...")
                }
            }
        }
        // The body asserts that addressData, goodsListData and the session's login bean are all
        // set. If any of them is missing, the call throws into the catch block below.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                        .computeExpressCost(
                            mapOf("addressId" to addressData.value!!.addressId.toString(),
                                "goodsList" to goodsListData.value!!,
                                "shopId" to UserSession.getInstance().loginBean!!.shopId))
                // On success the caller's optional liveData gets the raw data through postValue,
                // which may be called off the main thread. uiState is assigned inside launchUI.
                if (result.isSuccess) {
                    (liveData as MutableLiveData<Any?>?)?.postValue(result.data)
                    launchUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                    }
                } else {
                    // Codes -4 and -10 end the session: the user is logged out, every activity is
                    // finished and the login screen is started from the application context. No
                    // Error state is set on this path.
                    if (result.code == -4 || result.code == -10) {
                        // 登录失效，清空会话并跳转登录页
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // completion resolves the route path into the postcard's destination
                        // Activity class. The explicit Intent below is built from that class.
                        LogisticsCenter.completion(postcard)
                        val context: Context = AppContextHolder.getInstance()
                        val destination = postcard.getDestination()
                        val intent = Intent(context, destination)
                        // NEW_TASK is required to start an Activity from a non-Activity context.
                        // CLEAR_TASK drops whatever stack is left, so Back cannot return to
                        // checkout.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.cancelAll()
                        AppContextHolder.getInstance().startActivity(intent)
                    } else if (result.code != 450) {
                        // Every other failure code lands here. Code 450 sets no state and shows no
                        // toast in this method.
                        launchUI {
                            uiState.value =
                                    LoadState.Error(
                                            result.code,
                                            result.message,
                                            loadType
                                    )
                            // Only Normal loads show a toast; other load types report through
                            // uiState alone. When the message is null, the generic network error
                            // toast is shown instead.
                            if (loadType == LoadType.Normal) {
                                if (result.message == null) {
                                    ToastHelper.showNetworkError()
                                } else {
                                    ToastHelper.showShort(result.message)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                // A thrown exception becomes an Error with a null code and the exception's
                // message.
                launchUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            // Runs after every outcome of the try block, so the pending loading coroutine is
            // cancelled whether the request succeeded, failed or threw.
            job.cancel()
        }
    }

    /**
     * 加载可用权益
     */
    fun loadAvailableList(
        liveData: MutableLiveData<*>? = null,
        process: Boolean = false,
        loadType: LoadType = LoadType.Normal
    ) {
        // Uses the same delayed-loading scheme as computeExpress: a reply within 1000 ms never
        // shows "正在加载会员权益...".
        val job = Job()
        // 延迟显示加载状态，请求结束时随 job 一起取消
        if (process) {
            viewModelScope.launch(job) {
                if (loadType == LoadType.Normal) {
                    delay(1000)
                    uiState.value = LoadState.Loading(loadType, "正在加载会员权益...")
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Sends only the session's shop id, which is asserted non-null.
                val result = ApiManager.instance.retrofit
                        .create(ShopcartApi::class.java)
                        .availableList(UserSession.getInstance().loginBean!!.shopId)
                if (result.isSuccess) {
                    // Content is set even when the payload is null, but availableListData changes
                    // only for non-null data. In that case it, and equityAmountData, keep their
                    // last values.
                    launchUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        if (result.data != null) {
                            (availableListData as MutableLiveData<AvailableListBean?>).postValue(result.data)
                        }
                    }
                } else {
                    // Unlike computeExpress, every failure code is reported as Error here,
                    // including -4, -10 and 450, and no logout happens.
                    launchUI {
                        uiState.value =
                            LoadState.Error(
                                result.code,
                                result.message,
                                loadType
                            )
                        if (loadType === LoadType.Normal) {
                            if (result.message == null) {
                                ToastHelper.showNetworkError()
                            } else {
                                ToastHelper.showShort(result.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType === LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            job.cancel()
        }
    }

    /**
     * Holds the price data. postageData, checkAmountData and totalText all recompute from it on
     * every new PriceBean.
     */
    private val _priceData = MutableLiveData<PriceBean>()
    val priceData = _priceData

    /**
     * queryCoupons fills this on a successful reply.
     */
    private val _couponData = MutableLiveData<CouponBean>()
    val couponData = _couponData

    /**
     * queryExpressCost fills this on any successful reply, even one with a null payload.
     */
    private val _expressCostData = MutableLiveData<ExpressCostBean>()
    val expressCostData = _expressCostData

    /**
     * realPayOrder posts the no-delivery notice here instead of toasting it directly. The screen
     * has to observe this field for the notice to appear.
     */
    private val _toastMessage = MutableLiveData<String>()
    val toastMessage = _toastMessage


    /**
     * Postage as plain toString text, without the two-decimal formatting that totalText uses.
     */
    val postageData = Transformations.map(_priceData) { item ->
        item.postage.toString()
    }

    /**
     * The equity amount from the price bean, as plain toString text.
     */
    val checkAmountData = Transformations.map(_priceData) { item ->
        item.equityAmount.toString()
    }

    val detailData = Transformations.map(addressData) { item ->
        item?.detail
    }

    /**
     * Uses the same mapping as addressIdData.
     */
    val regionData = Transformations.map(addressData) { item ->
        item?.addressId.toString()
    }

    /**
     * Uses the same concatenation as fullAddressData.
     */
    val contentData = Transformations.map(addressData) { item ->
        item?.province + item?.city + item?.county
    }

    /**
     * Joins the receiver and the phone number with no separator. For example, "R" and "123" give
     * "R123".
     */
    val receiverData = Transformations.map(addressData) { item ->
        item?.receiver + item?.tel
    }

    /**
     * A Kotlin property whose name starts with "is" gets a getter with the same name on the JVM.
     * The annotation renames that getter to getIsDefaultData for Java-side callers.
     */
    @get:JvmName("getIsDefaultData")
    val isDefaultData = Transformations.map(addressData) { item ->
        item?.isDefault
    }

    // Read by the address and total bindings: the detail text, and the payable total of the price.
    val addressDetailData get() = detailData

    /**
     * Payable total is the total price minus the discount plus postage. For example, 100 − 10 + 8
     * gives 98, which is then formatted through formatTwoDecimals.
     */
    val totalText = Transformations.map(_priceData) { item ->
        PriceFormatUtils.formatTwoDecimals(item.totalPrice - item.disCountPrice + item.postage)
    }

    /**
     * goodsGroupIdLists and goodsIdLists are single strings, each wrapped in a one-element list
     * for the delivery check. areaId is tested against the refused areas. address is used only for
     * the address editor route, and goodsCount only in the mini program path.
     */
    fun realPayOrder(
        addressId: String,
        goodsGroupIdLists: String,
        areaId: Int,
        requestOrder: RequestOrder,
        goodsCount: Int,
        address: Address?,
        goodsIdLists: String
    ) {
        launchOnIO {
            try {
                // Loading is posted first. The finally block posts Content(null) on every exit,
                // including each return@launchOnIO and any exception.
                uiState.postValue(LoadState.Loading())
                val options = ApiManager.instance.retrofit.create(WgApi::class.java)
                options.getLastBrowseShop(
                    mapOf(
                        "shopId" to UserSession.getInstance().loginBean?.shopId
                    )
                ).let {
                    // The flow continues only when the shop lookup succeeded and returned data.
                    // Otherwise its message, or "网络请求失败", is toasted.
                    if (it.isSuccess && it.data != null) {

                        if (it.data?.shopVo?.isClosed == true) {
                            // A shop for which isClosed is true stops checkout before any order is
                            // created.
                            shopDisable.postValue(ShopDisableBean(true, true))
                            return@launchOnIO

                        } else {

                            shopDisable.postValue(ShopDisableBean(false, true))
                            // The order is stamped with the shop id the lookup returned.
                            requestOrder.shopId = it.data?.shopVo?.shopId
                            // For example, goodsGroupIdLists "g1" is sent as the list ["g1"].
                            val goodsGroupIdList: ArrayList<String> = ArrayList()
                            goodsGroupIdList.add(goodsGroupIdLists)
                            val goodsIdList: ArrayList<String> = ArrayList()
                            goodsIdList.add(goodsIdLists)
                            val options1 =
                                ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                            options1.checkDeliveryArea(
                                mapOf(
                                    "addressId" to addressId,
                                    "goodsGroupIdList" to goodsGroupIdList,
                                    "goodsIdList" to goodsIdList
                                )
                            ).let { result ->
                                if (result.isSuccess && result.data != null) {
                                    // Only a noDeliverAreaList holding areaId stops the order,
                                    // with the toast; areas other than the user's let it go on.
                                    if (result.data!!.noDeliverAreaList.contains(areaId)) {
                                        if (result.data?.noDeliverAreaList!!.contains(areaId)) {
                                            _toastMessage.postValue("小主大大不好意思，有品牌暂时不支持发货到你的地址呢，请注意品牌公告哦~")
                                        }
                                        return@launchOnIO
                                    } else {
                                        // addOrder is reached only when areaId is not in the
                                        // refused list.
                                        options1.addOrder(
                                            requestOrder
                                        ).let { orderResult ->
                                            if (orderResult.code == 450) {
                                                // Code 450 opens the address editor with the passed
                                                // address, a size of 1 and the pay flag, then stops
                                                // the flow without a toast.
                                                RouterClient.start(
                                                    "/app/addressEditActivity", bundleOf(
                                                        "extra_address_bean" to address,
                                                        "extra_address_size" to 1,
                                                        "extra_ispay" to true
                                                    )
                                                )
                                                return@launchOnIO
                                            }
                                            if (orderResult.isSuccess && orderResult.data != null) {
                                                val parentOrderList = ArrayList<String>()
                                                // parentOrderNo is used by the polling below. If it
                                                // is null, the assertion throws and the catch block
                                                // shows the network error toast.
                                                parentOrderList.add(orderResult.data!!.parentOrderNo!!)
                                                // The amount is kept as text and reused unchanged as
                                                // paymentAmount and in the mini program path.
                                                val realAmount =
                                                    orderResult.data!!.realAmount.toString()

                                                // Poll until the backend reports the order as created
                                                var checkOrderResult: WgResult<CheckOrder>? = null
                                                var isAddOrder = false
                                                // Repeats every 500 ms while checkOrderExists
                                                // succeeds without addOrder == true; a failed check
                                                // ends the loop. Only addOrder == true leads to the
                                                // pay request. The wait is a suspending
                                                // delay, so cancelling the coroutine ends the loop.
                                                while (!isAddOrder) {
                                                    checkOrderResult = options1.checkOrderExists(
                                                        mapOf(
                                                            "parentOrderNo" to orderResult.data!!.parentOrderNo!!
                                                        )
                                                    )
                                                    if (checkOrderResult.isSuccess && checkOrderResult.data?.addOrder == true) {
                                                        isAddOrder = true
                                                    } else if (!checkOrderResult.isSuccess) {
                                                        break
                                                    } else {
                                                        delay(500)
                                                    }
                                                }
                                                // checkOrderResult cannot be null here, because the
                                                // loop body runs at least once. This branch sees
                                                // either the confirming result or the failed one
                                                // that broke the loop.
                                                if (checkOrderResult!!.data != null && checkOrderResult.isSuccess) {
                                                    // orderId takes the first id, while orderIdList
                                                    // sends all of them. An empty list throws and is
                                                    // reported by the catch block.
                                                    val orderIdList = checkOrderResult.data!!.orderIdList!!
                                                    // Every payment request sends the same fixed values:
                                                    // isUseBalance "0", payType "6" and an empty remark.
                                                    val payParams = mapOf(
                                                        "isUseBalance" to "0",
                                                        "orderId" to orderIdList[0],
                                                        "orderIdList" to orderIdList,
                                                        "payType" to "6",
                                                        "paymentAmount" to realAmount,
                                                        "remark" to "",
                                                        "shopId" to UserSession.getInstance().loginBean!!.shopId
                                                    )
                                                    options1.payOrder(payParams).let { payResult ->
                                                        if (payResult.isSuccess && payResult.data != null) {
                                                            // The pay data is serialized with Gson as a
                                                            // PayOrderBean and embedded in the query string
                                                            // as-is.
                                                            val payInfo =
                                                                Gson().toJson(
                                                                    payResult.data,
                                                                    PayOrderBean::class.java
                                                                )
                                                            // orderIdList is inserted through List.toString. For
                                                            // example, realAmount "59.9", goodsCount 2 and ids
                                                            // A1, A2 give
                                                            // "realAmount=59.9&goodsAllQuantity=2&orderIdList=[A1,
                                                            // A2]&…".
                                                            val param = String.format(
                                                                "pages/shoppingCart/shoppingCart?realAmount=%s&goodsAllQuantity=%s&orderIdList=%s&payInfo=%s&userId=%s",
                                                                realAmount, goodsCount, orderIdList,
                                                                payInfo,
                                                                UserSession.getInstance().loginBean?.userId
                                                            )
                                                            timber.log.Timber.d("支付信息 %s", param)
                                                            WechatShareHelper.getInstance()
                                                                .launchMiniProgram(param)

                                                        } else {
                                                            launchOnUI {
                                                                ToastHelper.showShort(payResult.message ?: "网络请求失败")
                                                            }

                                                        }
                                                    }
                                                } else {
                                                    // Reached when the last order check failed or
                                                    // returned no data.
                                                    launchOnUI {
                                                        ToastHelper.showShort(checkOrderResult?.message ?: "网络请求失败")
                                                    }
                                                }
                                            } else {
                                                launchOnUI {
                                                    ToastHelper.showShort(orderResult.message ?: "网络请求失败")
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A failed delivery check, or one with no data, stops the
                                    // order with the generic toast.
                                    launchOnUI { ToastHelper.showShort("网络请求失败") }
                                    return@launchOnIO
                                }
                            }

                        }

                    } else {
                        ToastHelper.showShort(it.message ?: "网络请求失败")
                    }


                }

            } catch (e: Exception) {

                // Any exception from the request chain, including the non-null assertions above,
                // is logged here and reported with the network error toast.
                Log.i("yrb", e.message.toString())
                launchOnUI { ToastHelper.showShort("网络请求失败") }
            } finally {
                uiState.postValue(LoadState.Content(null))
            }
        }
    }

    /**
     * Shows loading at once, with no delay as in computeExpress, then asks for postage for the
     * given goods and address. Failures and exceptions only get logged; uiState always returns to
     * Content(null).
     */
    fun queryExpressCost(goodsList: List<Goods?>, addressId: String) {
        val liveData = expressCostData
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(R.string.loading_text)
        val loadingJob = launchOnUI {
            uiState.value = LoadState.Loading(loadType, loadingText)
        }
        launchOnIO {
            // An exception is turned into null so that the shared cleanup below still runs.
            val result = try {
                ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                    .getExpressCost(addressId, goodsList)
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                null
            }
            // This cancel only prevents Loading if the UI coroutine has not run yet. If Loading is
            // already set, the Content(null) posted next replaces it.
            loadingJob.cancel()
            if (result?.isSuccess == true) liveData.postValue(result.data)
            uiState.postValue(LoadState.Content(null))
        }
    }

    /**
     * Loads the equity balances for one goods group into _availableListData and uses the same
     * loading and cleanup scheme as queryExpressCost.
     */
    fun queryAvailableGoods(goodsGroupId: String) {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(R.string.loading_text)
        val loadingJob = launchOnUI {
            uiState.value = LoadState.Loading(loadType, loadingText)
        }
        launchOnIO {
            val result = try {
                ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                    .getAvailableList(goodsGroupId)
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                null
            }
            loadingJob.cancel()
            // A null payload is dropped, so equityAmountData's mapper only ever receives a bean.
            if (result?.isSuccess == true && result.data != null) _availableListData.postValue(result.data)
            uiState.postValue(LoadState.Content(null))
        }
    }

    /**
     * amount and count reach the server as brandAmount and floorCount, via getCouponList below.
     * The result goes to couponData.
     */
    fun queryCoupons(
        amount: String,
        count: String,
        goodsGroupId: String,
        shopId: String
    ) {
        val liveData = couponData
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(R.string.loading_text)
        val loadingJob = launchOnUI {
            uiState.value = LoadState.Loading(loadType, loadingText)
        }
        launchOnIO {
            val result = try {
                ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                    .getCouponList(amount, count, goodsGroupId, shopId)
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                null
            }
            loadingJob.cancel()
            if (result?.isSuccess == true) liveData.postValue(result.data)
            uiState.postValue(LoadState.Content(null))
        }
    }

    /**
     * Fetches the default address into addressData, which refreshes every address-derived text.
     * goodsListData is left untouched.
     */
    fun loadInitialData() {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(R.string.loading_text)
        val loadingJob = launchOnUI {
            uiState.value = LoadState.Loading(loadType, loadingText)
        }
        launchOnIO {
            val result = try {
                ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                    .getDefaultAddress()
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                null
            }
            loadingJob.cancel()
            // A successful reply with a null payload still posts null; the address mappers read it
            // through safe calls.
            if (result?.isSuccess == true) addressData.postValue(result.data)
            uiState.postValue(LoadState.Content(null))
        }
    }
}

// Call forms this view model uses for the ShopcartApi endpoints.
private suspend fun ShopcartApi.getExpressCost(addressId: String, goodsList: List<Goods?>) = computeExpressCost(
    mapOf("addressId" to addressId, "goodsList" to goodsList, "shopId" to (UserSession.getInstance().loginBean?.shopId ?: ""))
)

/**
 * Asks for the available equities of one goods group with an empty goods list. Without a login
 * bean it sends an empty shop id.
 */
private suspend fun ShopcartApi.getAvailableList(goodsGroupId: String) = getAvailableOrderList(
    mapOf("goodsGroupId" to goodsGroupId, "goodsList" to emptyList<Any>(), "shopId" to (UserSession.getInstance().loginBean?.shopId ?: ""))
)

/**
 * Shop-only request form used by loadAvailableList; the caller supplies the shop id.
 */
private suspend fun ShopcartApi.availableList(shopId: String) = getAvailableOrderList(mapOf("shopId" to shopId))

/**
 * Maps the arguments to the request keys: amount becomes brandAmount, count becomes floorCount,
 * and goodsGroupId and shopId keep their names.
 */
private suspend fun ShopcartApi.getCouponList(amount: String, count: String, goodsGroupId: String, shopId: String) = getOrderCouponList(
    mapOf("brandAmount" to amount, "floorCount" to count, "goodsGroupId" to goodsGroupId, "shopId" to shopId)
)

/**
 * True exactly when isShopStateOpen() is false; realPayOrder stops checkout in that case.
 */
private val ShopVo.isClosed: Boolean get() = !isShopStateOpen()
