package cn.teldatro.youxuanapp.common.utils

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * The lifecycle 2.x call form Transformations.map / switchMap(source, ...): lifecycle 2.6 keeps
 * these only as Kotlin extension functions, which Kotlin callers cannot reach through the class.
 */
object Transformations {

    @Suppress("UNCHECKED_CAST")
    fun <X, Y> map(source: LiveData<X>, mapFunction: (X) -> Y?): LiveData<Y> = source.map(mapFunction) as LiveData<Y>

    fun <X, Y> map(source: LiveData<X>, mapFunction: Function<X, Y>): LiveData<Y> =
        source.map { mapFunction.apply(it) }

    fun <X, Y> switchMap(source: LiveData<X>, switchMapFunction: (X) -> LiveData<Y>?): LiveData<Y> =
        source.switchMap(switchMapFunction)
}
