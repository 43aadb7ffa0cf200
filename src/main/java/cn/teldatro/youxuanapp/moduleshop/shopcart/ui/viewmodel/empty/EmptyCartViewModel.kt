/*
 * Declares the empty-cart view model, which holds one private LiveData and nothing else.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui.viewmodel.empty

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.view.base.ViewModelBase

/**
 * 空购物车ViewModel
 */
class EmptyCartViewModel : ViewModelBase() {
    private val emptyCartEvent = MutableLiveData<Any>()
}
