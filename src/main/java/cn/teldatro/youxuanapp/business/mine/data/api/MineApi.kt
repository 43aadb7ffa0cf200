/*
 * Declares the Retrofit endpoints for the personal-center area. They cover the user center and
 * account info, help-center problems, after-sale lists, and the equity center with its history and
 * donation. They also cover the coupon center, the user's own coupons, give records and share
 * info, customer-service staff and read status, and live redemption tickets. Every method is a
 * suspend POST, so callers must invoke it from a coroutine, and every response is wrapped in
 * WgResult. All but one send a Map<String, String> as the request body; addLiveTicket sends a
 * ReqLiveRedeemBean and expects an untyped WgResult<Any>.
 */
package cn.teldatro.youxuanapp.business.mine.data.api

import cn.teldatro.youxuanapp.business.customer.bean.ReadStatusListBean
import cn.teldatro.youxuanapp.business.mine.bean.AfterSaleBean
import cn.teldatro.youxuanapp.business.mine.bean.CouponCenterListBean
import cn.teldatro.youxuanapp.business.mine.bean.MyCouponBean
import cn.teldatro.youxuanapp.business.mine.bean.ProblemDetail
import cn.teldatro.youxuanapp.business.mine.bean.ReqLiveRedeemBean
import cn.teldatro.youxuanapp.business.mine.bean.SendCouponBean
import cn.teldatro.youxuanapp.business.mine.bean.SendRecordBean
import cn.teldatro.youxuanapp.business.mine.bean.ServiceCenterBean
import cn.teldatro.youxuanapp.business.mine.bean.ServiceCustomerBean
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityCenterBean
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityDonateBean
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityHistoryBean
import cn.teldatro.youxuanapp.business.mine.data.UserCenterBean
import cn.teldatro.youxuanapp.business.mine.data.UserInfoBean
import cn.teldatro.youxuanapp.common.net.model.WgResult

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations, so the interface holds no state and
 * calls share nothing between them. Each path starts with a slash, so Retrofit resolves it against
 * the host of the base URL and drops any path segment that the base URL carries. The map bodies
 * accept only string values, so numeric fields such as page numbers or ids must be turned into
 * text before the call.
 */
interface MineApi {
    /**
     * 个人中心-获取
     */
    @POST("/api/user/center/get")
    suspend fun getUserCenter(@Body item: Map<String, String>): WgResult<UserCenterBean>

    /**
     *   常见问题
     */
    @POST("/api/customer-service/help-center/common-problem")
    suspend fun getCommonProblem(@Body item: Map<String, String>): WgResult<ServiceCenterBean>

    /**
     * 常见问题详情
     */
    @POST("/api/customer-service/help-center/common-problem/detail")
    suspend fun getProblemDetail(@Body item: Map<String, String>): WgResult<ProblemDetail>

    /**
     * 常见问题列表
     */
    @POST("/api/customer-service/help-center/common-problem/list")
    suspend fun getProblemList(@Body item: Map<String, String>): WgResult<ServiceCenterBean>

    /**
     * 售后列表
     */
    @POST("/api/after-sale/list")
    suspend fun getAfterSaleList(@Body item: Map<String, String>): WgResult<AfterSaleBean>
    /**
     *权益中心
     *
     */
    @POST("/api/equity/center/list")
    suspend fun getEquityCenterList(@Body item: Map<String, String>): WgResult<List<EquityCenterBean>>

    /**
     * 权益 获取历史列表
     *
     */
    @POST("/api/equity/history/list")
    suspend fun getEquityHistoryList(@Body item: Map<String, String>): WgResult<EquityHistoryBean>

    /**
     * 权益 捐赠
     *
     */
    @POST("/api/equity/donate")
    suspend fun donateEquity(@Body item: Map<String, String>): WgResult<EquityDonateBean>

    /**
     *账号信息
     *
     */
    @POST("/api/user/info/get")
    suspend fun getUserInfo(@Body item: Map<String, String>): WgResult<UserInfoBean>


    /**
     * 客服列表
     */
    @POST("/api/customer-service/support/staffs")
    suspend fun getServiceStaffs(@Body item: Map<String, String>): WgResult<ServiceCustomerBean>

    /**
     * 领取优惠券中心
     *
     */
     @POST("/api/coupon/center/list")
     suspend fun getCouponCenterList(@Body item: Map<String, String>): WgResult<CouponCenterListBean>

    /**
     * 我的优惠券列表
     *
     */
    @POST("/api/coupon/mycoupon/list")
    suspend fun getMyCouponList(@Body item: Map<String, String>): WgResult<MyCouponBean>


    /**
     * 发放记录
     *
     */
    @POST("/api/coupon/give-record/list")
    suspend fun getCouponGiveRecordList(@Body item: Map<String, String>): WgResult<SendRecordBean>


    /**
     * 咨询状态
     */
    @POST("/api/customer-service/service-record/read-status")
    suspend fun getReadStatus(@Body item: Map<String, String>): WgResult<ReadStatusListBean>

    /**
     * 获得分享优惠券信息
     */
    @POST("/api/coupon/share/info")
    suspend fun getCouponShareInfo(@Body item: Map<String, String>): WgResult<SendCouponBean>

    /**
     * 发布直播兑换咨询
     *
     */
    @POST("/api/customer-service/live/ticket/add")
    suspend fun addLiveTicket(@Body reqBean: ReqLiveRedeemBean): WgResult<Any>
}
