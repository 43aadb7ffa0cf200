/*
 * Request body whose fields all have defaults; timeStamp is read from the clock each time an
 * instance is built without one.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqHomeTitleBean(
        val groupId: Int = 2,
        val userId: String = "12345678",
        val sortField: Int = 1,
        val versionCode: Int = 54,
        val timeStamp: Long =  System.currentTimeMillis(),
)
