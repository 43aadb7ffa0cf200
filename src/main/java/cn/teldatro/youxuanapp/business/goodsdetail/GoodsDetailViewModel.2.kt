package cn.teldatro.youxuanapp.business.goodsdetail

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.goodsdetail.model.GetCouponAndBuyBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDialogShowBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsInfoShowBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsRoomBean
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CouponList
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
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
import cn.teldatro.youxuanapp.common.view.spec.groupSpecsByName
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import com.youth.banner.listener.OnBannerListener

class GoodsDetailViewModel : BaseViewModel() {
    private var buyCount = 1
    var canCouponRequest: ReqCanCouponBean = ReqCanCouponBean()
        private set
    val goodsInfoShow = GoodsInfoShowBean()
    val goodsDialogShow = GoodsDialogShowBean()
    val roomData = MutableLiveData<GoodsRoomBean>()
    val canCouponData = MutableLiveData<CanCouponBean>()

    //标记
    val flagData = MutableLiveData<Boolean>()
    val colorData = MutableLiveData<Int>()
    val backgroundData = MutableLiveData<Drawable>()
    val couponBuyData = MutableLiveData<GetCouponAndBuyBean>()
    val goodsInfoData = MutableLiveData<GoodsInfoBean>()
    val goodsDetailResource = MutableLiveData<NetResult<GoodsDetail>>()
    val goodsDetailData = MutableLiveData<GoodsDetail>()
    val couponListData = MutableLiveData<CouponList>()
    val shareTextData = MutableLiveData<String>()

    val clickListeners = ObservableField<View.OnClickListener>()
    val shoppingNotice: LiveData<String> = Transformations.map(goodsDetailData) { it?.shoppingNotice }

    val organizationGoodsLiveData: LiveData<OrganizationGoods> =
        Transformations.map(goodsDetailData) { it?.organizationGoods }
    val imageListData = MutableLiveData<List<String>>()

    /**
     * 商品详情里的html
     */
    val imageAdjustContent: LiveData<String> = Transformations.map(organizationGoodsLiveData) {
        val parseHtml = HtmlUtils.parseHtml(it?.information)
        imageListData.value =
            HtmlUtils.wrapHtmlContent(parseHtml)
        HtmlUtils.bindImageClick(
            parseHtml, "imageListener", "showWebImages"
        )

    }


