/*
 * Holds a shop's disabled state, with an optional order origin and shop name.
 */
package cn.teldatro.youxuanapp.common.beans

data class ShopDisableBean(
  val isDisabled: Boolean,
  val fromOrder: Boolean = false,//是否来自订单
  val shopName: String? = null, //商铺名
) {

}
