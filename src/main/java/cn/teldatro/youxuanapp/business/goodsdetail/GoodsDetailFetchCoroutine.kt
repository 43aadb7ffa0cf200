/*
 * Loads goods detail for one shop, goods group, spec and goods id, and publishes the result to
 * three places: an optional LiveData, the base view model's uiState, and
 * goodsDetailViewModel.detailResource. On success, when the detail has no multi-promotion and no
 * group discount, it also starts two follow-up requests on goodsDetailViewModel: a coupon load and
 * a coupon-usability check. Those requests use the separate coupon shop and group ids, not the
 * detail ids. Session-expiry codes -4 and -10 send the user to the login screen. Other failures
 * write an Error to both uiState and detailResource. Cancellation is rethrown, and the other paths
 * end by cancelling the supplied Job.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqGoodsDetail
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber

class GoodsDetailFetchCoroutine(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any>?,
    private val loadType: LoadType,
    private val job: Job,
    private val goodsDetailViewModel: GoodsDetailViewModel,
    private val couponGoodsGroupId: String,
    private val couponShopId: String,
    private val detailShopId: String,
    private val detailGoodsGroupId: String,
    private val goodsSpecId: String,
    private val goodsId: String,
    private val actMorePromotionFlag: Int
) {
    suspend fun run() {
        val result: NetResult<WgResult<*>> = try {
            // ReqGoodsDetail receives only the detail* ids, goodsSpecId, goodsId and the promotion
            // flag. couponShopId and couponGoodsGroupId are used only after success.
            val response = ApiManager.getInstance().getRetrofit().create(GoodsDetailApi::class.java)
                .getGoodsDetail(
                    ReqGoodsDetail(
                        detailShopId,
                        detailGoodsGroupId,
                        goodsSpecId,
                        goodsId,
                        actMorePromotionFlag
                    )
                )
            if (response.isSuccess) {
                // liveData and detailResource receive response.data. The returned Success wraps
                // the whole response.
                liveData?.postValue(response.data)
                viewModel.launchOnUI {
                    viewModel.uiState.setValue(LoadState.Content(response.data, loadType))
                    val detail = response.data
                    // detailResource is set after uiState and before the coupon calls, all inside
                    // the same launchOnUI block.
                    goodsDetailViewModel.detailResource.setValue(
                        NetResult.Success(detail)
                    )
                    //更新优惠券
                    if (detail?.actMorePromotion == null && detail?.goodsGroup?.actDiscount == null) {
                        // Coupons load only when both actMorePromotion and goodsGroup.actDiscount
                        // are null. A detail with a non-null actDiscount therefore skips both
                        // calls. If detail itself is null, both safe-call chains give null, so the
                        // coupons are still requested.
                        goodsDetailViewModel.loadCoupons(
                            couponGoodsGroupId,
                            couponShopId
                        )
                        //优惠券能否被使用
                        goodsDetailViewModel.canCouponRequest.buyCount = 1
                        // canCouponRequest is a single object held by goodsDetailViewModel. Its
                        // fields are overwritten here and must all be set before requestCanCoupon
                        // reads it. buyCount is fixed at 1.
                        goodsDetailViewModel.canCouponRequest.goodsGroupId =
                            couponGoodsGroupId
                        // If organizationGoods or dailyPrice is null, an empty price is sent.
                        goodsDetailViewModel.canCouponRequest.goodsSpecPrice =
                            detail?.organizationGoods?.dailyPrice?.toString() ?: ""
                        // shopId comes from UserSession, not from couponShopId or detailShopId.
                        goodsDetailViewModel.canCouponRequest.shopId =
                            UserSession.shopId
                        // Example: if dailyPrice is 12.5, goodsSpecPrice is "12.5", buyCount is 1,
                        // goodsGroupId is couponGoodsGroupId, and shopId is the session's shop.
                        goodsDetailViewModel.requestCanCoupon(goodsDetailViewModel.canCouponRequest)
                    }

                }
                NetResult.Success(response)
            } else {
                when (response.code) {
                    -4, -10 -> {
                        // This branch performs the same logout, activity teardown and login
                        // redirect as the coupon fetch, and it leaves uiState and detailResource
                        // unchanged.
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(
                            AppContextHolder.getContext(),
                            postcard.destination
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    }
                    // no error state is posted for code 450
                    450 -> {

                    }
                    else -> {
                        viewModel.launchOnUI {
                            viewModel.uiState.setValue(
                                LoadState.Error(code =  response.code, message = response.message, loadType =  loadType)
                            )
                            // detailResource mirrors the uiState error with the same code and
                            // message, so observers of either one see the failure.
                            goodsDetailViewModel.detailResource.setValue(
                                NetResult.Error(code = response.code, message = response.message)
                            )
                        }
                    }
                }
                NetResult.Error(code = response.code, message = response.message)
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this earlier clause the next
            // handler would log it and show an Error state for a cancelled load.
            throw e
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            // Both states get a null code even for an HttpException. Its status code reaches only
            // the returned NetResult.Error.
            viewModel.launchOnUI {
                viewModel.uiState.setValue(LoadState.Error(code = null, message = e.message, loadType = loadType))
                goodsDetailViewModel.detailResource.setValue(NetResult.Error(code = null, message = e.message))
            }
            if (e is HttpException) {
                NetResult.Error(code = e.code(), message = e.message)
            } else {
                NetResult.Error(code = null, message = e.message)
            }
        }
        when (result) {
            is NetResult.Success -> result.data?.data
            is NetResult.Error -> {
                result.code
                result.message
            }
        }
        // Reached on every path except cancellation, because the try/catch turns any other
        // Exception into a result.
        job.cancel()
    }
}
