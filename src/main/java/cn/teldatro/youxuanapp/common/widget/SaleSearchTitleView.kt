/*
 * Title bar that inflates sale_search_titel_view into itself, starts on the colorFF445E
 * background, and sends clicks from its back, search and share views to one handler. Back closes
 * the hosting Activity, while share and search only show short toasts.
 */
package cn.teldatro.youxuanapp.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.common.utils.ToastHelper

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class SaleSearchTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        LayoutInflater.from(context).inflate(R.layout.sale_search_titel_view, this, true)
        setBackgroundColor(resources.getColor(R.color.colorFF445E))

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.llSearch).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ivShare).setOnClickListener(this)
    }

    fun setRedBackground(useRed:Boolean){
        if(useRed){
            // true restores the starting colorFF445E background; false switches to colorF0F0F0.
            setBackgroundColor(resources.getColor(R.color.colorFF445E))
        }else{
            setBackgroundColor(resources.getColor(R.color.colorF0F0F0))
        }
    }

    @Instrumented
    override fun onClick(v: View) {
        // The click is reported to VdsAgent before it is dispatched by id.
        VdsAgent.onClick(this, v)
        when(v.id){
            // The view's context must be an Activity; any other context makes this cast throw a
            // ClassCastException.
            R.id.ivBack ->{
                (context as Activity).finish()
            }
            R.id.ivShare -> {
                ToastHelper.showShort("分享")
            }
            R.id.llSearch ->{
                ToastHelper.showShort("跳转搜索页面")
            }
        }
    }
}
