/*
 * Drives a shopping-cart screen: it loads the cart from ShopcartApi, splits each group's goods
 * into live and out-of-stock items, and exposes the result through LiveData. Requests run on IO
 * coroutines started by BaseViewModel helpers, and results come back as posted LiveData values or
 * caller callbacks. Rebuilding the groups fills selectedCartIds, goodsGroupIds and the shared
 * cartList, then starts a summary poll and a coupon load, and the summary poll reads that same
 * state. Most request methods also start a UI coroutine that shows the loading state only if the
 * request takes over a second; the request cancels it when it finishes.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqGoodsDetail
import cn.teldatro.youxuanapp.common.net.model.NetCode
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.TotalPriceResult
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponReceiveList
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.GetCouponAndBuyBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartGoodsListBean
import kotlinx.coroutines.delay
import timber.log.Timber
import android.content.Intent
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * Every request method follows one pattern: dialogJob waits a second and then sets loadState to
 * Loading, but only for LoadType.Normal, and the IO coroutine cancels dialogJob in finally, so a
 * request that returns within a second shows no loading state.
 */
class ShopcartViewModel2 : BaseViewModel() {
    /**
     * Posted true when getCartGoodsList accepts a cart, and false on the failure paths of
     * getCartGoodsList and FetchShopCartCoroutine.
     */
    val loading = MutableLiveData<Boolean>()

    val cartDataLive = MutableLiveData<ShopcartBean>()
    val cartEventLive = MutableLiveData<TotalPriceResult>()

    init {
        UserSession.getInstance().loginBean?.userId
    }

    /**
     * Cart ids of in-stock goods with checked == 1; groupListLive rebuilds it and
     * refreshCartSummary requires the server summary to cover all of them.
     */
    val selectedCartIds = mutableListOf<String>()
    /**
     * Distinct goodsGroupId values of groups with neither actDiscount nor actMorePromotion and not
     * isFail; a null id is stored as an empty string.
     */
    val goodsGroupIds = mutableListOf<String>()

    val cartListLive = MutableLiveData<List<CartListBean>>()

    /**
     * The groups last accepted by groupListLive. It is replaced under a lock on itself, and
     * getShopCartSummary2 copies it under the same lock, so the summary request never reads a
     * half-replaced list.
     */
    val cartList = mutableListOf<CartListBean>()
    val amountLive = MutableLiveData<CartCalculationAmount>()
    val couponsLive = MutableLiveData<List<CouponReceiveList>>()

    /**
     * The setter is private, so callers cannot swap the LiveData object itself, though they can
     * still post values to it.
     */
    var checkedLive = MutableLiveData<Boolean>()
        private set

    /**
     * True for both a null list and an empty list.
     */
    val isCartEmpty : LiveData<Boolean> = Transformations.map(cartListLive) { it.isNullOrEmpty() }

    /**
     * Transformations.map runs this block on the main thread, and only while groupListLive has an
     * active observer, so the id lists and cartList stay stale until the screen observes it.
     */
    val groupListLive: LiveData<List<CartListBean>?> = Transformations.map(cartDataLive){
        // Ids are cleared first so ids from the previous cart never carry over into this
        // rebuild; the stored groups are replaced in one locked step.
        selectedCartIds.clear()
        goodsGroupIds.clear()
        // A copy, so dropping empty groups leaves the bean's cartList alone; out-of-stock goods,
        // however, are removed from each group's own goodsList.
        val cartList = it?.cartList?.toMutableList()
        if (cartList.isNullOrEmpty()){
            synchronized(this.cartList) { this.cartList.clear() }
            null
        } else {
            val failCartList: MutableList<ShopcartGoodsListBean> = mutableListOf()
            val iter = cartList.iterator()
            while (iter.hasNext()) {
                val cart = iter.next()
                val goodsIter = cart.goodsList?.iterator()
                while (goodsIter?.hasNext() == true) {
                    val goods = goodsIter.next()
                    // Example: a group with goods A (stock 0) and B (stock 5, checked 1) keeps
                    // only B, A moves to failCartList, and only B's cartId is selected.
                    if (goods.totalStock == 0){
                        goods.isFail = true
                        failCartList.add(goods)
                        goodsIter.remove()
                        continue
                    }
                    if (goods.checked == 1){
                        selectedCartIds.add(goods.cartId)
                    }
                }
                // A group whose goods were all out of stock is dropped, so it adds nothing to
                // goodsGroupIds.
                if(cart.goodsList.isNullOrEmpty()){
                    iter.remove()
                    continue
                }
                if (cart.actDiscount == null && cart.actMorePromotion == null && !cart.isFail && !goodsGroupIds.contains(cart.goodsGroupId ?: "")){
                    goodsGroupIds.add(cart.goodsGroupId ?: "")
                }
            }
            synchronized(this.cartList) {
                this.cartList.clear()
                this.cartList.addAll(cartList)
            }
            // Posts the stored list itself rather than a copy, so cartListLive observers and the
            // summary request see the same groups.
            cartListLive.postValue(this.cartList)
            if (failCartList.size > 0){
                // The out-of-stock group is added only to the returned list after cartList was
                // stored, so it is shown but never sent with the summary request.
                cartList.add(CartListBean(null, null, null, "", null, "", failCartList, true, 0))
            }
            // Called after cartList and selectedCartIds are rebuilt, so the summary poll checks
            // against this cart.
            refreshCartSummary()
            loadCoupons()
            cartList
        }
    }
    val hasGroups : LiveData<Boolean> = Transformations.map(cartListLive) { !it.isNullOrEmpty() }

