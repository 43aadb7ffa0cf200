/*
 * Caches child-view lookups under one root view by id, so repeated findView calls with the same id
 * reuse the first result; instances can be made only through the companion's create.
 */
package cn.teldatro.youxuanapp.common.dialog

import android.util.SparseArray
import android.view.View

open class ViewHolder private constructor(private val rootView: View) {

    companion object Factory {
        fun create(view: View): ViewHolder {
            return ViewHolder(view)
        }

        val factory: Factory get() = this
    }

    private val viewCache = SparseArray<View>()


    @Suppress("UNCHECKED_CAST")
    fun <T: View> findView(id: Int): T? {
        // A stored null reads back as absent, so an id not found under the root is searched again
        // on every call.
        var v = viewCache.get(id)
        if (v == null) {
            v = rootView.findViewById(id)
            viewCache.put(id, v)
        }
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // uses the value.
        return v as T?
    }


    fun getView(id: Int): View? = findView(id)

    fun setClickListener(id: Int, listener: View.OnClickListener?) {
        findView<View>(id)?.setOnClickListener(listener)
    }
}
