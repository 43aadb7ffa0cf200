/*
 * Abstract d0 base whose TAG holds the concrete subclass's simple name.
 */
package cn.teldatro.youxuanapp.common.viewmodel

import androidx.lifecycle.d0
import i.a.a.b.a

abstract class AbstractViewModel : d0() {
    protected val TAG: String = javaClass.simpleName
    private val holder: a by lazy { a() }
}
