/*
 * Holds one user record as parsed from JSON by Moshi, with every property nullable so that a key
 * absent from or null in the payload leaves that property null instead of failing the parse. Being
 * a data class, it gets value-based equals, hashCode, copy and componentN functions over all its
 * properties in declaration order.
 */
package cn.teldatro.youxuanapp.business.mine.data

import com.squareup.moshi.JsonClass

 /**
  * With generateAdapter set, Moshi's code generator emits a UserJsonAdapter in this package that
  * matches properties to JSON keys by their exact names, so renaming a property changes the key it
  * reads and writes. Constructor order fixes the componentN numbering, so reordering parameters
  * breaks any destructuring caller.
  */
 @JsonClass(generateAdapter = true)
           data class User(
                                  val addTime: Long?,
                                  val areaId: Int?,
                                  val checkTime: Long?,
                                  val clerkId: Int?,
                                  val clerkName: String?,
                                  val consumedGoldAmount: Int?,
                                  val dingdingId: String?,
                                  val email: String?,
                                  val freezeGoldAmount: Int?,
                                  val gcateId: Int?,
                                  val idCard: String?,
                                  val inviteCode: String?,
                                  val lastLogin: Long?,
                                  val loginState: Int?,
                                  val loginTimes: Long?,
                                  val nickName: String?,
                                  val openId: String?,
                                  val organizationName: String?,
                                  val organizationState: Int?,
                                  val organizationType: Int?,
                                  val parentOrganizationId: Int?,
                                  val password: String?,
                                  val phoneMob: String?,
                                  val portraitUrl: String?,
                                  val qqId: String?,
                                  val refuseReason: String?,
                                  val sessionKey: String?,
                                  val shopId: Int?,
                                  val state: Int?,
                                  val totalGoldAmount: Int?,
                                  val type: Int?,
                                  val usableGoldAmount: Int?,
                                  val userId: Int?,
                                  val userName: String?,
                                  val userState: Int?,
                                  val wechatId: String?,
                                  val weixinUserName: String?
                              )
