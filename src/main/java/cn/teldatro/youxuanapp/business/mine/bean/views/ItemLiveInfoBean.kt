/*
 * Binds the ticket holder name and phone fields of a redeem form to a ReqLiveRedeemBean, copying
 * every text change into it.
 */
package cn.teldatro.youxuanapp.business.mine.bean.views

import android.content.Context
import android.widget.EditText
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.ReqLiveRedeemBean
import cn.teldatro.youxuanapp.common.utils.EditableTextWatcher
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean

class ItemLiveInfoBean(val reqLiveBean: ReqLiveRedeemBean) : BaseListPagerBean() {

    override fun getContentViewId(): Int =
        R.layout.item_live_redeem_info

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {

        // Watchers from an earlier bind are removed before setText, so refilling the fields does
        // not push values into another item's bean.
        val nameView = holder.getView(R.id.etName) as EditText?
        val phoneView = holder.getView(R.id.etPhone) as EditText?
        (nameView?.getTag(R.id.etName) as? EditableTextWatcher)?.let { nameView?.removeTextChangedListener(it) }
        (phoneView?.getTag(R.id.etPhone) as? EditableTextWatcher)?.let { phoneView?.removeTextChangedListener(it) }

        holder.setText(R.id.etName, reqLiveBean.ticketUserName)
        holder.setText(R.id.etPhone, reqLiveBean.phone)

        val nameWatcher = object : EditableTextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                reqLiveBean.ticketUserName = s.toString()
            }
        }
        nameView?.addTextChangedListener(nameWatcher)
        // The watcher is stored under the view's own id as its tag key. The next bind finds it
        // there and removes it, so watchers do not pile up on a recycled view.
        nameView?.setTag(R.id.etName, nameWatcher)

        val phoneWatcher = object : EditableTextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                reqLiveBean.phone = s.toString()
            }
        }
        phoneView?.addTextChangedListener(phoneWatcher)
        phoneView?.setTag(R.id.etPhone, phoneWatcher)

    }
}
