/*
 * Holds the input text, starting empty, and the send listener InputDialog installs for its bound
 * layout.
 */
package cn.teldatro.youxuanapp.live.dialog

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.base.BaseViewModel

class LiveDialogViewModel : BaseViewModel() {
    val text = MutableLiveData("")
    val sendClick = ObservableField<View.OnClickListener>()
}
