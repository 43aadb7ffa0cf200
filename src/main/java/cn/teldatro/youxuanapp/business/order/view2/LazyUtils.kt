package cn.teldatro.youxuanapp.business.order.view2

/**
 * 无锁线程的 延时加载
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
