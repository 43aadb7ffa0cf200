/*
 * Exposes a string passed to setText as read-only LiveData, backed by a SingleLiveEvent that holds
 * the latest value.
 */
package cn.teldatro.youxuanapp.business.mine.couponcenter

import androidx.lifecycle.LiveData

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.utils.SingleLiveEvent

class TextViewModel : BaseViewModel() {


    private val mutableText = SingleLiveEvent<String>()
    val text: LiveData<String> = mutableText as LiveData<String>

    fun setText(text: String) {
        this.mutableText.value = text
    }

}
