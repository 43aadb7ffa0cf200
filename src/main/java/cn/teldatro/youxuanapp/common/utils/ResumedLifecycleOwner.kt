/*
 * A LifecycleOwner whose private registry is set to RESUMED at construction and never changed
 * afterwards, so lifecycle-aware observers attached to it stay active.
 */
package cn.teldatro.youxuanapp.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ResumedLifecycleOwner : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
