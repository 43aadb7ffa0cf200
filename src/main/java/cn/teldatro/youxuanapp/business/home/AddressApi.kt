/*
 * Wraps the address and area endpoints as Retrofit suspend calls that post a map as the body and
 * return a WgResult, with top-level extension functions that build those maps. Most helpers add
 * the current shop id from UserSession. addressParams fills the shared add and update body and
 * drops null fields, while saveAddress and the map form of verifyIdCard pass maps the caller
 * built.
 */
package cn.teldatro.youxuanapp.business.home

import cn.teldatro.youxuanapp.business.address.data.IdCardBean
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.beans.AddressBean
import cn.teldatro.youxuanapp.common.beans.AreaListBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.UserSession
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Keeps Kotlin from emitting wildcard types such as Map<String, ? extends Object> in the Java
 * signatures, so Retrofit reflects on the plain parameter types.
 */
@JvmSuppressWildcards
interface AddressApi {
    @POST("/api/user/idcard/check")
    suspend fun checkIdCard(@Body map: Map<String, String>): WgResult<IdCardBean?>

    @POST("/api/user/address/add")
    suspend fun addAddress(@Body map: Map<String, Any>): WgResult<Any>

    @POST("/api/area/list")
    suspend fun listAreas(@Body map: Map<String, Int>): WgResult<AreaListBean?>

    @POST("/api/user/address/delete")
    suspend fun deleteAddress(@Body map: Map<String, Any?>): WgResult<Any>

    @POST("/api/user/address/update")
    suspend fun updateAddress(@Body map: Map<String, Any>): WgResult<Any>

    @POST("/api/user/address/default/set")
    suspend fun setDefaultAddress(@Body map: Map<String, String>): WgResult<Any?>

    @POST("/api/user/address/list")
    suspend fun listAddresses(@Body map: Map<String, String>): WgResult<AddressBean>
}

/*
 * The forms the address screens call, each one of the requests above with its map.
 */

private val shopId: String get() = UserSession.getInstance().loginBean?.shopId!!

/**
 * The fields an address is added or updated with.
 */
private fun addressParams(bean: Address?): Map<String, Any> = mapOf(
    "shopId" to shopId,
    "areaId" to bean?.areaId,
    "addressId" to bean?.addressId,
    "province" to bean?.province,
    "city" to bean?.city,
    "county" to bean?.county,
    "detail" to bean?.detail,
    "idCard" to bean?.idCard,
    "isDefault" to bean?.isDefault,
    "tel" to bean?.tel,
    "receiver" to bean?.receiver
).filterValues { it != null }.mapValues { it.value!! }

suspend fun AddressApi.getAreaList(parentId: Int) = listAreas(mapOf("parentId" to parentId))

suspend fun AddressApi.getAddressList() = listAddresses(mapOf("shopId" to shopId))

suspend fun AddressApi.submitAddress(bean: Address?) = addAddress(addressParams(bean))

/**
 * Differs from the member updateAddress only in parameter type, so the inner call resolves to the
 * member that takes a Map.
 */
suspend fun AddressApi.updateAddress(bean: Address?) = updateAddress(addressParams(bean))

/**
 * The body type allows null values, so a null addressId is passed on in the map rather than
 * dropped.
 */
suspend fun AddressApi.deleteAddress(addressId: String?) = deleteAddress(mapOf("shopId" to shopId, "addressId" to addressId))

/**
 * Entries with a null key or a null value are removed before the narrowing casts, so neither cast
 * can throw.
 */
suspend fun AddressApi.saveAddress(map: Map<out String?, Any?>) =
    addAddress(map.filter { it.key != null && it.value != null }.mapKeys { it.key!! }.mapValues { it.value!! })

suspend fun AddressApi.verifyIdCard(name: String, idCardNumber: String) =
    checkIdCard(mapOf("name" to name, "idCardNumber" to idCardNumber))

suspend fun AddressApi.verifyIdCard(map: Map<String, String>) = checkIdCard(map)
