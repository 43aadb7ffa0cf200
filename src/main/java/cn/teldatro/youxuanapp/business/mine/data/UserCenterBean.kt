/*
 * Carries eight nullable Int counters read and written by UserCenterBeanJsonAdapter; a count
 * absent from the JSON stays null rather than becoming zero.
 */
package cn.teldatro.youxuanapp.business.mine.data

import com.squareup.moshi.JsonClass

 @JsonClass(generateAdapter = true)
          data class UserCenterBean(
                      val couponCount: Int?,
                      val inviteCodeCount: Int?,
                      val isInviteCode: Int?,
                      val refundCount: Int?,
                      val shopIngOrderCount: Int?,
                      val unDeliveryOrderCount: Int?,
                      val unDispatchCount: Int?,
                      val unPaidOrderCount: Int?
                  )
