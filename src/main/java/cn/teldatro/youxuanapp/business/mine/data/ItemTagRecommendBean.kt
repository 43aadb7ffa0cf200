/*
 * Shows the fixed item_tag_recommend layout. cover binds nothing, so the row looks the same at
 * every position.
 */
package cn.teldatro.youxuanapp.business.mine.data

import android.content.Context
import cn.teldatro.youxuanapp.R
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean

class ItemTagRecommendBean : BaseListPagerBean() {
    override fun getContentViewId(): Int {
        return R.layout.item_tag_recommend
    }

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {}
}
