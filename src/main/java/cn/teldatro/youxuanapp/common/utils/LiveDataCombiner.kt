/*
 * Builds MediatorLiveData results that rerun a mapping function whenever any of two, three or four
 * sources emits, reading the other sources' current values at that moment. combine is the same
 * operation as combine2. combine2 and combine3 pass whatever the other sources hold, including
 * null before they have emitted, while combine2NonNull and combine4 emit only once every input is
 * non-null. As with any MediatorLiveData, sources are observed only while the result has an active
 * observer.
 */
package cn.teldatro.youxuanapp.common.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Contextually combine the data state of multiple LiveData
 */
object LiveDataCombiner {

    /**
     * Each of the three observers rebuilds the whole triple, so a change in any one source yields
     * one new value from mapFun.
     */
    fun <S, T, U, Y> combine3(
        first: LiveData<S>,
        second: LiveData<T>,
        third: LiveData<U>,
        mapFun: (S, T, U) -> Y
    ): LiveData<Y> {

        val mediator: MediatorLiveData<Y> = MediatorLiveData()

        // When first emits, second and third are read from their current values; a source that has
        // not yet emitted comes through as null because the cast is unchecked.
        mediator.addSource(first) { l1: S ->
            @Suppress("UNCHECKED_CAST")
            val o2 = second.value as T
            @Suppress("UNCHECKED_CAST")
            val o3 = third.value as U
            mediator.value = mapFun(l1, o2, o3)
        }

        mediator.addSource(second) { l2: T ->
            @Suppress("UNCHECKED_CAST")
            val o1 = first.value as S
            @Suppress("UNCHECKED_CAST")
            val o3 = third.value as U
            mediator.value = mapFun(o1, l2, o3)
        }

        mediator.addSource(third) { l3: U ->
            @Suppress("UNCHECKED_CAST")
            val o1 = first.value as S
            @Suppress("UNCHECKED_CAST")
            val o2 = second.value as T
            mediator.value = mapFun(o1, o2, l3)
        }

        return mediator
    }

    fun <S, T, Y> combine(first: LiveData<S>, second: LiveData<T>, mapFun: (S, T) -> Y): LiveData<Y> =
        combine2(first, second, mapFun)

    fun <S, T, Y> combine2(first: LiveData<S>, second: LiveData<T>, mapFun: (S, T) -> Y): LiveData<Y> {

        val result = MediatorLiveData<Y>()

        result.addSource(first) { l1 ->
            @Suppress("UNCHECKED_CAST")
            val o2 = second.value as T
            result.value = mapFun(l1, o2)
        }
        result.addSource(second) { l2 ->
            @Suppress("UNCHECKED_CAST")
            val o1 = first.value as S
            result.value = mapFun(o1, l2)
        }

        return result
    }


    /**
     * 参数不包含空
     */
    fun <S, T, Y> combine2NonNull(
        first: LiveData<S?>,
        second: LiveData<T?>,
        mapFun: (S, T) -> Y
    ): LiveData<Y> {

        val result = MediatorLiveData<Y>()

        // Example: first emits A while second is still unset, so nothing is emitted; when second
        // later emits B, mapFun(A, B) runs once from second's observer.
        result.addSource(first) { l1 ->
            val o2 = second.value
            if (l1 != null && o2 != null) {
                val mergeR = mapFun(l1, o2)
                result.value = mergeR
            }
        }
        result.addSource(second) { l2 ->
            val o1 = first.value
            if (o1 != null && l2 != null) {
                result.value = mapFun(o1, l2)
            }
        }

        return result
    }

    /**
     * 参数不包含空
     */
    fun <S, T, U, V, Y> combine4(
        first: LiveData<S>,
        second: LiveData<T>,
        third: LiveData<U>,
        fourth: LiveData<V>,
        mapFun: (S, T, U, V) -> Y
    ): LiveData<Y> {

        val result = MediatorLiveData<Y>()

        result.addSource(first) { l1 ->
            val o2 = second.value
            val o3 = third.value
            val o4 = fourth.value
            // A single null among the four inputs suppresses the emission, and the result keeps
            // its previous value, or none if it never emitted.
            if (l1 != null && o2 != null && o3 != null && o4 != null) {
                result.value = mapFun(l1, o2, o3, o4)
            }
        }

        result.addSource(second) { l2 ->
            val o1 = first.value
            val o3 = third.value
            val o4 = fourth.value
            if (o1 != null && l2 != null && o3 != null && o4 != null) {
                result.value = mapFun(o1, l2, o3, o4)
            }
        }

        result.addSource(third) { l3 ->
            val o1 = first.value
            val o2 = second.value
            val o4 = fourth.value
            if (o1 != null && o2 != null && l3 != null && o4 != null) {
                result.value = mapFun(o1, o2, l3, o4)
            }
        }

        result.addSource(fourth) { l4 ->
            val o1 = first.value
            val o2 = second.value
            val o3 = third.value
            if (o1 != null && o2 != null && o3 != null && l4 != null) {
                result.value = mapFun(o1, o2, o3, l4)
            }
        }

        return result
    }

}
