/*
 * Holds a two-line status heading whose texts both default to empty strings.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

data class StatusTitle(
    //  文本 1
    var title: String = "",
    //  文本 2
    var subtitle: String = ""
)