    val goodsInfoLive = MutableLiveData<NetResult<GoodsInfoBean>>()
    /**
     * One-based page for loadMoreGoods, advanced only after a successful page.
     */
    var page = 1

    val messageLive2 = MutableLiveData<String>()

    /**
     * Set true after each loadMoreGoods attempt, whether or not that attempt succeeded.
     */
    val fetchComplete = MutableLiveData<Boolean>(false)

    /**
     * Fetches the cart and posts it to cartDataLive, which in turn triggers groupListLive.
     */
    fun getCartGoodsList() {
        launchOnIO {
            try {
                val service = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                val shopCartData = service.getCartGoodsList(emptyMap())
                // A cart with groups is accepted even when isSuccess is false; otherwise the
                // server message is shown, or the network error toast if there is no message.
                if (shopCartData.isSuccess || shopCartData.data?.cartList?.isNotEmpty() == true) {
                    loading.postValue(true)
                    cartDataLive.postValue(shopCartData.data)
                } else if (shopCartData.message.isNullOrEmpty()){
                    ToastHelper.showNetworkError()
                } else {
                    ToastHelper.showShort(shopCartData.message as String)
                }
            } catch (e: Exception) {
                Timber.e(e)
                launchOnUI {
                    loading.postValue(false)
                }
            }
        }
    }

    /**
     * Starts the coupon request through fetchCartListCoroutine as a Background load, with
     * couponsLive as the target.
     */
    fun loadCoupons() {
        val loadType = LoadType.Normal
        val message = AppContextHolder.getString(R.string.permission_title)
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        launchOnIO {
            try {
                val shopId = UserSession.getInstance().loginBean?.shopId ?: ""
                val goodsGroupId = goodsGroupIds.joinToString(",")
                // The coupons each live group (goodsGroupIds) can still receive, one list per
                // goods group; a failed lookup leaves couponsLive as it was.
                fetchCartListCoroutine(couponsLive as MutableLiveData<Any>, LoadType.Background, dialogJob, this@ShopcartViewModel2)
            } finally {
                // Cancelled after fetchCartListCoroutine returns, so the delayed Loading state
                // appears only if that call takes more than a second.
                dialogJob.cancel()
            }
        }
    }

    /**
     * Sends deleteCartGoods for this item's cartId with the current userId, and reports isSuccess,
     * or false on an exception, to result on the UI thread.
     */
    fun checkGoodsStock(goods: ShopcartItem.GoodsItem, result:(Boolean) -> Unit) {
        val loadType = LoadType.Normal
        val message = AppContextHolder.getString(R.string.permission_title)
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        launchOnIO {
            try {
                val service = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                val userId = UserSession.getInstance().loginBean?.userId ?: ""
                val checkResult = service.deleteCartGoods(mapOf("cartId" to goods.goods.cartId, "userId" to userId))
                // The callback removes rows from the list, so it runs on the UI.
                launchOnUI { result(checkResult.isSuccess) }
            } catch (e: Exception) {
                Timber.e(e)
                launchOnUI { result(false) }
            } finally {
                dialogJob.cancel()
            }
        }
    }

