/*
 * One GoodsService instance is shared through getService(). Each request method wraps its Retrofit
 * call in call(), which passes a result through unchanged. Any exception other than coroutine
 * cancellation is logged under the WGHttp tag and turned into a failed WgResult. All requests
 * except canCoupon go to GoodsDetailApi, while canCoupon uses the common ApiService. The shop id
 * comes from the caller, the goods detail or UserSession, depending on the method.
 */
package cn.teldatro.youxuanapp.common.net

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailApi
import cn.teldatro.youxuanapp.business.goodsdetail.model.GetCouponAndBuyBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsRoomBean
import cn.teldatro.youxuanapp.common.api.ApiService
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CouponList
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqAddToCart
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqCanCouponBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqCoupons
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqGoodsDetail
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * 商品详情的数据来源：getService() 给出详情页的各个请求，每个都以 WgResult 返回；请求抛出的异常
 * 变成 resultCode -1 的结果，由调用方按失败处理。
 */
object NetRepository {

    /**
     * This single instance is created when NetRepository is first touched and is returned by every
     * getService() call.
     */
    private val service = GoodsService()

    @JvmStatic
    fun getService(): GoodsService = service

    class GoodsService {

        /**
         * This is a getter, so each access calls retrofit.create again and uses whatever Retrofit
         * ApiManager.instance holds at that moment.
         */
        private val api: GoodsDetailApi
            get() = ApiManager.instance.retrofit.create(GoodsDetailApi::class.java)

        /**
         * The cast is unchecked because the failure result puts null in the data slot typed T.
         */
        @Suppress("UNCHECKED_CAST")
        private suspend fun <T> call(block: suspend () -> WgResult<T>): WgResult<T> = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            // The failure result has code -1, the exception's message and null data, even when T
            // is non-null. Callers must therefore check the code before reading data.
            WgResult(null, null, -1, e.message, null as T)
        }

        /**
         * 推荐会场，第 page 页
         */
        suspend fun getGoodsInfo(ver: String?, page: Int): WgResult<GoodsInfoBean> = call {
            // A null ver is sent as "" and the page goes as a string; for example, page 2 is sent
            // as "2".
            api.getRecommendGoods(mapOf("ver" to (ver ?: ""), "page" to page.toString()))
        }

        /**
         * 商品所在会场
         */
        suspend fun getRoomInfo2(goodsGroupId: String): WgResult<GoodsRoomBean> = call {
            // Both ids go through toInt. A non-numeric goodsGroupId or shop id throws
            // NumberFormatException inside the block, and call() turns that into a -1 result.
            api.getGoodsRoomList(mapOf("goodsGroupId" to goodsGroupId.toInt(), "shopId" to UserSession.getShopId().toInt()))
        }

        /**
         * 选中的规格与数量加入购物车
         */
        suspend fun addCartToCheckout(shopId: String, goodsGroupId: String, sku: SpecSelector): WgResult<Any?> = call {
            // The spec id sent is sku.title and the quantity is sku.specCount. The shop id comes
            // from the caller, not from UserSession.
            api.addToCart(ReqAddToCart(goodsGroupId = goodsGroupId, goodsSpecId = sku.title, quantity = sku.specCount, shopId = shopId))
        }

        /**
         * 当前规格能否用券购买
         */
        suspend fun canCoupon(req: ReqCanCouponBean): WgResult<CanCouponBean> = call {
            // A fresh ApiService proxy is created on each call, since this request is not part of
            // GoodsDetailApi.
            ApiManager.instance.retrofit.create(ApiService::class.java).checkCouponBuyable(req)
        }

        /**
         * 会场可领的优惠券
         */
        suspend fun queryCanAndReviceCouponList(shopId: String, goodsGroupId: String?): WgResult<CouponList> = call {
            api.receiveCoupons(ReqCoupons(shopId, goodsGroupId))
        }

        /**
         * 商品详情（含规格）
         */
        suspend fun queryGoodsSpecs(
            shopId: String,
            goodsGroupId: String?,
            goodsSpecId: String?,
            goodsId: String?,
            actMorePromotionFlag: Int
        ): WgResult<GoodsDetail> = call {
            // The arguments go into ReqGoodsDetail by position, so their order must match that
            // constructor's parameters.
            api.getGoodsDetail(ReqGoodsDetail(shopId, goodsGroupId, goodsSpecId, goodsId, actMorePromotionFlag))
        }

        /**
         * 领券购买：批量领取
         */
        suspend fun queryCouponAndBuy(detail: GoodsDetail?, yxCouponIdList: List<Int>): WgResult<GetCouponAndBuyBean> = call {
            // needJudgeHadCouponLogic is fixed at "1". The shop id is the detail's shop when
            // present and the session's otherwise, so a null detail or shop still sends one.
            api.batchReceiveCoupons(
                mapOf("needJudgeHadCouponLogic" to "1"),
                mapOf("yxCouponIdList" to yxCouponIdList, "shopId" to (detail?.shop?.shopId ?: UserSession.getShopId()))
            )
        }

        /**
         * 商品分享海报，返回海报图片地址
         */
        suspend fun queryShareWebpageUrl(
            dailyPrice: Double?,
            goodsGroupId: String?,
            goodsGroupName: String?,
            goodsId: String?,
            goodsImageUrl: String?,
            goodsName: String?,
            goodsSpecId: String?,
            logoImageUrl: String?,
            marketPrice: Double?
        ): WgResult<String> = call {
            // Every parameter goes into the map even when null. The shop id always comes from
            // UserSession.
            val result = api.createGoodsPoster(
                mapOf(
                    "dailyPrice" to dailyPrice, "goodsGroupId" to goodsGroupId, "goodsGroupName" to goodsGroupName,
                    "goodsId" to goodsId, "goodsImageUrl" to goodsImageUrl, "goodsName" to goodsName,
                    "goodsSpecId" to goodsSpecId, "logoImageUrl" to logoImageUrl, "marketPrice" to marketPrice,
                    "shopId" to UserSession.getShopId()
                )
            )
            // The result is rebuilt with result, count, code and message kept, and data replaced
            // by shareImagePath. That path becomes "" when data or the path is null, so a
            // successful code can still carry an empty path.
            WgResult(result.result, result.count, result.code, result.message, result.data?.shareImagePath ?: "")
        }
    }
}
