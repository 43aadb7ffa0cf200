/*
 * Name and count of one privilege entry. The name selects its tap action.
 */
package cn.teldatro.youxuanapp.business.mine.data

open class PrivilegeData(val name: String, val count: Int)
