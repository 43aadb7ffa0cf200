package cn.teldatro.youxuanapp.common.base

/**
 *
 * 加载类型
 */
enum class LoadType {
    Normal,     // 普通加载
    Background, // 后台加载
    Refresh,    // 刷新加载
    LoadMore    // 加载更多
}
