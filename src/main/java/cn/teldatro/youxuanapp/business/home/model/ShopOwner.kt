/*
 * Holds a shop's name, description, view count and user, and returns the name either whole or
 * shortened.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopOwner(

    //店铺名称
    val shopName: String,
    //店铺描述
    val shopRemark: String?,
    //浏览数量
    var shopViewer: Int = 0,
    val user: User
){
    fun getName(): String = shopName

    /**
     * A ten-character name returns its first six characters plus "...", nine characters in all.
     */
    fun getShortShopName(): String {
        return if(shopName.length>6){
            shopName.substring(0,6)+"..."
        }else{
            shopName
        }
    }
}
