/*
 * Backs the goods detail screen by loading detail, coupons, recommendations, room info, share text
 * and cart counts, and exposing the results as LiveData for data binding. Each NetRepository
 * loader follows the same steps: it starts a loading job, runs the request in launchRequest, and
 * passes the WgResult to handleResult. handleResult posts the data, sends an expired login to the
 * login page and cancels the loading job. Derived fields map goodsDetailData into banner URLs,
 * promotion text, sale status and cart badges, while two MediatorLiveData fill the shared mutable
 * beans goodsInfoShow and goodsDialogShow through inner observers and null-guarding call* wrappers
 * around the private formatters. The top-level coroutine classes, mappers and PriceFormatUtils
 * extensions handle delayed loading states, adding to cart and discount text.
 */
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
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.goodsdetail.model.GetCouponAndBuyBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsRoomBean
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CouponList
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsSpec
import cn.teldatro.youxuanapp.common.beans.goodsdetail.OrganizationGoods
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqCanCouponBean
import cn.teldatro.youxuanapp.common.net.NetRepository
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.HtmlUtils
import cn.teldatro.youxuanapp.common.utils.LiveDataCombiner
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ShopCartCountUtils
import cn.teldatro.youxuanapp.common.view.spec.groupSpecs as groupSpecsByName
import com.youth.banner.listener.OnBannerListener

/**
 * Many fields near the end are getters returning the same objects as earlier fields, so a write or
 * source added through either name reaches the same observers.
 */
class GoodsDetailViewModel : BaseViewModel() {
    //商品详情数据
    val goodsDetailLiveData: MutableLiveData<GoodsDetail> get() = goodsDetailData

    //商品详情展示的数据
    var goodsInfoShow = GoodsInfoShowBean()

    //商品弹窗展示的数据
    val goodsDialogLiveData = MediatorLiveData<GoodsDialogShowBean>()
    /**
     * Shared mutable bean: GoodsDialogObserver and the goodsDialogShowLiveData source both
     * overwrite its fields in place and then emit this same instance.
     */
    var goodsDialogShow = GoodsDialogShowBean()

    //商品倒计时内容
    val speedKillLiveData = MediatorLiveData<Boolean>()
    // 最大购买数量

    private var buyCount = 1
    /**
     * Readable from outside and also returned by calculateRequest; requestCanCoupon sends its own
     * argument rather than this field.
     */
    var canCouponRequest: ReqCanCouponBean = ReqCanCouponBean()
        private set
    /**
     * Filled by loadRoom; promotionText reads its goodsGroupGoodsList only when no discount,
     * promotion or coupon text applies.
     */
    val roomData = MutableLiveData<GoodsRoomBean>()
    /**
     * Filled by requestCanCoupon.
     */
    val canCouponData = MutableLiveData<CanCouponBean>()

    //标记
    val flagData = MutableLiveData<Boolean>()
    /**
     * colorData and backgroundData are written as a side effect of the promotionText combiner: red
     * for discount, promotion or coupon text, grey for the room summary.
     */
    val colorData = MutableLiveData<Int>()
    val backgroundData = MutableLiveData<Drawable>()
    /**
     * Filled by requestCouponBuy and receiveCoupon, and also returned by couponAndBuy.
     */
    val couponBuyData = MutableLiveData<GetCouponAndBuyBean>()
    /**
     * Receives each page fetched by loadGoodsInfo.
     */
    val goodsInfoData = MutableLiveData<GoodsInfoBean>()
    val goodsDetailResource = MutableLiveData<NetResult<GoodsDetail>>()
    /**
     * Central stream: loadGoodsDetail posts the spec query result here, and the derived mappings,
     * both mediators and the countdown observer read from it.
     */
    val goodsDetailData = MutableLiveData<GoodsDetail>()
    /**
     * Filled by loadCoupons, which also runs after each successful loadGoodsDetail.
     */
    val couponListData = MutableLiveData<CouponList>()
    /**
     * Receives the text from shareGoods and createPoster, and is also returned by posterPath.
     */
    val shareTextData = MutableLiveData<String>()

    val clickListeners = ObservableField<View.OnClickListener>()
    /**
     * A null detail maps to null text.
     */
    val shoppingNotice: LiveData<String> = Transformations.map(goodsDetailData) { it?.shoppingNotice }

    val organizationGoodsLiveData: LiveData<OrganizationGoods> =
        Transformations.map(goodsDetailData) { it?.organizationGoods }
    /**
     * Written inside the imageAdjustContent mapping, so it holds the URLs extracted from the
     * information HTML only once that mapping has run.
     */
    val imageListData = MutableLiveData<List<String>>()

    /**
     * 商品详情里的html
     */
    val imageAdjustContent: LiveData<String> = Transformations.map(organizationGoodsLiveData) {
        // The information HTML is parsed once, and both the URL list and the clickable HTML come
        // from this parsed result.
        val parseHtml = HtmlUtils.parseHtml(it?.information)
        // Assigned with setValue inside the mapping, which LiveData runs on the main thread, so
        // the list is set before the returned HTML is emitted.
        imageListData.value =
            HtmlUtils.extractImageUrls(parseHtml)
        // The two names are passed through to HtmlUtils.buildClickableHtml, and the resulting
        // string is what goodsDetailHtml returns.
        HtmlUtils.buildClickableHtml(
            parseHtml, "imageListener", "showWebImages"
        )

    }


