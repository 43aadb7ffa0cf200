package cn.teldatro.youxuanapp.business.aftersale.bean

/**
 * Both titles default to empty strings, so it can be built without arguments.
 */
data class StatusTitle(
    //  文本 1
    var bigTitle: String = "",
    //  文本 2
    var smallTitle: String = ""
)
