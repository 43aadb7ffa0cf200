/*
 * Pairs a type name with an integer order state in a data class.
 */
package cn.teldatro.youxuanapp.business.order.bean

data class OrderSeachBean(
    var type_name :String ,
    var orderCurrState :Int,
)
