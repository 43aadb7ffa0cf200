/*
 * Maps a GoodsDetail to its organizationGoods, passing a null source through as null, in the
 * androidx Function form used by LiveData transformations.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.OrganizationGoods

internal object OrganizationGoodsMapper : Function<GoodsDetail, OrganizationGoods> {
    override fun apply(source: GoodsDetail?): OrganizationGoods? {
        return source?.organizationGoods
    }

}
