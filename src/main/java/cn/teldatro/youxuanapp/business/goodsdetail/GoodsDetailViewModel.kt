package cn.teldatro.youxuanapp.business.goodsdetail

import android.content.Intent
import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDialogShowBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsInfoShowBean
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqAddToCart
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UrlUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import cn.teldatro.youxuanapp.common.network.ApiManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import retrofit2.HttpException
import timber.log.Timber

class GoodsDetailViewModel : BaseViewModel() {
    //商品详情数据
    val goodsDetailLiveData = MutableLiveData<GoodsDetail>()

    //商品详情展示的数据
    val goodsInfoShowLiveData = MediatorLiveData<GoodsInfoShowBean>()
    /**
     * One bean is mutated and posted again on every detail change, so observers always receive the
     * same instance.
     */
    var goodsInfoShow = GoodsInfoShowBean()

    //商品弹窗展示的数据
    val goodsDialogLiveData = MediatorLiveData<GoodsDialogShowBean>()
    var goodsDialogShow = GoodsDialogShowBean()

    //商品倒计时内容
    val speedKillLiveData = MediatorLiveData<Boolean>()
    // 最大购买数量
    val maxBuyCount = MutableLiveData<Int>()

//    ------------------------------------------LiveData回调方法-----------------------------------
    /**
     * 回调商品详情展示数据，包含活动、价格、人气、时间与商品名称
     */
    private inner class GoodsInfoObserver(private val liveData: MediatorLiveData<GoodsInfoShowBean>) :
        Observer<GoodsDetail> {
        override fun onChanged(item: GoodsDetail?) {
            goodsInfoShow.goodsNumber = item?.organizationGoods?.goodsNumber
            // A null detail throws here, after goodsNumber has already been written.
            goodsInfoShow.actValue = callPromotionDetail(item!!)
            goodsInfoShow.actName = callDiscountTitle(item)
            goodsInfoShow.actResShow = callHasPromotion(item)
            goodsInfoShow.realPrice = callMinPriceText(item)
            goodsInfoShow.marketPrice = callFormatSpecPrice(item)
            goodsInfoShow.popular = callPopularityText(item)
            goodsInfoShow.discount = callSpecPrice(item)
            goodsInfoShow.currentTime = item.currentTime
            goodsInfoShow.endTime = item.organizationGoods?.saleEndTime
                ?: UserSession.getInstance().lastActiveTime
            goodsInfoShow.showTime = callIsPriceInRange(item)
            goodsInfoShow.goodsName = item.organizationGoods?.goodsName
            goodsInfoShow.description = item.organizationGoods?.sellingPoint
            goodsInfoShow.ifMultiplePrice = item.ifMultiplePrice == 1
            // postValue hands delivery to the main thread, and of several posts made before it
            // runs only the latest value arrives.
            liveData.postValue(goodsInfoShow)
        }
    }

    /**
     * 回调弹窗数据，包含包邮、规格、发货提醒与服务
     */
    private inner class GoodsDialogObserver(private val liveData: MediatorLiveData<GoodsDialogShowBean>) :
        Observer<GoodsDetail> {
        override fun onChanged(item: GoodsDetail?) {
            goodsDialogShow.freePrice = item!!.organizationGoods!!.isFreeShipping == 2
            goodsDialogShow.isShowSpec = callIsUnavailable(item)
            goodsDialogShow.sendRemind = item.goodsGroup.sendRemind;
            goodsDialogShow.guarantee = callServiceText(item);
            val specList = callColorSpecs(item)
            specList?.add("多个可选")
            goodsDialogShow.allSpec = specList;
            // The size includes the appended "多个可选" entry, so more than two means at least two
            // real specs.
            if (!goodsDialogShow.isShowSpec && (specList?.size ?: 0) > 2) {
                goodsDialogShow.showListSpec = true
            }
            liveData.value = goodsDialogShow
        }
    }

    /**
     * 回调秒杀倒计时数据
     */
    private inner class GoodsCountdownObserver(private val liveData: MediatorLiveData<Boolean>) :
        Observer<GoodsDetail> {
        override fun onChanged(item: GoodsDetail?) {
            //回调倒计时信息
            val organizationGoods = item!!.organizationGoods!!
            //剩余时间
            val diff = organizationGoods.saleEndTime - item.currentTime
            // Shown only while the sale has started and 0 < remaining ms < 1000*60*60*300 =
            // 1,080,000,000 (300 hours), a product that still fits in Int.
            val b = (diff < 1000 * 60 * 60 * 300
                    && diff > 0
                    && (item.currentTime > organizationGoods.saleStartTime))
            // 秒杀剩余百分比
            val baifenbi = 100 * diff / (1000f * 60 * 30)
            liveData.postValue(b)
            // Truncated toward zero, so 50 becomes 6 and anything under 8 becomes 0.
            var maxBuyCount = (baifenbi / 8).toInt()
            this@GoodsDetailViewModel.maxBuyCount.postValue(maxBuyCount)
        }
    }

