// Stand-in: the Transformations.map call form of lifecycle 2.5, kept for the callers here; lifecycle 2.6 offers it only as the LiveData.map extension.
package cn.teldatro.youxuanapp.moduleshop

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

object Transformations {
    fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)

    fun <X, Y> map(source: LiveData<X>, mapFunction: Function<X, Y>): LiveData<Y> = source.map { mapFunction.apply(it) }
}