    val goodsInfoShowLiveData = MediatorLiveData<GoodsInfoShowBean>().apply {
        addSource(goodsDetailData) { detail ->
            if (detail == null) return@addSource
            // The same goodsInfoShow instance is changed in place and set again, so every emission
            // hands observers the same object.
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
    val goodsDialogShowLiveData = MediatorLiveData<GoodsDialogShowBean>().apply {
        addSource(goodsDetailData) { detail ->
            if (detail == null) return@addSource
            // The same goodsDialogShow instance is changed in place and set again on each detail
            // update.
            goodsDialogShow.apply {
                price = getSpecPrice(detail)
                minPrice = getMinPriceText(detail)
                colorSpecs = getColorSpecs(detail)
                unavailable = isUnavailable(detail)
            }
            value = goodsDialogShow
        }
    }

    /**
     * 商品大图
     */
    val imageList: LiveData<List<String>> = Transformations.map(goodsDetailData) {
        // The detail's own image list wins. The organization goods images are used only when it is
        // null or empty.
        val imageList = if (!it?.goodsImageList.isNullOrEmpty()) {
            it?.goodsImageList?.map { image ->
                image.goodsImageUrl
            }
        } else {
            it?.organizationGoods?.goodsImageList?.map { image ->
                image.goodsImageUrl
            }
        }
        imageList
    }

    //优惠活动文字展示
    val promotionText: LiveData<String> =
        LiveDataCombiner.combine3(roomData, goodsDetailData, couponListData) { room, detail, couponListBean ->
            val sb = StringBuffer()
            if (detail?.goodsGroup?.actDiscount != null) {
                val split = detail.goodsGroup?.actDiscount?.discountRule?.split(",")
                split?.forEach { s ->
                    val subTitle = s.split(":")
                    if (split.indexOf(s) != 0) {
                        sb.append("·")
                    }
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
                sb.append(detail.promotion?.amountLeast)
                sb.append("件")
                sb.append(PriceFormatUtils.formatTrimmedTwoDecimals(detail.promotion?.deductionsPrice))
                colorData.value = (ResourceUtils.getColor(R.color.colorFF445E))
                backgroundData.value = (ResourceUtils.getDrawable(R.drawable.radius_180_bg_ffebee))
            } else if (!couponListBean?.receiveCouponList.isNullOrEmpty()) {
                couponListBean?.receiveCouponList?.forEach { couponItem ->
                    if (couponListBean.receiveCouponList?.indexOf(couponItem) != 0) {
                        sb.append("·")
                    }
                    sb.append(couponItem.description)
                }
                colorData.value = (ResourceUtils.getColor(R.color.colorFF445E))
                backgroundData.value = (ResourceUtils.getDrawable(R.drawable.radius_180_bg_ffebee))

            } else {
                sb.append(
                    room?.goodsGroupGoodsList?.goodsSimples.toString() + "单品"
                )
                if (room?.goodsGroupGoodsList != null && room.goodsGroupGoodsList!!.groupName.length > 0) {
                    sb.append("·")
                    // Commas in groupName become the same middle dot used to separate the other
                    // entries.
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
        addSource(goodsDetailData) { detail ->
            if (detail == null) return@addSource
            value = isPriceInRange(detail)
        }
    }

    /**
     * 最大购买数
     */
    val maxBuyCount = MutableLiveData<Int>(100)

    val buyableFlag: LiveData<Boolean> = Transformations.map(goodsDetailData) {
        // Only shelfState 1 and 3 count as buyable. Every other value, including a missing detail,
        // gives false.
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

    val carCountData = MutableLiveData<CarCountBean>()

    val hasCartGoods: LiveData<Boolean> =
        Transformations.map(carCountData) {
            // carCountData is only ever set with a CarCountBean, so it is not null here.
            it.count > 0
        }

    val cartCountText: LiveData<String> = Transformations.map(carCountData) {
        // Counts above 99 are capped for display. For example, 100 shows as "99+".
        if (it.count > 99) {
            "99+"
        } else {
            it.count.toString()
        }
    }

    fun loadGoodsInfo(ver: String?, isLoadMore: Boolean) {
        val liveData = goodsInfoData
        val loadType = LoadType.Background
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            // buyCount holds the last page loaded, not a quantity. A load-more asks for the next
            // page and a plain load restarts at 1. For example, after pages 1 and 2 it asks for 3.
            val page = if (isLoadMore) buyCount + 1 else 1
            val result = NetRepository.getService().getGoodsInfo(ver, page)
            // The counter only advances when the request succeeds, so a failed load-more asks for
            // the same page again next time.
            if (result.isSuccess) {
                buyCount = page
            }
            handleResult(liveData, loadType, loadingJob, result)
        }
    }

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
            handleResult(null, loadType, loadingJob, response)
            // The callback runs only on success, after handleResult has dealt with the loading
            // state. Nothing is posted to a LiveData here.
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

    fun refreshCartCount() {
        ShopCartCountUtils.fetchCartCount {
            // postValue is used because the count callback may run off the main thread.
            carCountData.postValue(CarCountBean(it))
        }
    }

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

    fun loadGoodsDetail(
        goodsGroupId: String?,
        shopId: String,
        goodsSpecId: String? = null,
        goodsId: String? = null,
        isRefresh: Boolean = false,
        actMorePromotionFlag: Int
    ) {
        val liveData = goodsDetailData
        // isRefresh true maps to LoadType.Normal and false maps to LoadType.Refresh.
        val loadType = if (isRefresh) LoadType.Normal else LoadType.Refresh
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
            // Coupons are fetched only after the spec request succeeds. Their result feeds
            // promotionText through couponListData.
            handleResult(liveData, loadType, loadingJob, resultSpecs)
            if (resultSpecs.isSuccess) {
                loadCoupons(goodsGroupId, shopId)
            }
        }
    }

    fun requestCouponBuy(list: List<Int>) {
        val liveData = couponBuyData
        val loadType = LoadType.Normal
        val loadingText = AppContextHolder.getString(AppConstants.LOADING_TEXT_RES)
        val loadingJob = launchLoading {
            showLoading(loadType, loadingText)
        }
        launchRequest {
            // This sends whatever detail is loaded at call time, which is null before
            // loadGoodsDetail has succeeded.
            val result = NetRepository.getService().queryCouponAndBuy(goodsDetailData.value, list)
            handleResult(liveData, loadType, loadingJob, result)
        }
    }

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

    fun getSpecs(): List<GoodsSpec>? {
        return goodsDetailData.value?.goodsSpecList
    }

    private fun getColorSpecs(detail: GoodsDetail): List<String>? {
        // Only the spec group named "颜色" is used. If that group is absent, the result is null.
        return detail.goodsSpecList?.let { groupSpecsByName(it) }?.get("颜色")?.toList()
    }

    /**
     * 保障文本
     */
    private fun getServiceText(goodsDetail: GoodsDetail): String {
        return with(goodsDetail.organizationGoods) {
            StringBuilder().also {
                // The return-policy text is prefixed only when afterSale is 0. The quality line is
                // always present.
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
            if (organizationGoods.shelfState == 1) {
                true
            } else {
                // A null spec list leaves totalStock null, which counts as out of stock just like
                // a sum of 0. Both sale-window bounds are compared strictly.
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
            // Both bounds are exclusive, so at exactly saleStartTime or saleEndTime this is false.
            organizationGoods.saleEndTime - currentTime > 0 && currentTime > organizationGoods.saleStartTime
        }
    }

    private fun getSpecPrice(goodsDetail: GoodsDetail): String {
        // The shown spec is the one whose id matches organizationGoods.goodsSpecId. With no match,
        // both prices passed on are null.
        val spec = goodsDetail.goodsSpecList?.firstOrNull {
            it.goodsSpecId == goodsDetail.organizationGoods.goodsSpecId
        }
        return PriceFormatUtils.formatPrices(spec?.marketPrice, spec?.dailyPrice)
    }

    private fun formatSpecPrice(goodsDetail: GoodsDetail): String? {
        return with(goodsDetail) {
            val spec = goodsSpecList?.firstOrNull {
                it.goodsSpecId == organizationGoods.goodsSpecId
            }
            val marketPrice = PriceFormatUtils.formatTrimmedWithSymbol(spec?.marketPrice)
            // The "起" suffix marks a starting price when ifMultiplePrice is 1. A null price stays
            // null rather than gaining the suffix.
            if (ifMultiplePrice == 1) {
                if (marketPrice != null) {
                    "$marketPrice起"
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
        return AppContextHolder.getString(
            R.string.num_popularity,
            goodsDetail.organizationGoods.sales.toString()
        )
    }

    /**
     * 最低价
     */
    private fun getMinPriceText(goodsDetail: GoodsDetail): String {
        // This starts from the organization daily price and lowers it to any cheaper spec. For
        // example, 12.5 with specs at 10 and 15 gives 10.
        var price = goodsDetail.organizationGoods.dailyPrice

        // This reads goodsDetailData.value rather than the parameter. It is called from the
        // goodsDetailData observer, where the two are the same object.
        getSpecs()?.forEach {
            if (it.dailyPrice < price) {
                price = it.dailyPrice
            }
        }
        return PriceFormatUtils.formatTrimmedTwoDecimals(price)
    }

    private fun getDiscountTitle(goodsDetail: GoodsDetail): String {
        return when {
            goodsDetail.goodsGroup.actDiscount != null -> {
                // Types 1 and 2 are amount or count thresholds with a reduction, and types 3 and 4
                // are thresholds with a discount rate. Unknown types fall back to 满减.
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
            goodsDetail.goodsGroup.actDiscount != null -> {
                true
            }

            // A promotion whose actMorePromotionId is null or empty does not count as an activity.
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
            // Unlike promotionText, an empty discountRule is skipped here instead of being split,
            // and the promotion branch is tried next.
            discount != null && !TextUtils.isEmpty(discount.discountRule) -> {
                val splitList = discount.discountRule!!.split(",")
                buildString {
                    splitList.forEach { s ->
                        val split = s.split(":")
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
     * type picks the unit of x (元 for 1 and 3, 件 for 2 and 4) and whether y is a reduction (1, 2)
     * or a discount rate (3, 4). Any other type gives an empty string, which still gets a
     * separator from the caller.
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
}
