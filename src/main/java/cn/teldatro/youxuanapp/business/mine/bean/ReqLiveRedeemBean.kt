package cn.teldatro.youxuanapp.business.mine.bean

import cn.teldatro.youxuanapp.business.suggestion.bean.Image
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.squareup.moshi.JsonClass

//活动获奖
@JsonClass(generateAdapter = true)
data class ReqLiveRedeemBean (
    var address: String? = null,
    var area: String? = null,
    var consigneeName: String? = null,
    var consigneePhone: String? = null,
    var idCardNumber: String? = null,
    var images: List<Image>? = null,
    var phone: String? = null,
    var remark: String? = null,
    // Defaults to the shop of the logged-in user
    var shopId: String? = UserSession.getInstance().loginBean?.shopId,
    var ticketUserName: String? = null
)
