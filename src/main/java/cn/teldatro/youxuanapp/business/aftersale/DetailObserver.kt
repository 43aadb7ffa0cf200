/*
 * Bridges the raw network result to detailLiveData, the source that all of the view model's detail
 * maps read from.
 */
package cn.teldatro.youxuanapp.business.aftersale

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.common.net.model.NetResult

/**
 * 售后详情数据观察者。
 * 将请求成功结果中的详情数据写入 [detailLiveData]。
 */
internal class DetailObserver(private val detailLiveData: MediatorLiveData<AfterSaleDetailBean>) :
    Observer<NetResult<AfterSaleDetailBean>> {
    override fun onChanged(netResult: NetResult<AfterSaleDetailBean>) {
        // Errors and a Success with null data are dropped, so the last detail stays shown.
        // setValue is fine here because MediatorLiveData calls source observers on the main
        // thread.
        when (netResult) {
            is NetResult.Success -> {
                netResult.data?.let {
                    detailLiveData.setValue(it)
                }
            }
            else -> {}
        }
    }

}
