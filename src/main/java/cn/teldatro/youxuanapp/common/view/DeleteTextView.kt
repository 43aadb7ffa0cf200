/*
 * Text view whose text is drawn struck through: the constructor adds the strike-through flag while
 * keeping any paint flags already set.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DeleteTextView : AppCompatTextView{
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        paintFlags = (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
    }
}
