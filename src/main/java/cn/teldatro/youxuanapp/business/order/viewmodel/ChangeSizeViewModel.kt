/*
 * Loads the specs of a goods item and sends a request that switches an ordered item to a spec the
 * user picks. fetchSpec posts the goods detail into specDetailResult, and specList turns that into
 * choosable specs, shutting out any spec whose daily price differs from the ordered unit price.
 * The user's pick in specSelection drives specText and specMatched, which compares it with the
 * specs of goods. submitOrder builds its request from goods, detailOrder, specId and
 * specSelection, so those must be filled before it is called. Both network methods show loading
 * after a one-second delay and send the user to login on codes -4 or -10.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.business.order.bean.Goods
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsSpec
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqGoodsDetail
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.LiveDataCombiner
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.view.spec.SpecSelectionListener
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber

class ChangeSizeViewModel : BaseViewModel() {

    /**
     * Sent as the goodsGroupId field of the submitOrder request.
     */
    var specId: String = ""
    val detailOrder = MutableLiveData<DetailOrder>()
    val goods = MutableLiveData<Goods>()
    /**
     * Joins the original spec values after the label, so values "L" and "Red" give "L | Red".
     */
    val goodsTitle: LiveData<String> = Transformations.map(goods) {
        "原尺码：${it.specs.joinToString(separator = " | ") { it.value }}"
    }
    val specSelection = MutableLiveData<SpecSelector>()
    /**
     * A null selection gives empty text instead of a null string.
     */
    val specText: LiveData<String> = Transformations.map(specSelection) {
        it?.specs?.joinToString(separator = " | ") { spec -> spec.value } ?: ""
    }
    /**
     * Uses list equality, so both lists must hold equal specs in the same order; if both sides are
     * null the result is true.
     */
    val specMatched: LiveData<Boolean> = LiveDataCombiner.combine(goods, specSelection) { original, selected ->
        original?.specs == selected?.specs
    }

    val specDetailResult = MutableLiveData<NetResult<GoodsDetail>>()

    /**
     * Only a Success result carries data, so an Error maps to a null list and clears the choices.
     */
    val specList: LiveData<List<GoodsSpec>?> = Transformations.map(specDetailResult) {

        // The spec objects are changed in place and returned by map, so the disabled flags stay on
        // the GoodsSpec instances inside this GoodsDetail.
        var goodsDetail = (it as? NetResult.Success<GoodsDetail>)?.data

        // specs whose price differs from the ordered unit price cannot be chosen
        goodsDetail?.goodsSpecList?.map { spec ->
            if ( spec.dailyPrice != goods.value?.unitPrice ) {
                spec.enabled = false
                spec.totalStock = 0
            }
            spec
        }?.toList()
    }

    val specEvents = ObservableField<SpecSelectionListener>()

    val clickListener = ObservableField<View.OnClickListener>()

    /**
     * Calls result on the UI side only after a successful response. Any field that is unset goes
     * into the map as null.
     */
    fun submitOrder(result: () -> Unit) {
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getString(R.string.loading)

        // the loading state only shows when the request takes longer than a second
        val loadingJob = launchOnUI {
            if (loadType != LoadType.Normal) {
                return@launchOnUI
            }
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, loadingMessage)
        }

        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(OrderApi::class.java)
                val response = api.modifyGoodsSize(
                    mapOf(
                        "orderGoodsId" to goods.value?.orderGoodsId,
                        "goodsGroupId" to specId,
                        "goodsSpecId" to specSelection.value?.title,
                        "orderId" to detailOrder.value?.orderId,
                        "shopId" to UserSession.getShopId(),
                        "unitPrice" to goods.value?.unitPrice
                    )
                )
                if (response.isSuccess) {
                    launchOnUI {
                        loadState.value = LoadState.Success(response.data, loadType)
                        if (response.isSuccess) {
                            result()
                        }
                    }
                } else if (response.code != -4 && response.code != -10) {
                    if (response.code != 450) {
                        launchOnUI {
                            loadState.value = LoadState.Error(response.code, response.message, loadType)
                            if (loadType == LoadType.Normal) {
                                val message = response.message
                                if (message != null) {
                                    // Prefers the server's message and falls back to the default
                                    // error toast when it is null.
                                    ToastHelper.show(message)
                                } else {
                                    ToastHelper.showDefaultError()
                                }
                            }
                        }
                    }
                } else {
                    // these codes send the user back to the login screen
                    UserSession.getInstance().clear()
                    // Runs on the IO coroutine and does not switch to UI before clearing the
                    // session and activities.
                    ActivityStack.getInstance().finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // Resolves the route so postcard.destination holds the activity class needed
                    // for an explicit Intent.
                    LogisticsCenter.completion(postcard)
                    val context = AppContextHolder.getContext()
                    val intent = Intent(context, postcard.destination)
                    // NEW_TASK is required because the activity starts from the application
                    // context, and CLEAR_TASK leaves only the login screen in the new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.reset()
                    AppContextHolder.getContext().startActivity(intent)
                }
            } catch (e: Exception) {
                // Any thrown exception becomes an Error with a null code, with the exception
                // message shown to the UI state.
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showDefaultError()
                    }
                }
            }
            // Placed after try/catch so the pending loading job is cancelled on every path,
            // including exceptions.
            loadingJob.cancel()
        }
    }

    /**
     * The argument order differs from ReqGoodsDetail, which takes the shop id, then the group id,
     * then the spec id.
     */
    fun fetchSpec(goodsSpecId: String, goodsGroupId: String) {
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getString(R.string.loading)

        // the loading state only shows when the request takes longer than a second
        val loadingJob = launchOnUI {
            if (loadType != LoadType.Normal) {
                return@launchOnUI
            }
            delay(1000L)
            loadState.value = LoadState.Loading(loadType, loadingMessage)
        }

        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(OrderApi::class.java)

                val response = api.getGoodsDetail(
                    ReqGoodsDetail(UserSession.getShopId(), goodsGroupId, goodsSpecId)
                )
                if (response.isSuccess) {
                    launchOnUI {
                        loadState.value = LoadState.Success(response.data, loadType)
                        val netResult: NetResult<GoodsDetail> = if (response.isSuccess) {
                            NetResult.Success(response.data)
                        } else {
                            NetResult.Error(response.code, response.message)
                        }
                        // Setting this re-runs the specList mapping with the new detail.
                        specDetailResult.value = netResult
                    }
                } else if (response.code != -4 && response.code != -10) {
                    // For code 450 specDetailResult is left untouched, so specList keeps its
                    // earlier value.
                    if (response.code != 450) {
                        launchOnUI {
                            loadState.value = LoadState.Error(response.code, response.message, loadType)
                            specDetailResult.value = NetResult.Error(response.code, response.message)
                        }
                    }
                } else {
                    // these codes send the user back to the login screen
                    UserSession.getInstance().clear()
                    ActivityStack.getInstance().finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val context = AppContextHolder.getContext()
                    val intent = Intent(context, postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.reset()
                    AppContextHolder.getContext().startActivity(intent)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    // The null-coded Error makes specList emit null.
                    specDetailResult.value = NetResult.Error(null, e.message)
                }
            }
            loadingJob.cancel()
        }
    }
}
