package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

//商品
@JsonClass(generateAdapter = true)
data class Goods (
    val dailyPrice: Double,    //日常价格
    val discount: Double,      //折扣
    val goodsDefaultImage: String?, //商品默认图片
    val goodsId: Int,              //商品id
    val goodsName: String?,         //商品名称
    val goodsNumber: String?,       //商品编号
    val goodsSpecId: List<Int>?,    //商品规格id列表
    val isLimitMarkup: Int,        //是否限制加价
    val lowestPrice: Double,       //最低价
    val marketPrice: Double,       //市场价格
    val sales: Int,                //销量
    val specInfo: String?,          //规格信息
    val supplyPrice: Double,       //供货价
    val totalStock: Int?               //总库存
)
