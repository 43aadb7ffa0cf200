/*
 * Holds the observable state of the product spec dialog: price texts, stock, quantity limits,
 * purchase mode and the coupon check result. selectSku reduces the SKU list to the entries with
 * the lowest and highest minPrice and posts price values from them. It then fills the shared
 * couponRequest and calls fetchCoupon. fetchCoupon sends that request on an IO coroutine and posts
 * the outcome into couponResult and loadState. Because couponRequest is a single mutable object,
 * selectSku has to run before each fetchCoupon call for the request to carry current values.
 */
package cn.teldatro.youxuanapp.common.view.spec

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.MediatorLiveData
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqCanCouponBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.api.ApiService
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.LiveDataCombiner
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.view.NumSelectView
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import retrofit2.HttpException
import timber.log.Timber

/**
 * Extends BaseViewModel, whose loadState, launchOnMain and launchOnIO are what fetchCoupon uses to
 * report request progress.
 */
class SpecViewModel : BaseViewModel() {
    /**
     * Set to true only when selectSku finds different lowest and highest minPrice values; every
     * other branch posts false.
     */
    val spanPrice: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives PriceFormatUtils.calculateDiscount of the highest SKU's maxPrice and the lowest
     * SKU's minPrice, or null when either SKU is missing.
     */
    val priceRangeText: MutableLiveData<String> = MutableLiveData()
    /**
     * This object is reused for every coupon check; selectSku overwrites its group id, price, shop
     * and rank fields before each fetchCoupon call.
     */
    var couponRequest=ReqCanCouponBean(1)
    val couponResult: MutableLiveData<CanCouponBean> =MutableLiveData()
    /**
     * The only value posted here is this same text, by fetchCoupon when isHaveAct is true.
     */
    val buyText: MutableLiveData<String> =MutableLiveData("立即购买")

    /** 购车数量 */
    val quantity = MutableLiveData<Int>().apply { value = 1 }

    /** 库存余量 */
    val maxStock = MutableLiveData<Int>().apply { value = 9999 }

    /** 起售数量（最小购买数量） */
    val minQuantity: LiveData<Int> = MutableLiveData<Int>().apply { value = 1 }

    /** 规格弹窗的操作类型 */
    val specState = MutableLiveData<SpecDialog.ConfirmType>(SpecDialog.ConfirmType.Normal)
    val addEnabled = MutableLiveData<Boolean>().apply { value = false }
    val quantityChange =
        ObservableField<NumSelectView.OnDisabledClickListener>()

    /**
     * Asks the server whether coupons apply to couponRequest, but only when isHaveAct is false;
     * otherwise no request is made and only buyText is reset.
     */
    fun fetchCoupon(isHaveAct: Boolean) {

        if(!isHaveAct) {
            val loadType = LoadType.Background
            val loadMsg = AppContextHolder.getResString(R.string.str_loading)
            // 显示加载状态，请求结束后取消
            val loadingJob = launchOnMain {
                loadState.value = LoadState.Loading(loadMsg, loadType)
            }
            launchOnIO {
                try {
                    // This runs on the IO dispatcher, so results are posted or handed to
                    // launchOnMain instead of being assigned to LiveData directly.
                    val response=ApiManager.instance.retrofit
                        .create(ApiService::class.java)
                        .checkCouponBuyable(couponRequest)
                    if (response.isSuccess) {
                        couponResult.postValue(response.data)
                        launchOnMain {
                            loadState.value = LoadState.Success(response.data, loadType)
                        }
                        NetResult.Success(response)
                    } else {
                        // Codes -4 and -10 end the session: the user is logged out, the activity
                        // stack is finished, pending requests are cancelled and the login route
                        // opens in a fresh task.
                        if (response.code == -4 || response.code == -10) {
                            // 登录失效：退出登录并关闭所有页面
                            UserSession.instance.logout()
                            ActivityStack.instance.finishAll()
                            // 跳转到登录页
                            val postcard: Postcard =
                                ARouter.getInstance().build("/mine/loginActivity")
                            // Resolves the route so that postcard.destination holds the target
                            // class, which lets a plain Intent be built from the application
                            // context.
                            LogisticsCenter.completion(postcard)
                            val intent =
                                Intent(
                                    AppContextHolder.getContext(),
                                    postcard.destination
                                )
                            // NEW_TASK is required to start an activity from a non-activity
                            // context, and CLEAR_TASK drops whatever remained in the old task.
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            ApiManager.instance.cancelAll()
                            AppContextHolder.getContext().startActivity(intent)
                        } else if (response.code != 450) {
                            launchOnMain {
                                loadState.value =
                                    LoadState.Error(response.code, response.message, loadType)
                                if (loadType == LoadType.Normal) {
                                    val message = response.message
                                    if (message != null) {
                                        ToastHelper.showToast(message)
                                    } else {
                                        ToastHelper.showDefaultError()
                                    }
                                }
                            }
                        }
                        NetResult.Error(response.code, response.message)
                    }
                } catch (e: Exception) {
                    // Any exception thrown by the call is logged under the WGHttp tag and reported
                    // as an Error state that has no code.
                    Timber.tag("WGHttp").e(e)
                    launchOnMain {
                        loadState.value = LoadState.Error(null, e.message, loadType)
                        if (loadType == LoadType.Normal) {
                            ToastHelper.showDefaultError()
                        }
                    }
                    if (e is HttpException) {
                        NetResult.Error(e.code(), e.message)
                    } else {
                        NetResult.Error(null, e.message)
                    }
                }
                loadingJob.cancel()
            }
        }else{
            buyText.postValue("立即购买")
        }
    }