    /**
     * For each non-null detail, GoodsInfoObserver writes the act, price, time and name fields and
     * posts the bean. This block then adds price, popularity, service, discount and promotion
     * fields and sets the same instance synchronously. Observers therefore receive it once from
     * setValue and again when the posted value is dispatched. A null detail is skipped, so the
     * last bean stays.
     */
    val goodsInfoShowLiveData = MediatorLiveData<GoodsInfoShowBean>().apply {
        addSource(goodsDetailData) { detail ->
            if (detail == null) return@addSource
            // A new observer object is built on every emission; it only runs the shared
            // field-filling code with this mediator as target.
            GoodsInfoObserver(this).onChanged(detail)
            goodsInfoShow.apply {
                price = formatSpecPrice(detail)
                popularity = getPopularityText(detail)
                serviceText = getServiceText(detail)
                discountTitle = getDiscountTitle(detail)
                showPromotion = hasPromotion(detail)
                promotionDetail = getPromotionDetail(detail)
            }
            value = goodsInfoShow
        }
    }
    /**
     * GoodsDialogObserver sets the shipping, spec, reminder, guarantee and spec-list fields and
     * sets the value itself. This block then fills price, minimum price, colour specs and
     * availability and sets the same bean again, so each detail emits twice, the second time
     * complete.
     */
    val goodsDialogShowLiveData = MediatorLiveData<GoodsDialogShowBean>().apply {
        addSource(goodsDetailData) { detail ->
            if (detail == null) return@addSource
            GoodsDialogObserver(this).onChanged(detail)
            goodsDialogShow.apply {
                price = getSpecPrice(detail)
                minPrice = getMinPriceText(detail)
                // Holds the raw colour group, while allSpec from the observer holds a copy with
                // the extra trailing entry.
                colorSpecs = getColorSpecs(detail)
                // Stores isUnavailable as is, while the observer stores its negation in
                // isShowSpec.
                unavailable = isUnavailable(detail)
            }
            value = goodsDialogShow
        }
    }

    /**
     * 商品大图
     */
    val imageList: LiveData<List<String>> = Transformations.map(goodsDetailData) {
        // Uses the detail's image list when it has entries, otherwise a one-item list with the
        // brand image URL; with neither, or with a null detail, it maps to null.
        val imageList = if (!it?.imageList.isNullOrEmpty()) {
            it?.imageList?.map { image ->
                image.imageUrl
            }
        } else {
            it?.organizationGoods?.brandImageUrl?.let { url -> listOf(url) }
        }
        imageList
    }

    //优惠活动文字展示
    val promotionText: LiveData<String> =
        LiveDataCombiner.combine3(roomData, goodsDetailData, couponListData) { room, detail, couponListBean ->
            val sb = StringBuffer()
            // Branch order: activity discount rule, then multi-item promotion, then receivable
            // coupons, then the room summary. Only the first matching branch writes text, and each
            // branch also sets colorData and backgroundData. For example, rule "100:20,200:50"
            // with discountType 1 becomes two getDiscountCond texts joined by "·".
            if (detail?.goodsGroup?.actDiscount != null && !TextUtils.isEmpty(detail.goodsGroup?.actDiscount?.discountRule)) {
                val split = detail.goodsGroup?.actDiscount?.discountRule?.split(",")
                split?.forEach { s ->
                    val subTitle = s.split(":")
                    if (subTitle.size < 2) return@forEach
                    // The "·" goes before each entry whose first occurrence in the split list is
                    // not at index 0.
                    if (split.indexOf(s) != 0) {
                        sb.append("·")
                    }
                    // A missing discountType falls back to 0, which getDiscountCond maps to an
                    // empty string, so the text then holds only the separators.
                    sb.append(
                        getDiscountCond(
                            detail.goodsGroup?.actDiscount?.discountType ?: 0,
                            subTitle[0].toDouble(), subTitle[1].toDouble()
                        )
                    )
                }
                colorData.value = (ResourceUtils.getColor(R.color.colorFF445E))
                backgroundData.value = (ResourceUtils.getDrawable(R.drawable.radius_180_bg_ffebee))
            } else if (detail?.promotion != null) {
                // Builds amountLeast, the literal "件", then the formatted deduction; for example,
                // amountLeast 3 and deduction 10 give "3件" followed by the formatted 10.
                sb.append(detail.promotion?.amountLeast)
                sb.append("件")
                sb.append(PriceFormatUtils.formatTrimmedTwoDecimals(detail.promotion?.deductionsPrice))
                colorData.value = (ResourceUtils.getColor(R.color.colorFF445E))
                backgroundData.value = (ResourceUtils.getDrawable(R.drawable.radius_180_bg_ffebee))
            } else if (!couponListBean?.receiveCouponList.isNullOrEmpty()) {
                // Coupon descriptions are joined with "·", and the separator uses the same
                // first-occurrence index rule as the discount rule.
                couponListBean?.receiveCouponList?.forEach { couponItem ->
                    if (couponListBean.receiveCouponList?.indexOf(couponItem) != 0) {
                        sb.append("·")
                    }
                    sb.append(couponItem.description)
                }
                colorData.value = (ResourceUtils.getColor(R.color.colorFF445E))
                backgroundData.value = (ResourceUtils.getDrawable(R.drawable.radius_180_bg_ffebee))

            } else {
                // For example, goodsCount 12 and groupName "A,B" yield "12单品·A·B"; an empty group
                // name leaves just "12单品".
                room?.goodsGroupGoodsList?.let {
                    sb.append(
                        it.goodsCount.toString() + "单品"
                    )
                }
                // The !! calls are covered by the null check earlier in the same condition.
                if (room?.goodsGroupGoodsList != null && room.goodsGroupGoodsList!!.groupName.length > 0) {
                    sb.append("·")
                    sb.append(room.goodsGroupGoodsList!!.groupName.replace(",", "·"))
                }
                colorData.value = (ResourceUtils.getColor(R.color.color_999))
                backgroundData.value = (ResourceUtils.getDrawable(R.drawable.radius_180_bg_eeeeee))
            }
            return@combine3 sb.toString()
        }

