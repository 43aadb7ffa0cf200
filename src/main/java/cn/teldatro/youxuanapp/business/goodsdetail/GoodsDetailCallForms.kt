/*
 * Top-level extensions that give the goods detail code getter-style access to BaseViewModel and
 * ApiManager, and that wrap the BaseViewModel notify calls as coroutine blocks to launch later.
 * The remaining extensions read bean fields under the names that code expects. None of these
 * properties holds state: each getter reads the underlying field on every access, and the two var
 * extensions write straight through to isJump and isSoonOver.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.business.goodsdetail.model.CouponInfo
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDetailRemindBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsGroupGoodsList
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsInfoShowBean
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CouponList
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsGroup
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsSpec
import cn.teldatro.youxuanapp.common.beans.goodsdetail.Image
import cn.teldatro.youxuanapp.common.beans.goodsdetail.OrganizationGoods
import cn.teldatro.youxuanapp.common.beans.goodsdetail.Promotion
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import cn.teldatro.youxuanapp.common.beans.Image as ShareImage
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.net.model.WgResult
import kotlinx.coroutines.CoroutineScope

/**
 * The forms in which this package calls its helpers: Java-style getters, and the notify
 * coroutines as classes handed to launchOnUI.
 */
fun BaseViewModel.getUiState() = uiState

/**
 * A function form of ApiManager's retrofit property, for call sites that use getter syntax.
 */
fun ApiManager.getRetrofit() = retrofit

/**
 * Returns a block without running it: notifySuccessCoroutine is called only when the block is
 * launched, with result and loadType captured now. The cast to WgResult<Any?> is unchecked and
 * erased, so it cannot fail on the type argument.
 */
@Suppress("UNCHECKED_CAST")
fun NotifySuccessCoroutine(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType
): suspend CoroutineScope.() -> Unit = { viewModel.notifySuccessCoroutine(result as WgResult<Any?>, loadType) }

/**
 * Deferred in the same way as the success form; notifyFailureCoroutine runs only once the block is
 * launched.
 */
@Suppress("UNCHECKED_CAST")
fun NotifyFailureCoroutine(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType
): suspend CoroutineScope.() -> Unit = { viewModel.notifyFailureCoroutine(result as WgResult<Any?>, loadType) }

/**
 * No cast is needed because the exception type already matches notifyExceptionCoroutine.
 */
fun NotifyExceptionCoroutine(
    viewModel: BaseViewModel,
    exception: Exception,
    loadType: LoadType
): suspend CoroutineScope.() -> Unit = { viewModel.notifyExceptionCoroutine(exception, loadType) }

// The names the goods detail page reads the beans and the chosen spec by.

/** 选中规格的单价、划线价、数量和规格 id */
val SpecSelector.price: Double get() = minPrice

val SpecSelector.marketPrice: Double get() = maxPrice

/**
 * The chosen count; it sits alongside price and marketPrice for the page's price lines.
 */
val SpecSelector.buyCount: Int get() = specCount

val SpecSelector.specId: String get() = title

/** 规格名（颜色）与规格值（尺寸） */
val GoodsSpec.specName: String get() = specOne ?: ""

/**
 * Like specName, a missing value reads as an empty string, never null.
 */
val GoodsSpec.specValue: String get() = specTwo ?: ""

/** 任选活动：件数、价格、id */
val Promotion.pieceCount: Int get() = actRuleAmount

val Promotion.promotionPrice: Double get() = actRuleCash

val Promotion.promotionId: String get() = actMorePromotionId

/** 商品大图与限购件数 */
val GoodsDetail.images: List<Image>? get() = imageList

/**
 * Stays nullable, so a detail without this count yields null.
 */
val GoodsDetail.actLimitNum: Int? get() = countGoodsRestriction

val Image.url: String get() = imageUrl

/** 商品价、7 天无理由（afterSale 0 为支持）、品牌（名称、id、图） */
val OrganizationGoods.price: Double get() = dailyPrice

val OrganizationGoods.returnFlag: Int get() = afterSale

val OrganizationGoods.marketId: String? get() = brandName

val OrganizationGoods.yxMallId: String get() = brandId

/**
 * Nullable, like marketId.
 */
val OrganizationGoods.mallName: String? get() = brandImageUrl

/** 单个商品的限购件数：商品上没有这一项 */
val OrganizationGoods.limitNum: Int? get() = null

/** 会场展示名 */
val GoodsGroup.groupShowId: String? get() = groupName

/** 会场 logo 与会场大图 */
val GoodsGroupGoodsList.logo: String get() = brandLogoUrl

val GoodsGroupGoodsList.detailImage: String get() = brandImgUrl

val CouponList.list: List<Coupon>? get() = receiveCouponList

/** 领到的券（用户券 id） */
val CouponInfo.couponId: Int? get() = userYxCouponId

/** 分享图的文案 */
val ShareImage.title: String? get() = forwardDocument

/**
 * Nullable; callers handle a group with no id.
 */
val OrgGoodsGroup.groupId: String? get() = goodsGroupId

/**
 * The getter reads isJump each time, so a change made through either name shows in both.
 */
var GoodsDetailRemindBean.jump: Boolean
    get() = isJump
    set(value) {
        // Writes the bean's own field; the extension adds no backing storage.
        isJump = value
    }

/**
 * Reads and writes isSoonOver on the bean.
 */
var GoodsInfoShowBean.soonOver: Boolean
    get() = isSoonOver
    set(value) {
        // The assignment lands directly on the bean's isSoonOver.
        isSoonOver = value
    }
