package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.business.address.data.IdCardBean
import cn.teldatro.youxuanapp.common.beans.AddressBean
import cn.teldatro.youxuanapp.common.beans.AreaListBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body as a
import retrofit2.http.POST as o_2

/**
 * Every endpoint is a suspend function taking all its parameters as one map, so each must be
 * called from a coroutine. A nullable payload type means WgResult may carry no data.
 */
interface AddressApi {
    @o_2("/api/user/idcard/check")
    suspend fun checkIdCard(@a map: Map<String, String>): WgResult<IdCardBean?>

    @o_2("/api/user/address/add")
    suspend fun addAddress(@a map: Map<String, Any>): WgResult<Any>

    @o_2("/api/area/list")
    suspend fun listAreas(@a map: Map<String, Int>): WgResult<AreaListBean?>

    @o_2("/api/user/address/delete")
    suspend fun deleteAddress(@a map: Map<String, Any>): WgResult<Any>

    @o_2("/api/user/address/update")
    suspend fun updateAddress(@a map: Map<String, Any>): WgResult<Any>

    @o_2("/api/user/address/default/set")
    suspend fun setDefaultAddress(@a map: Map<String, String>): WgResult<Any?>

    @o_2("/api/user/address/list")
    suspend fun listAddresses(@a map: Map<String, String>): WgResult<AddressBean>
}
