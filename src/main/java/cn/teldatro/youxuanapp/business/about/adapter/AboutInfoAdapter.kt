/*
 * Binds about entries to rows inflated from the about_item layout, showing each entry's title in
 * tv_name.
 */
package cn.teldatro.youxuanapp.business.about.adapter

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.about.bean.AboutInfolist
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AboutInfoAdapter :BaseQuickAdapter<AboutInfolist,BaseViewHolder>(R.layout.about_item){

    override fun convert(holder: BaseViewHolder, item: AboutInfolist) {
        // The entry's url is not used by this adapter.
        holder.setText(R.id.tv_name,item.title)
    }
}