    /**
     * A var named page already gets a JVM setter setPage(int), so this function needs another JVM
     * name to avoid a platform declaration clash.
     */
    @JvmName("setPageNumber")
    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * Sends updateGoodsSpec through addToCart. The default shopId, userId and timeStamp are read
     * at call time, and a missing login gives empty strings.
     */
    fun updateCartItem(
        cartId: String,
        goodsSpecId: String,
        shopId: String = UserSession.getInstance().loginBean?.shopId ?: "",
        timeStamp: Long = System.currentTimeMillis(),
        userId: String = UserSession.getInstance().loginBean?.userId ?: "",
        result: (Boolean) -> Unit
    ) {
        val loadType = LoadType.Normal
        val message = AppContextHolder.getString(R.string.permission_title)
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        launchOnIO {
            try {
                val service = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                val checkResult = service.addToCart(cartId, goodsSpecId, shopId, timeStamp, userId)
                // result runs on the IO thread, before the cart reload starts.
                result(checkResult.isSuccess) // 调用result发送后续操作
                if (checkResult.isSuccess) {
                    // A successful change reloads the whole cart, which rebuilds the groups and
                    // restarts the summary poll.
                    getCartGoodsList()
                }
            } catch (e: Exception) {
                Timber.e(e)
                result(false)
            } finally {
                dialogJob.cancel()
            }
        }
    }

