/*
 * Forwards order details from successful network results into a MediatorLiveData. Errors and
 * successes with null data are ignored, so the target keeps its last value.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.business.order.bean.OrderDetailBean
import cn.teldatro.youxuanapp.common.net.model.NetResult

/**
 * 把成功结果中的订单详情转给目标数据
 */
class OrderDetailObserver(private val target: MediatorLiveData<OrderDetailBean>) : Observer<NetResult<OrderDetailBean>> {
    /**
     * postValue allows this to be called off the main thread; the target gets the value on the
     * main thread later.
     */
    override fun onChanged(result: NetResult<OrderDetailBean>) {
        if (result is NetResult.Success<OrderDetailBean>) {
            result.data?.apply {
                target.postValue(this)
            }
        }
    }
}
