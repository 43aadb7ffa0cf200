package cn.teldatro.youxuanapp.business.order.viewmodel

import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.business.order.bean.Goods
import cn.teldatro.youxuanapp.common.base.BaseViewModel

/**
 * 订单详情2
 */
class OrderDetailViewModel2 : BaseViewModel() {

    /**
     * 订单详情
     */
    val orderLiveData = MutableLiveData<DetailOrder>()

    /**
     * 商品信息
     */
    val goodsLiveData = MutableLiveData<Goods>()

    /**
     * 点击事件
     */
    val clickListener = ObservableField<View.OnClickListener>()

}
