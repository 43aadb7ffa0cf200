/*
 * View model holding a single observable flag, visible, which starts as true and is exposed
 * through getVisible.
 */
package cn.teldatro.youxuanapp.business

import androidx.databinding.ObservableField
import cn.teldatro.youxuanapp.common.base.BaseViewModel

class MainViewModel : BaseViewModel() {
    private val visible = ObservableField(true)

    fun getVisible(): ObservableField<Boolean> = visible
}
