/*
 * Abstract fragment base that lets one order fragment take over another fragment's root view.
 */
package cn.teldatro.youxuanapp.business.order.fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class OrderBaseFragment : Fragment() {

    private var rootView: View? = null

    open fun takeViewFrom(fragment: OrderBaseFragment) {
        (fragment.rootView ?: fragment.view)?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            rootView = view
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
