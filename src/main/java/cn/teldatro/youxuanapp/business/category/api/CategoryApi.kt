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
    @retrofit2.http.POST("/api/category/list")
    suspend fun getCategoryList(
        @retrofit2.http.Body
        body: Map<String, String>,
    ): WgResult<CategoryList>

    /**
     * 获取品牌列表
     */
    @retrofit2.http.POST("/api/category/goods-group/list")
    suspend fun getBrandList(
        @retrofit2.http.Body
        body: Map<String, String>,
    ): WgResult<BrandList>

    /**
     * 获取分类海报数据
     */
    @retrofit2.http.POST("/api/category/get")
    suspend fun getCategoryPoster(
        @retrofit2.http.Body
        body: Map<String, String>,
    ): WgResult<CategoryPoster>
}
