/*
 * Binds a sort and filter condition bar and lets the caller drive its selection state. cover
 * stores the bound ConditionBlackView and attaches mListener to it, so mListener must be set
 * before binding to take effect. setSelectStatus acts only on the stored view; before cover has
 * run the view is null and every call is a no-op.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import android.content.Context
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.widget.ConditionBlackView
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean

class ItemTermsBean : BaseListPagerBean() {

    override fun getContentViewId() = R.layout.item_term_bean

    /**
     * Holds the view from the latest bind only; rebinding into another holder replaces it.
     */
    private var conditionView: ConditionBlackView? = null

    var mListener: ConditionBlackView.OnConditionListener? = null

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        conditionView = holder.getView<ConditionBlackView>(R.id.cbv_condition)
        conditionView?.setOnConditonListener(mListener)
    }

    /**
     * Term 1 selects "all" and resets price and discount. Term 2 selects price and term 3 selects
     * discount; in both cases sortOrder 1 passes true and -1 passes false. Any other term, or a
     * sortOrder other than 1 or -1 for terms 2 and 3, leaves the view unchanged.
     */
    fun setSelectStatus(term: Int, sortOrder: Int) {
        when (term) {
            1 -> {
                conditionView?.selectAll()
                conditionView?.resetPrice()
                conditionView?.resetDiscount()
            }
            2 -> {
                when (sortOrder) {
                    -1 -> {
                        conditionView?.deselectAll()
                        conditionView?.selectPrice(false)
                        conditionView?.resetDiscount()
                    }
                    1 -> {
                        conditionView?.deselectAll()
                        conditionView?.selectPrice(true)
                        conditionView?.resetDiscount()
                    }
                }
            }
            3 -> {
                when (sortOrder) {
                    -1 -> {
                        conditionView?.deselectAll()
                        conditionView?.resetPrice()
                        conditionView?.selectDiscount(false)
                    }
                    1 -> {
                        conditionView?.deselectAll()
                        conditionView?.resetPrice()
                        conditionView?.selectDiscount(true)
                    }
                }
            }
        }
    }
}
