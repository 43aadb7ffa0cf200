/*
 * Waits fifteen seconds, then cancels the given job as a timeout.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

private suspend fun couponBatchTimeout(couponBatchTimeout: Job) {
    delay(15000L)
    couponBatchTimeout.cancel()
}