    val bannerListener = ObservableField<OnBannerListener<String>>()

    /**
     * 可领取优惠券可见性
     */
    val couponVisible = MediatorLiveData<Boolean>().apply {
        // True only while currentTime is strictly inside the sale window; a null detail keeps the
        // previous value.
        addSource(goodsDetailData) { detail ->
            if (detail == null) return@addSource
            value = isPriceInRange(detail)
        }
    }

    /**
     * 最大购买数
     */
    val maxBuyCount = MutableLiveData<Int>(100)

    /**
     * shelfState 1 and the sold-out state 3 both map to true; 0, 2, -1, any other value and a null
     * detail give false.
     */
    val buyableFlag: LiveData<Boolean> = Transformations.map(goodsDetailData) {
        when (it?.organizationGoods?.shelfState) {
            1 -> {
                true
            }
            3 -> {//售空
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 商品状态文案
     */
    val saleStatusText: LiveData<String> = Transformations.map(goodsDetailData) {
        // A null detail or an unlisted shelfState falls to else and yields an empty string, the
        // same as on sale.
        when (it?.organizationGoods?.shelfState) {
            0 -> {//待上架
                "等待开售"
            }
            2 -> {//下架
                "商品走丢啦"
            }
            3 -> {//售空
                "已抢光+"
            }
            1 -> {//在售
                ""
            }
            -1 -> {
                ""
            }
            else -> {
                ""
            }
        }
    }

    val switchState = MutableLiveData<Boolean>(false)

    /**
     * Written by refreshCartCount and also returned by cartCount.
     */
    val carCountData = MutableLiveData<CarCountBean>()

    val hasCartGoods: LiveData<Boolean> =
        Transformations.map(carCountData) {
            it.count > 0
        }

    val cartCountText: LiveData<String> = Transformations.map(carCountData) {
        // Counts above 99 collapse: 150 shows "99+", while 99 shows "99".
        if (it.count > 99) {
            "99+"
        } else {
            it.count.toString()
        }
    }

    /**
     * Paged loader that uses buyCount as its page counter. A fresh load asks for page 1, and a
     * load-more asks for buyCount + 1. buyCount advances only on success, so a failed load-more
     * repeats the same page next time. For example, buyCount 2 with isLoadMore true requests page
     * 3 and stores 3 if it succeeds.
     */
    fun loadGoodsInfo(ver: String?, isLoadMore: Boolean) {
        val liveData = goodsInfoData
        val loadType = LoadType.Background
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        // The loading UI runs as its own job so that handleResult can cancel it once the request
        // result is handled.
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            val page = if (isLoadMore) buyCount + 1 else 1
            val result = NetRepository.getService().getGoodsInfo(ver, page)
            if (result.isSuccess) {
                buyCount = page
            }
            handleResult(liveData, loadType, loadingJob, result)
        }
    }

    /**
     * Background load into roomData, which feeds the fallback branch of promotionText.
     */
    fun loadRoom(goodsGroupId: String) {
        val liveData = roomData
        val loadType = LoadType.Background
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            val result = NetRepository.getService().getRoomInfo2(goodsGroupId)
            handleResult(liveData, loadType, loadingJob, result)
        }
    }

    /**
     * Sends the selected spec for checkout and calls back with it only on success. handleResult
     * receives no LiveData, so the response data is not stored, but its error handling and loading
     * cancel still apply.
     */
    fun selectSku(
        selectedSku: SpecSelector,
        goodsGroupId: String,
        shopId: String,
        callback: (selectedSku: SpecSelector) -> Unit
    ) {
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            val response = NetRepository.getService().addCartToCheckout(shopId, goodsGroupId, selectedSku)
            // handleResult runs before the callback, so the loading job is already cancelled when
            // the callback fires.
            handleResult(null, loadType, loadingJob, response)
            if (response.isSuccess) {
                callback.invoke(selectedSku)
            }
        }
    }

