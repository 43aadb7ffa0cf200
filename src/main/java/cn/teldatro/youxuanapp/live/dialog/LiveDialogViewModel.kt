package cn.teldatro.youxuanapp.live.dialog

import android.view.View
import androidx.databinding.i_2
import androidx.lifecycle.w
import cn.teldatro.youxuanapp.common.base.BaseViewModel

/**
 * Backs the input dialog's binding; text holds the draft.
 */
class LiveDialogViewModel : BaseViewModel() {
    val text = w("")
    val sendClick = i_2<View.OnClickListener>()
}
