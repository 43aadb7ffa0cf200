package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.WgApi
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.beans.ShopDisableBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailableListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CheckOrder
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ExpressCostBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Goods
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayOrderBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PriceBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.RequestOrder
import com.google.gson.Gson
import kotlinx.coroutines.delay

class OrderConfirmViewModel : BaseViewModel() {

    private val _priceData = MutableLiveData<PriceBean>()
    val priceData = _priceData

    private val _availableListData = MutableLiveData<AvailableListBean>()
    val availableListData = _availableListData

    private val _couponData = MutableLiveData<CouponBean>()
    val couponData = _couponData

    private val _expressCostData = MutableLiveData<ExpressCostBean>()
    val expressCostData = _expressCostData

    private val _toastMessage = MutableLiveData<String>()
    val toastMessage = _toastMessage

    private val equityAmountData = Transformations.map(_availableListData) { item ->
        item.equityAmount.toString()
    }

    val postageData = Transformations.map(_priceData) { item ->
        item.postage.toString()
    }

    /**
     * Reads equityAmount from the price data, not from the available-list data used by
     * equityAmountData.
     */
    val checkAmountData = Transformations.map(_priceData) { item ->
        item.equityAmount.toString()
    }

    val addressData = MutableLiveData<Address>()
    val detailData = Transformations.map(addressData) { item ->
        item?.detail
    }

    /**
     * A null address gives the string "null", because toString is called on a null value.
     */
    val regionData = Transformations.map(addressData) { item ->
        item?.addressId.toString()
    }

    /**
     * Parts are joined with no separator, and each null part is added as "null"; a null address
     * yields "nullnullnull".
     */
    val contentData = Transformations.map(addressData) { item ->
        item?.province + item?.city + item?.county
    }

    /**
     * Receiver and phone are joined with no separator, for example "A" and "123" give "A123".
     */
    val receiverData = Transformations.map(addressData) { item ->
        item?.receiver + item?.tel
    }

