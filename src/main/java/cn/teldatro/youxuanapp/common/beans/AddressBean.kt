package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonClass

/**
 * 用户地址
 * */
@JsonClass(generateAdapter = true)
class AddressBean(
    val addressList: List<Address>?
)
