/*
 * Holds one Moshi instance built with default settings, shared across the JSON helpers.
 */
package cn.teldatro.youxuanapp.common.utils

import com.squareup.moshi.Moshi

object MoshiHolder {
    val moshi : Moshi = Moshi.Builder().build()

}
