package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

/**
 * 说明：直播活动信息
 */
@JsonClass(generateAdapter = true)
data class ActLive(
    //热卖活动id
    val actLiveId: Int?,
    //直播活动二级标题
    val actLiveSubtopicUsr: String?,
    //直播活动标题
    val actLiveTitleOrg: String?,
    //直播活动名称
    val actLiveTitleUsr: String?,
    //热卖活动开始时间
    val activityBeginTime: Long = 0,
    //热卖活动结束时间
    val activityEndTime: Long = 0,
    //主播id
    val anchorId: Int?,
    //主播名称
    val anchorNickName: String?,
    //领券中心落地页
    val couponCenterUrl: String?,
    //预计开播时间
    val expectStartTime: Long = 0,
    //商品分组id
    val goodsGroupId: Int?,
    //商品分组名称
    val goodsGroupName: String?,
    //活动初始化预约人数
    val initialSubNum: Int = 0,
    //是否直播
    val isLive: Int = 2,
    //是否可预约
    val isSubscribe: Int = 0,
    //开播时间
    val liveBeginTime: Long? = 0,
    //结束时间
    val liveEndTime: Long? = 0,
    //直播LOGO
    val liveLogo: String?,
    //直播广场海报
    val liveSquarePoster: String?,
    //直播类型
    val liveType: Int = 0,
    //活动赚钱图片
    val makeMoneyImage: String?,
    //活动赚钱规则说明
    val makeMoneyRuleExplain: String?,
    //落地页模版海报
    val pagePosterUrl: String?,
    //直播拉流地址
    val pullUrl: String?,
    //作用范围
    val scope: Int = 0,
    //营销直播专场海报
    val selectionPagePoster: String?,
    //分享海报
    val sharePosterUrl: String?,
    //活动分享图片
    val shareImage: String?,
    //分享文案
    val shareText: String?,
    //跳转地址
    val skipUrl: String?,
    //副标题
    val subtitle: String?
)
