/*
 * Fills a profile row with the portrait and nickname of the user field, which the host sets before
 * binding.
 */
package cn.teldatro.youxuanapp.business.mine.data

import android.content.Context
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean
import de.hdodenhof.circleimageview.CircleImageView

class ItemUserBean : BaseListPagerBean() {
    override fun getContentViewId(): Int {
        return R.layout.item_user
    }

    var user: User? = null


    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        val iv_avator = holder.getView(R.id.iv_avator) as CircleImageView?
        iv_avator?.let { ImageLoader.loadImage(context, user?.portraitUrl, it) }
        val name = user?.nickName
        // A null nickname leaves tv_name as previously set.
        name?.let { holder.setText(R.id.tv_name, it) }
    }
}
