package cn.teldatro.youxuanapp.common.utils

inline fun <reified T> T.toJson(): String {
    // Because T is reified, the anonymous TypeToken subclass keeps generic arguments such as
    // List<Area>. A null result becomes an empty string.
    return MoshiHolder.moshi.d(object : TypeToken<T>(){}.type).toJson(this) ?: ""
}
