/*
 * RecyclerView that falls back to a vertical LinearLayoutManager when its attributes set none.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that lists vertically when its layout gives no layoutManager.
 */
open class BaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // The RecyclerView constructor has already created any layoutManager named in XML, so the
        // default is used only without one.
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
    }
}
