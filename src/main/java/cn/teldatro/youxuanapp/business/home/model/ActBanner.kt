package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

/**
 * The generated adapter requires every field except actBannerPageUrl; JSON null or a missing key
 * for any other field fails parsing.
 */
@JsonClass(generateAdapter = true)
data class ActBanner(
    //活动ID
    val actDiscountId: Int,
    //创建时间
    val addTime: Long,
    //类型id
    val bannerId: Int,
    //名称
    val bannerName: String,
    //可用平台
    val channelsWay: String,
    //结束时间
    val endTime: Long,
    //商品组ID
    val goodsGroupId: Int,
    //分组ID
    val groupId: Int,
    //分组系统名
    val groupWay: String,
    //图片地址
    val imageUrl: String,
    //范围
    val scope: Int,
    //是否显示
    val showType: Int,
    //显示列表
    val showTypeIds: String,
    //排序
    val sortOrder: Int,
    //开始时间
    val startTime: Long,
    //状态
    val state: Int,
    //过度状态
    val transitionState: Int,
    val actBannerPageUrl: String?,
)
