/*
 * LiveData that delivers each setValue once to every observer. Each caller's observer is wrapped
 * in an ObserverWrapper kept in observers. setValue marks all wrappers pending before dispatching,
 * and a wrapper forwards a value only while pending, then clears the flag. So the current value is
 * not replayed when an observer resubscribes or its lifecycle restarts, because no new setValue
 * has marked it.
 */
package cn.teldatro.youxuanapp.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MutableLiveData<T?>() {
    /**
     * Maps each caller's observer to its wrapper, so observing the same observer twice reuses one
     * wrapper and one pending flag.
     */
    private val observers: MutableMap<Observer<in T>, ObserverWrapper<T>?> = LinkedHashMap()

    private class ObserverWrapper<T>(private val observer: Observer<in T?>) : Observer<T?> {
        private var pending = false

        /** 标记有新数据更新  */
        fun markPending() {
            pending = true
        }

        override fun onChanged(t: T?) {
            if (pending) {
                observer.onChanged(t)
                pending = false
            }
        }
    }

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T?>
    ) {
        var invoker = observers[observer]
        if (invoker == null) {
            invoker = ObserverWrapper(observer)
            observers[observer] = invoker
        }
        super.observe(owner, invoker)
    }

    override fun observeForever(observer: Observer<in T?>) {
        var invoker = observers[observer]
        if (invoker == null) {
            invoker = ObserverWrapper(observer)
            observers[observer] = invoker
        }
        super.observeForever(invoker)
    }

    override fun removeObserver(observer: Observer<in T?>) {
        // A wrapper can arrive here because LiveData removes the registered wrapper itself when
        // its owner is destroyed; its map entry is then found by value.
        if (observer is ObserverWrapper<*>) {
            val iterator = observers.entries.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().value == observer) {
                    iterator.remove()
                }
            }
            super.removeObserver(observer)
            return
        }
        val invoker = observers.remove(observer)
        if (null != invoker) {
            super.removeObserver(invoker)
        }
    }

    /**
     * A value set before any observer registers marks nothing, so an observer added later never
     * receives it.
     */
    override fun setValue(value: T?) {
        for (ObserverWrapper in observers.values) {
            ObserverWrapper?.markPending()
        }
        super.setValue(value)
    }

    override fun getValue(): T? {
        return super.getValue()
    }
}
