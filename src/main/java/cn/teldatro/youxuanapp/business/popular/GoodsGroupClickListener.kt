/*
 * Callback that receives the goods group a user tapped in a popular list.
 */
package cn.teldatro.youxuanapp.business.popular

import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup

/**
 * 热门商品主推接口
 */
interface GoodsGroupClickListener {

    fun onGoodsGroupClick(good: OrgGoodsGroup)

}
