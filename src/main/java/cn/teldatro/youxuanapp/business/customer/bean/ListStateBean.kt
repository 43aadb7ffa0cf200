package cn.teldatro.youxuanapp.business.customer.bean

/**
 * Describe:tab
 */
data class ListStateBean(
        var name: String = "",//名称
        var state: Int = 0,//状态
        var unReadNum: Int? = 0//未读数
)
