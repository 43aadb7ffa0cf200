/*
 * Returns the LiveData's current value cast to T, with no null check.
 */
package cn.teldatro.youxuanapp.common.utils

import androidx.lifecycle.LiveData

val <T> LiveData<T>.valueNotNull: T get() = valueNotNull()

fun <T> LiveData<T>.valueNotNull(): T {
    return this.value as T
}