    /**
     * Null when no address has been posted, so observers must accept a null flag.
     */
    val isDefaultData = Transformations.map(addressData) { item ->
        item?.isDefault
    }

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
                uiState.postValue(LoadState.Loading())
                // A new service instance is created for each call from the shared Retrofit.
                val options = ApiManager.instance.retrofit.create(WgApi::class.java)
                options.getLastBrowseShop(
                    mapOf(
                        "shopId" to UserSession.getInstance().loginBean?.shopId
                    )
                ).let {
                    if (it.isSuccess && it.data != null) {

                        // A closed shop is reported through shopDisable and stops the flow before
                        // any cart call; an open shop also reports, then supplies the shopId for
                        // the order.
                        if (it.data?.shopVo?.isClosed == true) {
                            shopDisable.postValue(ShopDisableBean(true, true))
                            return@launchOnIO

                        } else {

                            shopDisable.postValue(ShopDisableBean(false, true))
                            requestOrder.shopId = it.data?.shopVo?.shopId
                            // The API takes lists, so each single id string is wrapped as a
                            // one-element list.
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
                                    // Any non-empty noDeliverAreaList stops the order, but the
                                    // toast appears only when areaId is in that list.
                                    if (result.data!!.noDeliverAreaList.size > 0) {
                                        if (result.data?.noDeliverAreaList!!.contains(areaId)) {
                                            _toastMessage.postValue("小主大大不好意思，有品牌暂时不支持发货到你的地址呢，请注意品牌公告哦~")
                                        }
                                        return@launchOnIO
                                    } else {
                                        options1.addOrder(
                                            requestOrder
                                        ).let { orderResult ->
                                            if (orderResult.code == 450) {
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
                                                // parentOrderNo is the key the loop below polls
                                                // with; the child order ids come from the poll
                                                // result, not from addOrder.
                                                parentOrderList.add(orderResult.data!!.parentOrderNo!!)
                                                // Kept as a string so the same text goes both into
                                                // paymentAmount and into the mini-program query.
                                                val realAmount =
                                                    orderResult.data!!.realAmount.toString()

                                                // Poll until the backend reports the order as created
                                                var checkOrderResult: WgResult<CheckOrder>? = null
                                                var isAddOrder = false
                                                // Repeats every 500 ms until checkOrderExists
                                                // succeeds and reports addOrder == true; only then
                                                // is the pay request built. The wait is a suspending
                                                // delay, so cancelling the coroutine ends the loop.
                                                while (!isAddOrder) {
                                                    checkOrderResult = options1.checkOrderExists(
                                                        mapOf(
                                                            "parentOrderNo" to orderResult.data!!.parentOrderNo!!
                                                        )
                                                    )
                                                    if (checkOrderResult.isSuccess && checkOrderResult.data?.addOrder == true) {
                                                        isAddOrder = true
                                                    } else {
                                                        delay(500)
                                                    }
                                                }
                                                if (checkOrderResult!!.data != null && checkOrderResult.isSuccess) {
                                                    val orderIdList = checkOrderResult.data!!.orderIdList!!
                                                    // orderId takes the first entry of orderIdList, and
                                                    // the full list is sent as well. An empty list
                                                    // throws here, which the catch below logs.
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
                                                            val payInfo =
                                                                Gson().toJson(
                                                                    payResult.data,
                                                                    PayOrderBean::class.java
                                                                )
                                                            // Example: realAmount "12.5", goodsCount 3 and ids
                                                            // A1, A2 give
                                                            // "...realAmount=12.5&goodsAllQuantity=3&orderIdList=[A1,
                                                            // A2]&payInfo={...}&userId=..."; the list is written
                                                            // with its toString brackets and payInfo as raw
                                                            // JSON.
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
                // is only logged here.
                Log.i("yrb", e.message.toString())
            } finally {
                // Runs on every exit, including the early returns and the catch, so the loading
                // state is always replaced by Content.
                uiState.postValue(LoadState.Content(null))
            }
        }
    }

    fun queryExpressCost(goodsList: List<Goods?>, addressId: String) {
        val liveData = expressCostData
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(R.string.loading_text)
        // The loading state is set on the main thread, while the request runs on IO.
        val loadingJob = launchOnUI {
            uiState.value = LoadState.Loading(loadType, loadingText)
        }
        launchOnIO {
            val result = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                .getExpressCost(addressId, goodsList)
            // Cancelling before Content is posted keeps a Loading that has not run yet from
            // replacing Content afterwards.
            loadingJob.cancel()
            // On failure the LiveData keeps its previous value, while the loading state is still
            // cleared.
            if (result.isSuccess) liveData.postValue(result.data)
            uiState.postValue(LoadState.Content(null))
        }
    }

    fun queryAvailableGoods(goodsGroupId: String) {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(R.string.loading_text)
        val loadingJob = launchOnUI {
            uiState.value = LoadState.Loading(loadType, loadingText)
        }
        launchOnIO {
            val result = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                .getAvailableList(goodsGroupId)
            loadingJob.cancel()
            // Same loading pattern as queryExpressCost; a failed call leaves the previous list in
            // place.
            if (result.isSuccess) _availableListData.postValue(result.data)
            uiState.postValue(LoadState.Content(null))
        }
    }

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
            val result = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                .getCouponList(amount, count, goodsGroupId, shopId)
            loadingJob.cancel()
            // Same loading pattern as queryExpressCost; a failed call leaves the previous coupons
            // in place.
            if (result.isSuccess) liveData.postValue(result.data)
            uiState.postValue(LoadState.Content(null))
        }
    }

    fun loadInitialData() {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(R.string.loading_text)
        val loadingJob = launchOnUI {
            uiState.value = LoadState.Loading(loadType, loadingText)
        }
        launchOnIO {
            val result = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                .getDefaultAddress()
            loadingJob.cancel()
            // A failed call leaves addressData unchanged; a successful one with null data posts
            // null, which the address mappings below handle.
            if (result.isSuccess) addressData.postValue(result.data)
            uiState.postValue(LoadState.Content(null))
        }
    }
}
