package cn.teldatro.youxuanapp.business.category.api

import cn.teldatro.youxuanapp.business.category.model.BrandList
import cn.teldatro.youxuanapp.business.category.model.CategoryList
import cn.teldatro.youxuanapp.business.category.model.CategoryPoster
import cn.teldatro.youxuanapp.common.net.model.WgResult

/**
 * 分类相关接口
 */
interface CategoryApi {
    /**
     * 获取分类列表
     */
    @n.b0.o_2("/api/category/list")
    suspend fun getCategoryList(
        @n.b0.a
        body: Map<String, String>,
    ): WgResult<CategoryList>

    /**
     * 获取品牌列表
     */
    @n.b0.o_2("/api/category/goods-group/list")
    suspend fun getBrandList(
        @n.b0.a
        body: Map<String, String>,
    ): WgResult<BrandList>

    /**
     * 获取分类海报数据
     */
    @n.b0.o_2("/api/category/get")
    suspend fun getCategoryPoster(
        @n.b0.a
        body: Map<String, String>,
    ): WgResult<CategoryPoster>
}
