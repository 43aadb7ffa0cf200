package cn.teldatro.youxuanapp.common.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * 带默认空实现的 @see [TextWatcher]
 *
 */
interface EditableTextWatcher : TextWatcher {
    /**
     * 在text改变之前被调用
     */
    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * 在文本改变，的到Editable表示加入文字之后的最终文案
     */
    override fun afterTextChanged(text: Editable) {}
}
