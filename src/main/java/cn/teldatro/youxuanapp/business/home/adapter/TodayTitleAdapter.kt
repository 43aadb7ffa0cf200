/*
 * Lists TimeTitle entries in a two-layout typed adapter, choosing type 1 when hourTitle is empty
 * and type 0 otherwise.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.model.TimeTitle

class TodayTitleAdapter(info: List<TimeTitle>) : com.eltalor.commonrv.adapter.BindTypeAdapter<TimeTitle>(info, intArrayOf(R.layout.item_today_title,R.layout.home_item_image), intArrayOf(31,15)) {

    override fun getItemType(position: Int, data: TimeTitle): Int {
        return if (data.hourTitle.isEmpty()){
            1
        } else 0
    }

}
