/*
 * Fetches the cart item count for the logged-in shop on an IO coroutine and delivers it two ways.
 * The optional callback runs on the main thread. A sticky EventBus event tagged
 * SHOP_CART_COUNT_TAG also reaches subscribers that register later. An exception is only logged,
 * and an unsuccessful result or missing data is ignored, so in those cases neither the callback
 * nor the event fires.
 */
package cn.teldatro.youxuanapp.common.utils

import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import retrofit2.http.Body
import retrofit2.http.POST
import timber.log.Timber

/**
 * 购物车数量，主线程中更新
 */
object ShopCartCountUtils {
    fun fetchCartCount(callback: ((count: Int) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val apiService = ApiManager.instance.retrofit.create(
                    CartCountApi::class.java
                )
                val result = apiService.getCartCount(
                    mapOf(
                        "shopId" to (UserSession.getInstance().loginBean?.shopId ?: "")
                    )
                )
                if (result.isSuccess) {
                    result.data?.let { carCountBean ->
                        launch(Dispatchers.Main) {
                            callback?.invoke(carCountBean.count)
                        }
                        EventBus.getDefault().postSticky(CarCountBean(carCountBean.count), "SHOP_CART_COUNT_TAG")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    }


    fun refreshCount(callback: ((count: Int) -> Unit)?) = fetchCartCount(callback)

    interface CartCountApi {
        @POST("/api/cart/goods-count/get")
        suspend fun getCartCount(@Body map: Map<String, String>): WgResult<CarCountBean>
    }
}

typealias ThreadHelper = ShopCartCountUtils
