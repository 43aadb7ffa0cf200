/*
 * Card view that inflates group_view into itself, sets a drawable background and 12 dp padding on
 * every side, and fills its logo, name and end-time label from a GoodsGroup. The child views are
 * looked up by id on each setGroupData call rather than being cached.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.onsale.network.data.GoodsGroup
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.density.dp

class GroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    init {
        LayoutInflater.from(context).inflate(R.layout.group_view, this, true)
        setBackgroundResource(R.drawable.bg_16_white_59)
        val padding = 12.dp
        setPadding(padding, padding, padding, padding)
    }

    fun setGroupData(bean: GoodsGroup?) {
        // A null group leaves whatever the views showed before.
        if (bean == null) return
        ImageLoader.loadImage(context, bean.brandLogoThumb150, findViewById<ImageView>(ViewIds.ivLogo))
        findViewById<TextView>(ViewIds.tvName).apply {
            text = bean.groupName
        }
        findViewById<TextView>(ViewIds.tvLeftTime).apply {
            // Shows the sale end time as a date via DateUtils.formatMonthDayTime, not as a
            // countdown.
            text = DateUtils.formatMonthDayTime(bean.saleEndTime)
        }
    }
}
