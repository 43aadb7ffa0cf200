/*
 * One shared Moshi instance, built without any custom adapters.
 */
package cn.teldatro.youxuanapp.common.utils

import com.squareup.moshi.Moshi

object MoshiProvider {
    // 单例 Moshi 对象，可直接在任何地方使用
    val moshi: Moshi = Moshi.Builder()
        .build()
}