    fun refreshCartSummary() {
        val loadType = LoadType.Normal
        val message = AppContextHolder.getString(R.string.permission_title)
        // Only a normal request shows the loading dialog, and only once it has run for a second
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        launchOnIO {
            try {
                val service = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                // The summary is polled up to 10 times. It is accepted only when successSpecIds
                // contains every id in selectedCartIds and, unless nothing is selected, is
                // non-empty. If no attempt qualifies, amountLive keeps its old value.
                for (i in 1..10) {
                    // Attempts follow each other with no pause between them.
                    val result = service.getShopCartSummary2()
                    // Example: with selectedCartIds [a, b], a reply checking only [a] is rejected
                    // and one checking [a, b, c] is accepted; with nothing selected, any
                    // successful reply with non-null data is accepted.
                    if (result.isSuccess && (selectedCartIds.isEmpty() || result.data?.checked?.successSpecIds?.isNotEmpty() == true) &&
                        result.data?.checked?.successSpecIds?.containsAll(selectedCartIds) == true) {
                        result.data?.let { amountLive.postValue(it) }
                        break
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                dialogJob.cancel()
            }
        }
    }

    /**
     * A Background load, so dialogJob returns at once and no loading state is shown; result is
     * called on the IO thread.
     */
    fun updateCartNum(cartId: String, num: Int, result: (Boolean) -> Unit) {
        val loadType = LoadType.Background
        val message = AppContextHolder.getString(R.string.permission_title)
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        launchOnIO {
            try {
                val goodsAdapter = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                val userId = UserSession.getInstance().loginBean?.userId ?: ""
                val result1 = goodsAdapter.updateCartNum(cartId, num, System.currentTimeMillis(), userId)
                result(result1.isSuccess)
            } catch (e: Exception) {
                Timber.e(e)
                result(false)
            } finally {
                dialogJob.cancel()
            }
        }
    }

    /**
     * Also a Background load, so it never shows the loading state.
     */
    fun loadCartAmount() {
        val loadType = LoadType.Background
        val message = AppContextHolder.getString(R.string.permission_title)
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        launchOnIO {
            try {
                val service = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                // Polls up to 10 times until a successful summary has a non-empty successSpecIds.
                // There is no selectedCartIds check.
                result@ for (i in 1..10){
                    val result = service.getShopCartSummary2()
                    if (result.isSuccess && result.data?.checked?.successSpecIds?.isNotEmpty() == true){
                        result.data?.let {
                            amountLive.postValue(it)
                            // The labelled break leaves the for loop, so polling ends at the first
                            // accepted summary.
                            break@result
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                dialogJob.cancel()
            }
        }
    }

    /**
     * Sends deleteCartGoods for all validIds in one request as cartIds, then reports success, or
     * false on an exception, to result on the UI thread.
     */
    fun checkValidIds(validIds: List<String>, result: (Boolean) -> Unit) {
        val loadType = LoadType.Background
        val message = AppContextHolder.getString(R.string.permission_title)
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        launchOnIO {
            try {
                val service = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                val deleted = service.deleteCartGoods(mapOf("cartIds" to validIds, "userId" to (UserSession.getInstance().loginBean?.userId ?: ""))).isSuccess
                launchOnUI { result(deleted) }
            } catch (e: Exception) {
                Timber.e(e)
                launchOnUI { result(false) }
            } finally {
                dialogJob.cancel()
            }
        }
    }

    /**
     * Receives the coupons in list, then calls result once: true with the server reply, or false
     * with a placeholder result when the job is cancelled.
     */
    fun receiveCouponAndBuy(list: List<String>, result: (Boolean, WgResult<GetCouponAndBuyBean>) -> Unit) {
        val loadType = LoadType.Normal
        val message = AppContextHolder.getString(R.string.permission_title)
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        val job = launchOnIO {
            try {
                val service = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                // On success result is called on the IO thread, whatever the reply's own success
                // flag.
                result.invoke(true,service.getCouponListAndBuy(list))
            } catch (e: Exception) {
                Timber.e(e)
                // Cancelling with the cause makes the completion handler below see a non-null
                // cause.
                cancel("receive coupons failed", e)
            } finally {
                dialogJob.cancel()
            }
        }
        // A non-null cause means the job was cancelled: by a failed request (caught above) or by the
        // 10-second timeout below. The caller then gets false and an empty WgResult.
        job.invokeOnCompletion {
            // A completion handler can run on whichever thread completes the job, so this false
            // callback may arrive off the UI thread.
            if (it != null) {
                result.invoke(false, WgResult(null, null, -1, null, GetCouponAndBuyBean(null)))
            }
        }
        // A 10-second timeout: if the request is still running it is cancelled, which leads to the
        // false callback.
        launchOnUI {
            delay(10_000L)
            if (job.isActive) job.cancel()
        }
    }

    /**
     * Fetches the goods detail for one group and spec and passes its spec selectors to reslut on
     * the IO thread.
     */
    fun loadSpecs(
        goodsGroupId: String,
        shopId: String,
        goodsSpecId: String?,
        reslut: (List<SpecSelector>) -> Unit
    ) {
        val loadType = LoadType.Normal
        val message = AppContextHolder.getString(R.string.permission_title)
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        launchOnIO {
            try {
                val goodsAdapter = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                reslut(
                    goodsAdapter.getGoodsDetail(
                        goodsGroupId = goodsGroupId,
                        specId = goodsSpecId,
                        shopId = shopId
                    ).let {
                        if (it.isSuccess) {
                            // data is assumed non-null whenever isSuccess is true. The specs come
                            // from goodsSpecList. A failed response yields an empty list.
                            it.data!!.goodsSpecList.orEmpty()
                        } else listOf()
                    }
                )
            } catch (e: Exception) {
                Timber.e(e)
                reslut(listOf())
            } finally {
                dialogJob.cancel()
            }
        }
    }

    /**
     * A LoadMore load, so no loading state is shown.
     */
    fun loadMoreGoods() {
        val loadType = LoadType.LoadMore
        val message = AppContextHolder.getString(R.string.permission_title)
        val dialogJob = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, message)
        }
        launchOnIO {
            try {
                // Requests the current page and then advances it. For example, page 1 is fetched
                // and page becomes 2, only if the request succeeds.
                var bean = requestCartRecommend(page)
                // When requestCartRecommend returns null after an exception, this check fails and
                // the else branch posts null.
                if (bean?.logicSuccess() == true) {
                    page++
                    goodsInfoLive.postValue(bean?.toNetResult(NetCode.LOAD_MORE))
                } else goodsInfoLive.postValue(bean?.toNetResult(NetCode.LOAD_MORE_FAIL))
                fetchComplete.postValue(true)
            } finally {
                dialogJob.cancel()
            }
        }
    }

    /**
     * Runs on the caller's coroutine and returns the response data, or null when the request
     * throws.
     */
    suspend fun getAvailableCoupon(
        amount: Double,
        count: Int,
        goodsGroupId: String,
        shopId: String = UserSession.getInstance().loginBean?.shopId ?: ""
    ): CouponBean? {
        return try {
            val service = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
            // Numbers are sent as strings, for example amount 100.0 becomes "100.0" and count 3
            // becomes "3".
            service.getAvailableCoupon(
                mapOf(
                    "brandAmount" to amount.toString(),
                    "floorCount" to count.toString(),
                    "goodsGroupId" to goodsGroupId,
                    "shopId" to shopId
                )
            ).data
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }


    /**
     * The summary request: the checked state of the cart lists, priced by the server.
     */
    private suspend fun ShopcartApi.getShopCartSummary2() = getCalculationAmount(
        mapOf(
            "currentShopId" to UserSession.getCurrentShopId(),
            "userRank" to if (ApiConfig.counter == 1) 1 else 2,
            "orgBrandList" to synchronized(cartList) { cartList.toList() }
        )
    )

    /**
     * One page of the venues recommended under the cart; null when the request throws.
     */
    private suspend fun requestCartRecommend(page: Int): WgResult<GoodsInfoBean>? = try {
        // Sends the page as a string and the current time in milliseconds, with empty strings for
        // the title and category filters.
        ApiManager.getInstance().retrofit.create(ShopcartApi::class.java).getGoodsGroupList(
            mapOf(
                "shopId" to (UserSession.getInstance().loginBean?.shopId ?: ""),
                "homePageTitleOfAppletId" to "",
                "brandCategoryClassifyId" to "",
                "type" to "isMaJorPush",
                "time" to System.currentTimeMillis().toString(),
                "page" to page.toString()
            )
        )
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    /**
     * 计算商品金额请求内部协程类
     */
    private class FetchShopCartCoroutine(
        private val base: BaseViewModel,
        private val liveData: MutableLiveData<Any?>?,
        private val loadType: LoadType,
        private val job: Job,
        private val vm: ShopcartViewModel2
    ) {
        /**
         * Prices the cart through getCalculationAmount. On success it posts the data to both
         * liveData and amountLive. Codes -4 and -10 end the session, other failures except 450 set
         * the error state, and job is cancelled at the end.
         */
        suspend fun invokeSuspend() {
            try {
                val apiService = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                val wgResult = apiService.getCalculationAmount(
                    mapOf(
                        "currentShopId" to UserSession.getCurrentShopId(),
                        "userRank" to if (ApiConfig.counter == 1) 1 else 2,
                        "orgBrandList" to vm.cartList.toList()
                    )
                )
                if (wgResult.isSuccess()) {
                    liveData?.postValue(wgResult.data)
                    
                    // The uiState update and the amountLive post happen on the UI coroutine.
                    base.launchOnUI {
                        base.uiState.setValue(LoadState.Content(wgResult.data, loadType))
                        if (wgResult.isSuccess()) {
                            // Update cart amount details UI
                            (vm.amountLive as MutableLiveData<Any?>).postValue(wgResult.data)
                        } else {
                            vm.loading.postValue(false)
                        }
                    }
                } else {
                    // For these two codes the session is logged out, every activity is finished,
                    // pending API calls are cancelled, and the login screen is started as a new
                    // task.
                    if (wgResult.code == -4 || wgResult.code == -10) {
                        // logout and clear
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // Completion resolves the route to its destination class, which the
                        // explicit Intent below needs.
                        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
                        val context = AppContextHolder.context
                        val intent = Intent(context, postcard.destination)
                        // NEW_TASK is needed to start an activity from the application context,
                        // and CLEAR_TASK makes the login screen the only one in the new task.
                        val sFlag = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(sFlag)
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (wgResult.code != 450) {
                        base.launchOnUI {
                            base.uiState.setValue(LoadState.Error(wgResult.code, wgResult.message, loadType))
                            vm.loading.postValue(false)
                            // Error
                            if (loadType == LoadType.Normal) {
                                if (wgResult.message != null) ToastHelper.showShort(wgResult.message!!) else ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                base.launchOnUI {
                    base.uiState.setValue(LoadState.Error(null, e.message, loadType))
                    vm.loading.postValue(false)
                    // Error
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
                if (e is retrofit2.HttpException) e.code()
            }
            // Runs after both the success and the error path, so the delayed loading job is
            // cancelled once this call ends.
            job.cancel()
        }
    }

    /**
     * 延迟显示加载状态协程类
     */
    private class DelayedPostEvent(
        private val base: BaseViewModel,
        private val loadType: LoadType,
        private val message: String
    ) {
        /**
         * Only a Normal load waits one second and then sets uiState to Loading; other load types
         * do nothing.
         */
        suspend fun invokeSuspend() {
            if (loadType == LoadType.Normal) {
                delay(1000)
                base.uiState.setValue(LoadState.Loading(loadType = loadType, message = message))
            }
        }
    }

    /**
     * 请求成功回调逻辑
     */
    class PostSuccessCallback(
        private val base: BaseViewModel,
        private val result: WgResult<*>,
        private val loadType: LoadType,
        private val callback: (Boolean) -> Unit
    ) {
        /**
         * run and invoke do the same thing, so the object can be called either way.
         */
        fun run() = invoke()

        /**
         * Sets the Content state even when the result failed; a failure also shows the server
         * message, or a fixed fallback text.
         */
        operator fun invoke() {
            base.uiState.setValue(LoadState.Content(result.data, loadType))
            val isSuccess = result.isSuccess()
            if (!isSuccess) {
                ToastHelper.showShort(result.message ?: "请求失败")
            }
            callback(isSuccess)
        }
    }

    /**
     * 请求失败回调逻辑
     */
    class PostFailureCallback(
        private val base: BaseViewModel,
        private val result: WgResult<*>,
        private val loadType: LoadType,
        private val callback: (Boolean) -> Unit
    ) {
        fun run() = invoke()

        /**
         * Error state first, then callback(false), then exactly one toast for either load type.
         */
        operator fun invoke() {
            base.uiState.setValue(LoadState.Error(result.code, result.message, loadType))
            callback(false)
            // Non-Normal loads show the message or the fallback text, and Normal loads show the
            // message or the network error toast.
            if (loadType != LoadType.Normal) ToastHelper.showShort(result.message ?: "请求失败")
            if (loadType == LoadType.Normal) {
                // Error
                if (result.message != null) ToastHelper.showShort(result.message!!) else ToastHelper.showNetworkError()
            }
        }
    }

    /**
     * 请求异常回调逻辑
     */
    class PostExceptionCallback(
        private val base: BaseViewModel,
        private val e: Exception,
        private val loadType: LoadType,
        private val callback: (Boolean) -> Unit
    ) {
        fun run() = invoke()

        /**
         * Like PostFailureCallback, but without a response code; for a Normal load the generic
         * network error toast replaces the exception's message.
         */
        operator fun invoke() {
            base.uiState.setValue(LoadState.Error(null, e.message, loadType))
            callback(false)
            if (loadType != LoadType.Normal) ToastHelper.showShort(e.message ?: "请求失败")
            if (loadType == LoadType.Normal) {
                ToastHelper.showNetworkError()
            }
        }
    }
}

// Call forms the view model uses for the ShopcartApi endpoints.
private suspend fun ShopcartApi.addToCart(cartId: String, goodsSpecId: String, shopId: String, timeStamp: Long, userId: String) =
    updateGoodsSpec(mapOf("cartId" to cartId, "shopId" to shopId, "goodsSpecId" to goodsSpecId, "timeStamp" to timeStamp, "userId" to userId))

/**
 * Sends the count as a string, for example num 3 becomes "3".
 */
private suspend fun ShopcartApi.updateCartNum(cartId: String, num: Int, timeStamp: Long, userId: String) =
    updateGoodsCount(mapOf("cartId" to cartId, "quantity" to num.toString(), "userId" to userId))

/**
 * The shop id comes from UserSession.getShopId(), not from loginBean.
 */
private suspend fun ShopcartApi.getCouponListAndBuy(list: List<String>) =
    receiveCouponBatch(mapOf("shopId" to UserSession.getShopId(), "yxCouponIdList" to list))

private suspend fun ShopcartApi.getAvailableCoupon(body: Map<String, Any>) = getOrderCouponList(body)

/**
 * The inner call takes a single ReqGoodsDetail, so it resolves to the ShopcartApi member and does
 * not call this extension again.
 */
private suspend fun ShopcartApi.getGoodsDetail(goodsGroupId: String, specId: String?, shopId: String) =
    getGoodsDetail(ReqGoodsDetail(shopId, goodsGroupId, specId))

/**
 * The cart ids the summary counted as checked.
 */
private class CheckedCartIds(val successSpecIds: List<String>)

/**
 * Never null: a null goodsMap gives an empty list. Example: entries with checked 1, 0 and 1 give
 * the two checked cartIds in map order.
 */
private val CartCalculationAmount.checked: CheckedCartIds
    get() = CheckedCartIds(goodsMap?.values?.filterNotNull()?.filter { it.checked == 1 }?.map { it.cartId }.orEmpty())

/**
 * Success here means only the response's isSuccess flag.
 */
private fun <T> WgResult<T>.logicSuccess() = isSuccess

/**
 * A load-more result keeps the data; any other code turns into an error carrying that code.
 */
private fun <T> WgResult<T>.toNetResult(netCode: Int): NetResult<T> =
    if (netCode == NetCode.LOAD_MORE) NetResult.Success(data) else NetResult.Error(netCode, message)
