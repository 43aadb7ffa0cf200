/*
 * Binds a form row for consignee details to a shared ReqLiveRedeemBean and writes typed text
 * straight back into it. Each bind first detaches the watchers stored as view tags by the previous
 * bind, then refills the fields from the bean, then attaches fresh watchers and tags them so the
 * next bind can remove them. The area field is not typed: tapping the area view opens an address
 * picker on the activity, and its callback joins the chosen area names into the bean and shows
 * them in the row.
 */
package cn.teldatro.youxuanapp.business.mine.bean.views

import android.content.Context
import android.view.View
import android.widget.EditText
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.ReqLiveRedeemBean
import cn.teldatro.youxuanapp.business.mine.ui.activity.LiveRedeemActivity
import cn.teldatro.youxuanapp.common.beans.AreaListBean
import cn.teldatro.youxuanapp.common.callback.AreaListCallback
import cn.teldatro.youxuanapp.common.ui.fragment.AddressSelectDialogFragment
import cn.teldatro.youxuanapp.common.utils.EditableTextWatcher
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean

class ItemLiveGetBean(
    val activity: LiveRedeemActivity,
    val reqLiveBean: ReqLiveRedeemBean
) : BaseListPagerBean() {

    override fun getContentViewId(): Int =
        R.layout.item_live_get

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {

        // The views are refilled from the bean on each bind, so text typed earlier reappears when
        // the row is bound again. The watchers of an earlier bind are removed first.
        for (id in listOf(R.id.etGetName, R.id.etGetPhone, R.id.etIdCard, R.id.etGetAddress, R.id.etGetRemark)) {
            (holder.getView(id) as EditText?)?.let { view -> (view.getTag(id) as? EditableTextWatcher)?.let { view.removeTextChangedListener(it) } }
        }
        // This runs after the old watchers are removed and before the new ones are added.
        // Otherwise an earlier watcher, possibly bound to another item's bean, would copy these
        // values into that bean.
        holder.setText(R.id.etGetName, reqLiveBean.consigneeName)
        holder.setText(R.id.etGetPhone, reqLiveBean.consigneePhone)
        holder.setText(R.id.etIdCard, reqLiveBean.idCardNumber)
        holder.setText(R.id.tvInputArea, reqLiveBean.area)
        holder.setText(R.id.etGetAddress, reqLiveBean.address)
        holder.setText(R.id.etGetRemark, reqLiveBean.remark)

        // The listener keeps this holder, so the picked area can be shown in tvInputArea without a
        // rebind.
        holder.setOnClickListener(R.id.viewAreaClick, AreaClickListener(holder))

        // The tag key is the view's own id, matching the lookup in the removal loop above.
        val nameView = holder.getView(R.id.etGetName) as EditText?
        nameView?.addTextChangedListener(object : EditableTextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                reqLiveBean.consigneeName = s.toString()
            }
        }.also { nameView?.setTag(R.id.etGetName, it) })

        val phoneView = holder.getView(R.id.etGetPhone) as EditText?
        phoneView?.addTextChangedListener(object : EditableTextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                reqLiveBean.consigneePhone = s.toString()
            }
        }.also { phoneView?.setTag(R.id.etGetPhone, it) })

        val idCardView = holder.getView(R.id.etIdCard) as EditText?
        idCardView?.addTextChangedListener(object : EditableTextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                reqLiveBean.idCardNumber = s.toString()
            }
        }.also { idCardView?.setTag(R.id.etIdCard, it) })

        val addressView = holder.getView(R.id.etGetAddress) as EditText?
        addressView?.addTextChangedListener(object : EditableTextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                reqLiveBean.address = s.toString()
            }
        }.also { addressView?.setTag(R.id.etGetAddress, it) })

        val remarkView = holder.getView(R.id.etGetRemark) as EditText?
        remarkView?.addTextChangedListener(object : EditableTextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                reqLiveBean.remark = s.toString()
            }
        }.also { remarkView?.setTag(R.id.etGetRemark, it) })

    }

    inner class AreaClickListener(private val holder: BaseViewHolder2) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A new dialog is created on each tap, and its result comes back through
            // AreaSelectCallback.
            val addressDialog = AddressSelectDialogFragment.newInstance()
            addressDialog.callback = AreaSelectCallback()
            addressDialog.showOn(activity)
        }

        inner class AreaSelectCallback : AreaListCallback {
            /**
             * Each level's name is areaList[areaIndex], or an empty string when areaList is null.
             * For example, levels A, B and C give "A, B, C", and replacing ", " then leaves one
             * name per line. A name that itself contains ", " would also be split across lines.
             */
            override fun onLoaded(addressList: List<AreaListBean>) {
                //所选地区名称，每级一行
                val areaStr = addressList.joinToString(separator = ", ") { it ->
                    it.areaList?.get(it.areaIndex)?.areaName ?: "" }
                    .replace(", ", "\n")
                reqLiveBean.area = areaStr
                // The view is set directly because tvInputArea has no watcher and is otherwise
                // refilled only on the next bind.
                holder.setText(R.id.tvInputArea, reqLiveBean.area)
            }

        }

    }
}