    //     ------------------------------------------liveData方法-----------------------------------
    /**
     * goodsInfo的liveData回调
     */
    fun goodsInfoShowLiveData(): MediatorLiveData<GoodsInfoShowBean> {
        return goodsInfoShowLiveData.also {
            // Each call adds a new observer for the same source, and MediatorLiveData rejects a
            // source already added with a different observer, so call this once per ViewModel.
            it.addSource(goodsDetailLiveData, GoodsInfoObserver(it))
        }
    }

    /**
     * goodsDialog的liveData回调
     */
    fun goodsDialogShowLiveData(): MediatorLiveData<GoodsDialogShowBean> {
        return goodsDialogLiveData.also {
            it.addSource(goodsDetailLiveData, GoodsDialogObserver(it))
        }
    }

    /**
     * 秒杀倒计时的liveData回调
     */
    fun speedKillLiveData(): MediatorLiveData<Boolean> {
        return speedKillLiveData.also {
            it.addSource(goodsDetailLiveData, GoodsCountdownObserver(it))
        }
    }

    companion object {
        /**
         * 是否显示展示的数据
         * 请使用这个方法即可
         */
        inline fun <R> GoodsDetail?.ifShowDetail(blockTrue: (GoodsDetail?) -> R, blockFalse: (GoodsDetail?) -> R): R {
            // A null receiver or a showGoodsDetail that is null or false both go to blockFalse,
            // which may get null.
            return if (this?.showGoodsDetail == true)
                blockTrue.invoke(this)
            else
                blockFalse.invoke(this)
        }

        /**
         * 展示商品详情且存在子商品时，按子商品编号分组回调
         */
        inline fun <R> GoodsDetail?.ifShowSubGoods(blockTrue: (Map<String?, GoodsDetail.AgentSubGoodsVO?>) -> R,
                                                   blockFalse: (GoodsDetail?) -> R): R {
            val agentSubGoodsList = this?.agentSubGoodsList
            return if (this?.showGoodsDetail == true && agentSubGoodsList != null)
                // Grouped by SKU number; with duplicate numbers the last entry wins, and a null
                // number is a valid key.
                blockTrue.invoke(agentSubGoodsList.associateBy({ it?.goodsSkuNo }, { it }))
            else
                blockFalse.invoke(this)
        }
    }
    /**
     * A score of zero shows "拼团价", any other score shows the market price; content that is not
     * numeric throws.
     */
    private fun callMinPriceText(data: GoodsDetail?): String = data.ifShowDetail({ if (it!!.score!!.content!!.toDouble() != 0.0) it.marketPrice.toString() else "拼团价" }) {
        ""
    }
    private fun callFormatSpecPrice(data: GoodsDetail?): String = data.ifShowDetail({ it?.marketPrice.toString() })  {
        ""
    }
    private fun callPopularityText(data: GoodsDetail?): String = data.ifShowDetail({
        // Keeps the text before the first "-" and adds "+", so "100-200" becomes "100+".
        it?.popularityText?.split("-".toRegex())
            ?.dropLastWhile { it.isEmpty() }
            ?.dropLastWhile { it.isEmpty() }
            ?.get(0).toString() + "+"
    })  {
        ""
    }
    private fun callDiscountTitle(data: GoodsDetail?): String = data.ifShowDetail({ "下单满" + it?.promotionDesc.toString() })  {
        ""
    }
    private fun callPromotionDetail(data: GoodsDetail?): String = data.ifShowDetail({ "（" + it?.promotionTime + "）" })  {
        ""
    }
    private fun callHasPromotion(data: GoodsDetail?): String {
        return data.ifShowDetail({
            if (it!!.promotionPriceShow!!) "商品省" + it.promotionPrice +"\n"+ "满减" + it.promotionOrder + "元" else "满减" + it.promotionOrder.toString() + "元"
        }) { "没有优惠券" }
    }
    private fun callIsPriceInRange(data: GoodsDetail?): Boolean = data.ifShowDetail({
        it!!.currentTime > it.priceDropTime && it.currentTime < it.priceDropTimeEnd
    })  {
        false
    }

    private fun callServiceText(data: GoodsDetail?): String = data.ifShowDetail({ it?.deliveryDescribe + " " + it?.deliveryTime })  {
        ""
    }
    private fun callSpecPrice(data: GoodsDetail?): String = data.ifShowDetail({ it?.price.toString() })  {
        ""
    }
    private fun callIsUnavailable(data: GoodsDetail?): Boolean = data.ifShowDetail({ !it!!.isUnavailable }){
        true
    }
    private fun callColorSpecs(data: GoodsDetail?): MutableList<String?>? = data.ifShowSubGoods({ map ->
        map.map { if(it.value?.actDiscount?.doubleValue() != 0.0) it.key?.split("-")?.get(0) else "拼团价${it.value?.price}" + it.key?.split("-")?.get(0) }.toMutableList()
    })  {
        mutableListOf()
    }
}