    fun requestCanCoupon(reqBean: ReqCanCouponBean) {
        val liveData = canCouponData
        val loadType = LoadType.Background
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            val result = NetRepository.getService().canCoupon(reqBean)
            handleResult(liveData, loadType, loadingJob, result)
        }
    }

    /**
     * postValue lets the count be delivered from whatever thread runs the callback; each result is
     * wrapped in a new CarCountBean.
     */
    fun refreshCartCount() {
        ShopCartCountUtils.fetchCartCount {
            carCountData.postValue(CarCountBean(it))
        }
    }

    /**
     * Also started by a successful loadGoodsDetail; requestCoupon delegates here.
     */
    fun loadCoupons(goodsGroupId: String?, shopId: String) {
        val liveData = couponListData
        val loadType = LoadType.Background
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            val response = NetRepository.getService().queryCanAndReviceCouponList(shopId, goodsGroupId)
            handleResult(liveData, loadType, loadingJob, response)
        }
    }

    /**
     * Queries the specs for the group and posts the result into goodsDetailData, which drives the
     * detail-derived fields. The optional spec and goods ids are passed through as given,
     * including null.
     */
    fun loadGoodsDetail(
        goodsGroupId: String?,
        shopId: String,
        goodsSpecId: String? = null,
        goodsId: String? = null,
        isRefresh: Boolean = false,
        actMorePromotionFlag: Int
    ) {
        val liveData = goodsDetailData
        // isRefresh true maps to LoadType.Refresh and false maps to LoadType.Normal.
        val loadType = if (isRefresh) LoadType.Refresh else LoadType.Normal
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            val resultSpecs = NetRepository.getService().queryGoodsSpecs(
                shopId,
                goodsGroupId,
                goodsSpecId,
                goodsId,
                actMorePromotionFlag
            )
            handleResult(liveData, loadType, loadingJob, resultSpecs)
            // Chained after handleResult in the same coroutine, so a failed or login-expired
            // detail load never requests coupons.
            if (resultSpecs.isSuccess) {
                loadCoupons(goodsGroupId, shopId)
            }
        }
    }

    /**
     * Sends the current goodsDetailData value, which is null if no detail has loaded yet, together
     * with the chosen coupon ids.
     */
    fun requestCouponBuy(list: List<Int>) {
        val liveData = couponBuyData
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            val result = NetRepository.getService().queryCouponAndBuy(goodsDetailData.value, list)
            handleResult(liveData, loadType, loadingJob, result)
        }
    }

    /**
     * The returned text lands in shareTextData; createPoster delegates here after converting
     * goodsId to a string.
     */
    fun shareGoods(
        dailyPrice: Double?,
        goodsGroupId: String?,
        goodsGroupName: String?,
        goodsId: String?,
        goodsImageUrl: String?,
        goodsName: String?,
        goodsSpecId: String?,
        logoImageUrl: String?,
        marketPrice: Double?
    ) {
        val liveData = shareTextData
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            val result = NetRepository.getService().queryShareWebpageUrl(
                dailyPrice,
                goodsGroupId,
                goodsGroupName,
                goodsId,
                goodsImageUrl,
                goodsName,
                goodsSpecId,
                logoImageUrl,
                marketPrice
            )
            handleResult(liveData, loadType, loadingJob, result)
        }
    }

    /**
     * Reads the latest posted detail rather than any detail passed to a formatter, so it returns
     * null before the first successful load.
     */
    fun getSpecs(): List<GoodsSpec>? {
        return goodsDetailData.value?.goodsSpecList
    }

    private fun getColorSpecs(detail: GoodsDetail): List<String>? {
        // Specs are grouped by name and only the "颜色" group is returned; a missing spec list or a
        // missing group yields null.
        return detail.goodsSpecList?.let { groupSpecsByName(it) }?.get("颜色")?.toList()
    }

    /**
     * 保障文本
     */
    private fun getServiceText(goodsDetail: GoodsDetail): String {
        // Inside with, afterSale refers to organizationGoods: afterSale 0 gives
        // "7天无理由退货·优选好货·品质保障", and any other value gives just "优选好货·品质保障".
        return with(goodsDetail.organizationGoods) {
            StringBuilder().also {
                if (afterSale == 0) {
                    it.append("7天无理由退货·")
                }
                it.append("优选好货·品质保障")
            }.toString()
        }
    }

    /**
     * 商品是否可购买
     */
    private fun isUnavailable(goodsDetail: GoodsDetail): Boolean {
        return with(goodsDetail) {
            // Any shelfState other than 1 is unavailable at once. Otherwise the stock summed over
            // all specs must be positive and currentTime must lie within the sale window, both
            // boundaries included. For example, spec stocks 0 and 3 sum to 3.
            if (organizationGoods.shelfState != 1) {
                true
            } else {
                val totalStock = goodsDetail.goodsSpecList?.sumOf { it.totalStock }
                totalStock == null ||
                        totalStock <= 0 ||
                        goodsDetail.currentTime > organizationGoods.saleEndTime ||
                        goodsDetail.currentTime < organizationGoods.saleStartTime
            }
        }
    }

    /**
     * 商品是否在购买时间内
     */
    private fun isPriceInRange(goodsDetail: GoodsDetail): Boolean {
        return with(goodsDetail) {
            // Both bounds are strict: a currentTime equal to saleStartTime or saleEndTime counts
            // as outside, unlike in isUnavailable.
            organizationGoods.saleEndTime - currentTime > 0 && currentTime > organizationGoods.saleStartTime
        }
    }

    private fun getSpecPrice(goodsDetail: GoodsDetail): String {
        // Picks the spec whose id matches the organization goods' goodsSpecId; with no match both
        // prices are null and formatPrices returns "".
        val spec = goodsDetail.goodsSpecList?.firstOrNull {
            it.goodsSpecId == goodsDetail.organizationGoods.goodsSpecId
        }
        return PriceFormatUtils.formatPrices(spec?.marketPrice, spec?.dailyPrice)
    }

    /**
     * Formats the matching spec's market price and appends "起" when ifMultiplePrice is 1; it
     * returns null whenever the formatter yields null.
     */
    private fun formatSpecPrice(goodsDetail: GoodsDetail): String? {
        return with(goodsDetail) {
            val spec = goodsSpecList?.firstOrNull {
                it.goodsSpecId == organizationGoods.goodsSpecId
            }
            val marketPrice = PriceFormatUtils.formatTrimmedWithSymbol(spec?.marketPrice)
            if (ifMultiplePrice == 1) {
                if (marketPrice != null) {
                    "${marketPrice}起"
                } else {
                    null
                }
            } else {
                marketPrice
            }
        }
    }

    /**
     * 人气
     */
    private fun getPopularityText(goodsDetail: GoodsDetail): String {
        // The sales count is converted to text and inserted into the num_popularity string
        // resource.
        return AppContextHolder.getString(
            R.string.num_popularity,
            goodsDetail.organizationGoods.sales.toString()
        )
    }

    /**
     * 最低价
     */
    private fun getMinPriceText(goodsDetail: GoodsDetail): String {
        // Starts from the goods' dailyPrice and lowers it to the smallest spec dailyPrice. For
        // example, goods at 59.9 with specs at 49.9 and 69.9 give 49.9 before formatting. The
        // specs come from goodsDetailData.value through getSpecs, not from the argument.
        var price = goodsDetail.organizationGoods.dailyPrice

        getSpecs()?.forEach {
            if (it.dailyPrice < price) {
                price = it.dailyPrice
            }
        }
        // A null from the formatter becomes an empty string.
        return PriceFormatUtils.formatTrimmedTwoDecimals(price) ?: ""
    }

    private fun getDiscountTitle(goodsDetail: GoodsDetail): String {
        return when {
            // discountType 1 or 2 gives "满减", 3 or 4 gives "满折", and any other type also gives
            // "满减". Without a discount, a promotion gives "多件促销", and with neither the title is
            // "满减".
            goodsDetail.goodsGroup.actDiscount != null -> {
                when (goodsDetail.goodsGroup.actDiscount!!.discountType) {
                    1, 2 -> "满减"
                    3, 4 -> "满折"
                    else -> "满减"
                }
            }
            goodsDetail.promotion != null -> {
                "多件促销"
            }
            else -> { "满减" }
        }
    }

    //判斷是否有活动金额
    private fun hasPromotion(goodsDetail: GoodsDetail): Boolean {
        return when {
            // Any discount object counts, even with an empty rule; a promotion counts only with a
            // non-empty actMorePromotionId.
            goodsDetail.goodsGroup.actDiscount != null -> {
                true
            }

            goodsDetail.promotion?.actMorePromotionId?.isNotEmpty() == true -> {
                true
            }

            else -> {
                false
            }
        }
    }

    //滿減/多件促銷詳情
    private fun getPromotionDetail(goodsDetail: GoodsDetail): String {
        val discount = goodsDetail.goodsGroup.actDiscount
        val promotion = goodsDetail.promotion
        return when {
            // As in promotionText, an empty discountRule is skipped here instead of being split,
            // and the promotion branch is tried next.
            discount != null && !TextUtils.isEmpty(discount.discountRule) -> {
                // Splits the rule like promotionText does; the !! holds because the branch
                // condition already found the rule non-empty, and TextUtils.isEmpty treats null as
                // empty.
                val splitList = discount.discountRule!!.split(",")
                buildString {
                    splitList.forEach { s ->
                        val split = s.split(":")
                        if (split.size < 2) return@forEach
                        if (splitList.indexOf(s) != 0) {
                            append("·")
                        }
                        append(
                            getDiscountCond(
                                discount.discountType,
                                (split.get(0).toDouble()),
                                (split.get(1).toDouble())
                            )
                        )
                    }
                }
            }

            promotion != null -> {
                // Unlike promotionText, the deduction here goes through formatDiscount.
                promotion.amountLeast.toString() + "件" + PriceFormatUtils.formatDiscount(
                    promotion.deductionsPrice
                )
            }

            else -> {
                ""
            }
        }

    }

    /**
     * x is the threshold and y the amount. Types 1 and 2 build money or item thresholds with a
     * reduction. Types 3 and 4 build money or item thresholds with a rate from
     * formatDiscountValue: type 3 with y 8.5 ends in "8.5折", and y 8.0 ends in "8折". Unknown types
     * give an empty string.
     */
    private fun getDiscountCond(type: Int, x: Double, y: Double): String {
        return when (type) {
            1 -> {
                "满" + PriceFormatUtils.formatTrimmedTwoDecimals(x) + "元减" + PriceFormatUtils.formatTrimmedTwoDecimals(y)
            }

            2 -> {
                "满" + PriceFormatUtils.formatTrimmedTwoDecimals(x) + "件减" + PriceFormatUtils.formatTrimmedTwoDecimals(y)
            }

            3 -> {
                "满" + PriceFormatUtils.formatTrimmedTwoDecimals(x) + "元" + PriceFormatUtils.formatDiscountValue(y) + "折"
            }

            4 -> {
                "满" + PriceFormatUtils.formatTrimmedTwoDecimals(x) + "件" + PriceFormatUtils.formatDiscountValue(y) + "折"
            }

            else -> {
                ""
            }
        }
    }

