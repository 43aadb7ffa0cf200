package cn.teldatro.youxuanapp.business.mine.bean

import cn.teldatro.youxuanapp.R

/**
 *功能描述:定义-列表无数据时的显示
 */
class CouponNoDataBean(
    var imageLogo: Int = R.drawable.common_ic_default_no_data,
    var msg: String = "暂无数据",
    var jump: String = "查看我的优惠券"
)