/**
 * 普通加载类型时，延迟1秒后通知加载状态
 */
class DelayedPostCoroutine(
    private val viewModel : BaseViewModel,
    private val loadType : LoadType,
    private val message : String
) {
    suspend fun run() {
        // Only normal loads show the loading state, and only after one second; other load types
        // return at once.
        if (loadType != LoadType.Normal)
            return
        delay(1000)
        viewModel.uiState.value = LoadState.Loading(loadType, message)
    }
}

class DelayedPostNotifyCoroutine(
    private val viewModel : BaseViewModel,
    private val loadType : LoadType,
    private val message : String
) {
    suspend fun run() {
        if (loadType != LoadType.Normal)
            return
        delay(1000)
        viewModel.uiState.value = LoadState.Loading(loadType, message)
    }
}

/**
 * 请求成功后通知内容状态
 */
class ListSuccessPostCoroutine(
    private val viewModel : BaseViewModel,
    private val result : WgResult<Any>,
    private val loadType : LoadType
) {
    suspend fun run() {
        viewModel.uiState.value = LoadState.Content(
            result.data,
            loadType
        )
        result.data
    }
}

/**
 * 加入购物车请求，登录失效时清理会话并跳转登录页
 */
class AddToCartCoroutine(
    private val viewModel: BaseViewModel,
    private val resultLiveData: MutableLiveData<Any>?,
    private val loadType: LoadType,
    private val job : Job,
    private val onSuccess : (SpecSelector) -> Unit,
    private val selectedSpec: SpecSelector,
    private val goodsGroupId : String,
    private val shopId : String,
    private val spec : SpecSelector,
) {
    suspend fun run() {
        try {
            val api = ApiManager.instance.retrofit.create(GoodsDetailApi::class.java)
            val result =
                api.addToCart(
                    ReqAddToCart(
                        goodsGroupId = goodsGroupId,
                        goodsSpecId = spec.title,
                        quantity = spec.specCount,
                        shopId = shopId
                    )
                )
            when {
                result.isSuccess -> {
                    resultLiveData?.postValue(result.data)
                    //回调给主线程成功
                    viewModel.launchOnUI {
                        viewModel.uiState.value = LoadState.Content(
                            result.data,
                            loadType
                        )
                        ToastHelper.showShort("加入购物车成功")
                        onSuccess.invoke(selectedSpec)
                    }
                }
                // Codes -4 and -10 end the login: the session is cleared, every activity is
                // finished, pending requests are cancelled and the login page opens in a fresh
                // task.
                result.code == -4 || result.code == -10 -> {
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // Resolves the route so its destination class can go into an explicit Intent.
                    LogisticsCenter.completion(postcard)
                    val intent =
                        Intent(AppContextHolder.context, postcard.destination).apply {
                            // NEW_TASK is needed to start an activity from the application
                            // context, and CLEAR_TASK drops whatever stack remains.
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    ApiManager.instance.cancelAll()
                    AppContextHolder.context.startActivity(intent)
                }
                // Code 450 updates no state and shows no toast.
                result.code == 450 -> {

                }
                else -> {
                    viewModel.launchOnUI {
                        //通过自定义的ViewState来回调不同的状态
                        viewModel.uiState.value = LoadState.Error(
                            result.code,
                            result.message,
                            loadType
                        )
                        // Toasts only for normal loads; a missing message falls back to the
                        // generic network error.
                        if (loadType == LoadType.Normal) {
                            if (result.message != null) {
                                ToastHelper.showShort(result.message)
                            } else ToastHelper.showNetworkError()
                        }
                    }
                }
            }
            result.code
            result.message
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            //回调给主线程失败
            viewModel.launchOnUI {
                viewModel.uiState.value = LoadState.Error(
                    null,
                    e.message,
                    loadType
                )
                if (loadType == LoadType.Normal) {
                    ToastHelper.showNetworkError()
                }
            }
            when (e) {
                is HttpException -> {
                    e.code()
                    e.message
                }
                else -> {
                    e.message
                }
            }
        }
        // Runs after success, after any handled code and after a caught exception.
        job.cancel()
    }
}

object GoodsImageUrlMapper : Function<GoodsDetail, List<String>> {
    override fun apply(detail: GoodsDetail?): List<String> {
        val urls = detail?.imageList?.map {
            UrlUtils.resolveUrl(it.imageUrl)
        }
        // A missing or empty image list gives one placeholder entry, so the result is never empty.
        return if (urls.isNullOrEmpty()) listOf("R.drawable.img_default") else urls
    }
}

object GoodsIdMapper : Function<GoodsDetail, String> {
    override fun apply(detail: GoodsDetail?) : String? {
        return detail?.shoppingNotice
    }
}