//    ------------------------------------------LiveData回调方法-----------------------------------
    /**
     * 回调商品详情展示数据，包含活动、价格、人气、时间与商品名称
     */
    private inner class GoodsInfoObserver(private val liveData: MediatorLiveData<GoodsInfoShowBean>) :
        Observer<GoodsDetail> {
        /**
         * Fills goodsInfoShow through the call* wrappers; these return empty text or false only
         * for a null detail, and here they always get the item.
         */
        override fun onChanged(item: GoodsDetail) {
            goodsInfoShow.goodsNumber = item?.organizationGoods?.goodsNumber
            goodsInfoShow.actValue = callPromotionDetail(item!!)
            goodsInfoShow.actName = callDiscountTitle(item)
            goodsInfoShow.actResShow = callHasPromotion(item)
            goodsInfoShow.realPrice = callMinPriceText(item)
            goodsInfoShow.marketPrice = callFormatSpecPrice(item)
            goodsInfoShow.popular = callPopularityText(item)
            goodsInfoShow.discount = callSpecPrice(item)
            goodsInfoShow.currentTime = item.currentTime
            // saleEndTime becomes the countdown end; UserSession's lastActiveTime is used only
            // when organizationGoods is null.
            goodsInfoShow.endTime = item.organizationGoods?.saleEndTime
                ?: UserSession.getInstance().lastActiveTime
            // Uses the strict sale window of isPriceInRange.
            goodsInfoShow.isShowTime = callIsPriceInRange(item)
            goodsInfoShow.goodsName = item.organizationGoods?.goodsName
            goodsInfoShow.description = item.organizationGoods?.sellingPoint
            // The numeric flag becomes true only for 1.
            goodsInfoShow.ifMultiplePrice = item.ifMultiplePrice == 1
            liveData.postValue(goodsInfoShow)
        }
    }

    /**
     * 回调弹窗数据，包含包邮、规格、发货提醒与服务
     */
    private inner class GoodsDialogObserver(private val liveData: MediatorLiveData<GoodsDialogShowBean>) :
        Observer<GoodsDetail> {
        override fun onChanged(item: GoodsDetail) {
            // isFreePrice is true only when isFreeShipping equals 2.
            goodsDialogShow.isFreePrice = item!!.organizationGoods!!.isFreeShipping == 2
            // True when the goods is available, because callIsUnavailable negates isUnavailable.
            goodsDialogShow.isShowSpec = callIsUnavailable(item)
            goodsDialogShow.sendRemind = item.goodsGroup.suspensionNotice;
            goodsDialogShow.guarantee = callServiceText(item);
            // callColorSpecs returns a fresh mutable list, so appending "多个可选" leaves the detail's
            // data untouched; with no colours the list holds just that entry.
            val specList = callColorSpecs(item)
            specList?.add("多个可选")
            goodsDialogShow.allSpec = specList;
            // The list layout needs at least two real colours plus the appended entry and applies
            // only when isShowSpec is false; for example, colours 红 and 蓝 make size 3.
            if (!goodsDialogShow.isShowSpec && (specList?.size ?: 0) > 2) {
                goodsDialogShow.isShowListSpec = true
            }
            liveData.value = goodsDialogShow
        }
    }

    /**
     * 回调秒杀倒计时数据
     */
    private inner class GoodsCountdownObserver(private val liveData: MediatorLiveData<Boolean>) :
        Observer<GoodsDetail> {
        /**
         * diff is the time left before saleEndTime, in the same unit as currentTime; the 1000 * 60
         * factors below treat it as milliseconds.
         */
        override fun onChanged(item: GoodsDetail) {
            //回调倒计时信息
            val organizationGoods = item.organizationGoods!!
            //剩余时间
            val diff = organizationGoods.saleEndTime - item.currentTime
            // Shows the countdown only when less than 300 hours remain (1,080,000,000 ms, within
            // Int range), time has not run out, and the sale has started.
            val showCountdown = (diff < 1000 * 60 * 60 * 300
                    && diff > 0
                    && (item.currentTime > organizationGoods.saleStartTime))
            // 秒杀剩余百分比
            val baifenbi = 100 * diff / (1000f * 60 * 30)
            liveData.postValue(showCountdown)
            // baifenbi is the remaining time as a percentage of 30 minutes, in float math.
            // Dividing it by 8 and truncating gives the posted value: 15 minutes left (900000) is
            // 50 and posts 6, and 30 minutes left posts 12. This local maxBuyCount shadows the
            // property, which stays unchanged.
            var maxBuyCount = (baifenbi / 8).toInt()
            soonProgress.postValue(maxBuyCount)
        }
    }

    //     ------------------------------------------liveData方法-----------------------------------
    /**
     * goodsInfo的liveData回调
     */
    fun goodsInfoShowLiveData(): MediatorLiveData<GoodsInfoShowBean> {
        return goodsInfoShowLiveData.also {
            it.addSource(goodsDetailLiveData, GoodsInfoObserver(it))
        }
    }

    /**
     * goodsDialog的liveData回调
     */
    fun goodsDialogShowLiveData(): MediatorLiveData<GoodsDialogShowBean> {
        // Targets goodsDialogLiveData, a different mediator from goodsDialogShowLiveData.
        return goodsDialogLiveData.also {
            it.addSource(goodsDetailLiveData, GoodsDialogObserver(it))
        }
    }

    /**
     * 秒杀倒计时的liveData回调
     */
    fun speedKillLiveData(): MediatorLiveData<Boolean> {
        // Called from the soonOver initializer, which wires the countdown observer during
        // construction.
        return speedKillLiveData.also {
            it.addSource(goodsDetailLiveData, GoodsCountdownObserver(it))
        }
    }


    //    ------------------------------------------商品详情页使用的名字-----------------------------------
    val detailData: MutableLiveData<GoodsDetail> get() = goodsDetailData
    val detailResource: MutableLiveData<NetResult<GoodsDetail>> get() = goodsDetailResource
    val detailState: LiveData<NetResult<GoodsDetail>> get() = goodsDetailResource
    val goodsInfoShowBean: GoodsInfoShowBean get() = goodsInfoShow
    val goodsInfoShowData: MediatorLiveData<GoodsInfoShowBean> get() = goodsInfoShowLiveData
    val goodsDialogShowBean: GoodsDialogShowBean get() = goodsDialogShow
    val goodsDialogShowData: MediatorLiveData<GoodsDialogShowBean> get() = goodsDialogShowLiveData
    /**
     * Every URL is resolved through UrlUtils and the list is never empty, unlike imageList above,
     * which passes raw URLs and may emit null.
     */
    val bannerPics: LiveData<List<String>> = goodsDetailData.map { GoodsImageUrlMapper.apply(it) }
    val bannerImages: LiveData<List<String>> get() = bannerPics
    val specList: List<GoodsSpec>? get() = getSpecs()
    val clickEvent: ObservableField<View.OnClickListener> get() = clickListeners
    val bannerClick: ObservableField<OnBannerListener<String>> get() = bannerListener
    val cartCount: MutableLiveData<CarCountBean> get() = carCountData
    val couponList: MutableLiveData<CouponList> get() = couponListData
    val couponAndBuy: MutableLiveData<GetCouponAndBuyBean> get() = couponBuyData
    val couponReceived: MutableLiveData<Boolean> get() = flagData
    val posterPath: MutableLiveData<String> get() = shareTextData
    val goodsDetailHtml: LiveData<String> get() = imageAdjustContent
    val shopKnow: LiveData<String> get() = shoppingNotice
    val recommendGoods: MutableLiveData<GoodsInfoBean> get() = goodsInfoData
    val calculateRequest: ReqCanCouponBean get() = canCouponRequest
    val titleOpaque = MutableLiveData(false)
    val roomRefresh = MutableLiveData<Boolean>()
    /**
     * True while uiState holds LoadState.Loading and false for any other state.
     */
    val loadingState: LiveData<Boolean> = uiState.map { it is LoadState.Loading }
    /**
     * Declared before soonOver, so it already exists when the soonOver initializer wires the
     * countdown observer that posts here.
     */
    val soonProgress = MutableLiveData<Int>()
    val soonOver: LiveData<Boolean> = speedKillLiveData()

    fun loadRecommend(ver: String?, isLoadMore: Boolean) = loadGoodsInfo(ver, isLoadMore)

    fun requestCoupon(goodsGroupId: String?, shopId: String) = loadCoupons(goodsGroupId, shopId)

    fun onPageResume() = refreshCartCount()

    /**
     * 加入购物车（选中的规格与数量）
     */
    fun addCart(sku: SpecSelector, goodsGroupId: String, shopId: String, onSuccess: () -> Unit) {
        // The loading event runs as a UI job that AddToCartCoroutine cancels when it ends; the
        // request itself runs through launchOnIO.
        val loadingJob = launchOnUI {
            postEventCoroutine(LoadType.Normal, AppContextHolder.getString(AppConstants.LOADING_TEXT_RES))
        }
        launchOnIO {
            // sku is passed both as the spec sent to the server and as the value handed to
            // onSuccess; resultLiveData is null, so no LiveData stores the response.
            AddToCartCoroutine(this@GoodsDetailViewModel, null, LoadType.Normal, loadingJob, { onSuccess() }, sku, goodsGroupId, shopId, sku).run()
        }
    }

    /**
     * 领券购买：批量领取，结果进入 couponAndBuy 与 couponReceived
     */
    @Suppress("UNCHECKED_CAST")
    fun receiveCoupon(yxCouponIdList: List<Int>) {
        val loadingJob = launchOnUI {
            postEventCoroutine(LoadType.Normal, AppContextHolder.getString(AppConstants.LOADING_TEXT_RES))
        }
        // Coupon ids are converted to strings, and the typed couponBuyData is passed as
        // MutableLiveData<Any?>, which is the cast the suppression covers.
        launchOnIO {
            fetchCouponsCoroutine(
                couponBuyData as MutableLiveData<Any?>, LoadType.Normal, loadingJob, this@GoodsDetailViewModel,
                yxCouponIdList.map { it.toString() }.toMutableList()
            )
        }
    }

    /**
     * goodsId is accepted as any type and converted with toString; a null goodsId stays null.
     */
    fun createPoster(
        dailyPrice: Double?,
        goodsGroupId: String?,
        goodsGroupName: String?,
        goodsId: Any?,
        goodsImageUrl: String?,
        goodsName: String?,
        goodsSpecId: String?,
        logoImageUrl: String?,
        marketPrice: Double?
    ) = shareGoods(
        dailyPrice, goodsGroupId, goodsGroupName, goodsId?.toString(), goodsImageUrl, goodsName,
        goodsSpecId, logoImageUrl, marketPrice
    )

    /**
     * 结果统一处理：成功写入 liveData；-4/-10 登录失效回到登录页；450 不提示；其它提示错误。结束时取消加载任务。
     */
    private fun <T> handleResult(liveData: MutableLiveData<T>?, loadType: LoadType, loadingJob: Job, result: WgResult<T>) {
        when {
            result.isSuccess -> {
                // postValue lets this run from the request coroutine; the uiState notification is
                // moved to the UI launcher.
                liveData?.postValue(result.data)
                launchOnUI { ResultDataNotifier(this@GoodsDetailViewModel, result, loadType).run() }
            }
            // Clears the session, finishes every activity in ActivityStack, and resolves the
            // route's destination class through LogisticsCenter. It then cancels pending API calls
            // and starts the login screen from the application context, which Android requires to
            // carry FLAG_ACTIVITY_NEW_TASK.
            result.code == -4 || result.code == -10 -> {
                UserSession.getInstance().logout()
                ActivityStack.getInstance().finishAll()
                val postcard = ARouter.getInstance().build("/mine/loginActivity")
                LogisticsCenter.completion(postcard)
                val intent = Intent(AppContextHolder.context, postcard.destination)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                ApiManager.instance.cancelAll()
                AppContextHolder.context.startActivity(intent)
            }
            // Code 450 produces no data and no message; only the loading cancel below runs.
            result.code == 450 -> {
            }
            else -> launchOnUI { ResultMessageNotifier(this@GoodsDetailViewModel, result, loadType).run() }
        }
        // The caller's loading job is cancelled on every branch once the result is handled.
        loadingJob.cancel()
    }

    companion object {
        /**
         * Gives outside code access to the private buyCount; setting it changes the page that the
         * next load-more of loadGoodsInfo requests.
         */
        fun getBuyCount(viewModel: GoodsDetailViewModel): Int = viewModel.buyCount

        fun setBuyCount(viewModel: GoodsDetailViewModel, count: Int) {
            viewModel.buyCount = count
        }

        /**
         * 是否显示展示的数据
         * 请使用这个方法即可
         */
        inline fun <R> GoodsDetail?.ifShowDetail(blockTrue: (GoodsDetail?) -> R, blockFalse: (GoodsDetail?) -> R): R {
            // blockTrue receives the non-null receiver, so callers may use !! on its argument.
            return if (this != null)
                blockTrue.invoke(this)
            else
                blockFalse.invoke(this)
        }

        /**
         * 展示商品详情且存在子商品时，按子商品编号分组回调
         */
        inline fun <R> GoodsDetail?.ifShowSubGoods(blockTrue: (Map<String?, GoodsSpec?>) -> R,
                                                   blockFalse: (GoodsDetail?) -> R): R {
            val agentSubGoodsList = this?.goodsSpecList
            // Specs are keyed by goodsSpecId with associateBy, so specs sharing an id keep only
            // the last one; a null detail or a null spec list goes to blockFalse.
            return if (this != null && agentSubGoodsList != null)
                blockTrue.invoke(agentSubGoodsList.associateBy({ it.goodsSpecId }, { it }))
            else
                blockFalse.invoke(this)
        }
    }
    /**
     * Each call* wrapper runs its formatter only for a non-null detail and otherwise returns an
     * empty string or false; callIsUnavailable returns true instead.
     */
    private fun callMinPriceText(data: GoodsDetail?): String = data.ifShowDetail({ getMinPriceText(it!!) }) {
        ""
    }
    private fun callFormatSpecPrice(data: GoodsDetail?): String = data.ifShowDetail({ formatSpecPrice(it!!) ?: "" })  {
        ""
    }
    private fun callPopularityText(data: GoodsDetail?): String = data.ifShowDetail({
        getPopularityText(it!!)
    })  {
        ""
    }
    private fun callDiscountTitle(data: GoodsDetail?): String = data.ifShowDetail({ getDiscountTitle(it!!) })  {
        ""
    }
    private fun callPromotionDetail(data: GoodsDetail?): String = data.ifShowDetail({ getPromotionDetail(it!!) })  {
        ""
    }
    private fun callHasPromotion(data: GoodsDetail?): Boolean {
        return data.ifShowDetail({
            hasPromotion(it!!)
        }) { false }
    }
    private fun callIsPriceInRange(data: GoodsDetail?): Boolean = data.ifShowDetail({
        isPriceInRange(it!!)
    })  {
        false
    }

    private fun callServiceText(data: GoodsDetail?): String = data.ifShowDetail({ getServiceText(it!!) })  {
        ""
    }
    private fun callSpecPrice(data: GoodsDetail?): String = data.ifShowDetail({ getSpecPrice(it!!) })  {
        ""
    }
    /**
     * Returns the negation of isUnavailable, so true means available; a null detail also yields
     * true.
     */
    private fun callIsUnavailable(data: GoodsDetail?): Boolean = data.ifShowDetail({ !isUnavailable(it!!) }){
        true
    }
    /**
     * getColorSpecs runs only when the keyed map has a non-null first value. Its result is copied
     * so callers may append to it, and every other case yields an empty mutable list.
     */
    private fun callColorSpecs(data: GoodsDetail?): MutableList<String>? = data.ifShowSubGoods({ map ->
        map.values.firstOrNull()?.let { getColorSpecs(data!!)?.toMutableList() } ?: mutableListOf()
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
    /**
     * Non-Normal load types post nothing. For Normal, the Loading state appears only after one
     * second, and because delay is cancellable, cancelling the job earlier suppresses it.
     */
    suspend fun run() {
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
    /**
     * Same steps as DelayedPostCoroutine: only Normal loads post Loading, after a one-second
     * delay.
     */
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
    /**
     * Sets a Content state carrying the result data and the given load type.
     */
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
    /**
     * A Retrofit service for GoodsDetailApi is created on every run; the request sends spec.title
     * as goodsSpecId and specCount as quantity.
     */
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
                // On success the UI launcher sets a Content state, shows a toast, then calls
                // onSuccess with selectedSpec.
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
                // Follows the same login-expiry steps as handleResult.
                result.code == -4 || result.code == -10 -> {
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent =
                        Intent(AppContextHolder.context, postcard.destination).apply {
                            flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    ApiManager.instance.cancelAll()
                    AppContextHolder.context.startActivity(intent)
                }
                result.code == 450 -> {

                }
                else -> {
                    // Sets an Error state; the toast shows only for Normal loads, using the server
                    // message or the generic network error when there is none.
                    viewModel.launchOnUI {
                        //通过自定义的ViewState来回调不同的状态
                        viewModel.uiState.value = LoadState.Error(
                            result.code,
                            result.message,
                            loadType
                        )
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
            // Any exception, HTTP errors included, is logged under the WGHttp tag and becomes an
            // Error state with a null code.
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
        // Reached after both the handled path and the exception path, so the loading job passed in
        // from addCart is cancelled either way.
        job.cancel()
    }
}

/**
 * A null detail or an empty image list becomes a one-item list holding the string
 * "R.drawable.img_default", not a resource id.
 */
object GoodsImageUrlMapper : Function<GoodsDetail, List<String>> {
    override fun apply(detail: GoodsDetail?): List<String> {
        val urls = detail?.imageList?.map {
            UrlUtils.resolveUrl(it.imageUrl)
        }
        return if (urls.isNullOrEmpty()) listOf("R.drawable.img_default") else urls
    }
}

/**
 * Returns the detail's shoppingNotice, or null for a null detail.
 */
object GoodsIdMapper : Function<GoodsDetail, String> {
    override fun apply(detail: GoodsDetail?) : String? {
        return detail?.shoppingNotice
    }
}

/**
 * 折扣文案：日常价相对市场价的折数，如 "3.5折"；缺一个价格时为空
 */
fun PriceFormatUtils.formatPrices(marketPrice: Double?, dailyPrice: Double?): String {
    // A non-positive market price also returns "", which keeps the division defined. For example,
    // market 199 and daily 99 give 4.97…, which rounds to "5折".
    if (marketPrice == null || dailyPrice == null || marketPrice <= 0.0) return ""
    return formatDiscountValue(dailyPrice / marketPrice * 10) + "折"
}

/**
 * 折数：最多一位小数，去掉末尾的 0，如 8.0 为 "8"、8.5 为 "8.5"
 */
fun PriceFormatUtils.formatDiscountValue(value: Double): String =
    java.math.BigDecimal(value).setScale(1, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