    /**
     * Picks the SKUs with the lowest and highest minPrice, posts price, stock and span values,
     * then runs the coupon check. For example, with minPrice values 10 and 15, priceText gets the
     * formatted 10, stockText gets the maxPrice of the SKU priced 10, and spanPrice is true. With
     * 12 and 12, spanPrice is false and stockText gets that SKU's maxPrice.
     */
    fun selectSku(skuList: List<SpecSelector>, goodsGroupId: String, isHaveAct: Boolean) {

        val low=skuList.minByOrNull { it.minPrice }
        val high=skuList.maxByOrNull { it.minPrice }
        var lowPrice=low?.minPrice
        var highPrice=high?.minPrice
        var price = if(lowPrice!=null){ PriceFormatUtils.formatTrimmedTwoDecimals(lowPrice) }else{
            null
        }
        val priceHigh = if(highPrice!=null){ PriceFormatUtils.formatTrimmedTwoDecimals(highPrice) }else{
            null
        }
        //可选组合中，价格最低价相同
        if (lowPrice != null && lowPrice== highPrice) {
            // When the lowest and highest minimum prices are equal, no price range is shown.
            spanPrice.postValue(false)
            stockText.postValue(high?.maxPrice?.toString())
        }
        else if(lowPrice==null && highPrice==null){
            spanPrice.postValue(false)
            // Both ends are null only when skuList is empty. In that case the off-line text is
            // shown and stockText keeps its earlier value.
            price = AppContextHolder.getResString(R.string.str_product_off_line)
        }else if(lowPrice==null){
            spanPrice.postValue(false)
            price = priceHigh
            stockText.postValue(high?.maxPrice?.toString())
        }else if(highPrice==null){
            spanPrice.postValue(false)
            stockText.postValue(low!!.maxPrice.toString())
        }else {
            stockText.postValue(low!!.maxPrice.toString())
            spanPrice.postValue(true)
        }
        priceText.postValue(price)
        priceRangeText.postValue(high?.maxPrice?.let { max -> low?.let { PriceFormatUtils.calculateDiscount( max, it.minPrice ) } })
        couponRequest.goodsGroupId=goodsGroupId
        // This sends the formatted lowest price; with no SKU it sends null, not the off-line text.
        couponRequest.goodsSpecPrice=lowPrice?.let { price }
        couponRequest.shopId=UserSession.shopId
        // userRank becomes 1 only when ApiConfig.counter equals 1; any other value gives 2.
        couponRequest.userRank= if(ApiConfig.counter!=1) 2 else 1
        fetchCoupon(isHaveAct)
    }

    val toastEvent = ObservableField<SpecSelectionListener>()

    /**提示文本 */
    val hintText = MutableLiveData<String>().apply { value = "请选择规格" }

    /** 价格文本 */
    val priceText = MutableLiveData<String>()

    /** 库存文本 */
    val stockText = MutableLiveData<String>()

    /** 规格列表 */
    val skuList = MediatorLiveData<List<SpecSelector>>()

    /**
     * The view model only stores this listener, so the dialog binding can read it.
     */
    val clickListener = ObservableField<View.OnClickListener>()

    /** 限购数量 */
    val selectedCount = MutableLiveData<Int>(0)

    /** 数量大于 0 且不是选择模式时为 true */
    val canSubmit: LiveData<Boolean> = LiveDataCombiner.combine2NonNull(
        selectedCount, specState
    ) { count: Int, type: SpecDialog.ConfirmType ->
        count > 0 && type != SpecDialog.ConfirmType.Choose
    }



    /** 限购提示文案 */
    val limitText: LiveData<String> = selectedCount.map { count ->
        "促销商品一个订单限购${count}件"
    }

    // The names the dialog's binding (SpecDialogBinding) reads these by.
    val title get() = limitText
    /**
     * Each of these getters returns the same object as its backing field, so a value posted to
     * stockText is also seen through realPriceText.
     */
    val titleVisible get() = canSubmit
    val purchaseAction get() = specState
    val specTitle get() = buyText
    val specListener get() = toastEvent
    val numSelectEnabled get() = addEnabled
    val enableCoupon get() = spanPrice
    val couponTag get() = priceRangeText
    val maxNum get() = maxStock
    val disabledClickListener get() = quantityChange
    val minNum get() = minQuantity
    val canCouponBean get() = couponResult
    val remindText get() = hintText
    val realPriceText get() = stockText

}
