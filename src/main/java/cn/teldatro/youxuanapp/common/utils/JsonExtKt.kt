/*
 * Serializes a value with the shared Moshi instance, using its full generic type. A null result
 * becomes an empty string.
 */
package cn.teldatro.youxuanapp.common.utils

import com.google.gson.reflect.TypeToken

inline fun <reified T> T.toJson(): String {
    return MoshiHolder.moshi.adapter<T>(object : TypeToken<T>(){}.type).toJson(this) ?: ""
}
