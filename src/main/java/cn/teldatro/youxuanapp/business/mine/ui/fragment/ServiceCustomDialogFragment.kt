/*
 * Shows a dialog listing online support staff and hands the chosen one to the Unicorn customer
 * service screen. Callers build it through newInstance, which stores the staff list in the
 * arguments. initView reads that list back and fills a grid through StaffAdapter. Each item tap
 * opens a consultation for that staff member's group and closes the dialog.
 */
package cn.teldatro.youxuanapp.business.mine.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.SupportStaff
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn

class ServiceCustomDialogFragment : BaseDialogFragment<BaseViewModel>() {


    companion object {
        /**
         * The key written here must match the one initView reads, or the dialog finds no list and
         * only shows the error toast.
         */
        fun newInstance(customerLists: ArrayList<SupportStaff>): ServiceCustomDialogFragment {
            val fragment = ServiceCustomDialogFragment()
            val bundle = Bundle().apply {
                putParcelableArrayList("serviceCustomerLists", customerLists)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(view: View) {
        val serviceCustomerLists = arguments?.getParcelableArrayList<SupportStaff>("serviceCustomerLists")

        // A null or empty list skips all setup, so the cancel button gets no listener, no title is
        // set and only the toast appears.
        if (serviceCustomerLists != null && serviceCustomerLists.size > 0) {
            view.findViewById<TextView>(R.id.tvCancel)
                .setOnClickListener { dismissAllowingStateLoss() }
            createTitleBar("在线客服", false)
            // The same list is passed as both constructor arguments.
            val adapter = StaffAdapter(
                serviceCustomerLists,
                serviceCustomerLists,
                R.layout.item_service_custom_dialog
            )
            val recyclerView = view.findViewById<RecyclerView>(R.id.rvItem)
            // One column per staff member, so all of them sit in a single row
            recyclerView.layoutManager = GridLayoutManager(requireContext(), serviceCustomerLists.size)
            recyclerView.adapter = adapter
            adapter.setClickListener { _, item, _ ->
                val source = com.qiyukf.unicorn.api.ConsultSource(null, item.btName, null)
                // csGroupId is converted to Long to set groupTmpId on the consult source handed to
                // Unicorn.
                source.groupTmpId = item.csGroupId.toLong()
                Unicorn.openServiceActivity(requireContext(), item.btName, source)
                // Dismissing after the launch keeps the dialog from staying open behind the chat;
                // the state-loss variant does not throw if the fragment state is already saved.
                dismissAllowingStateLoss()
            }
        } else ToastHelper.showShort("数据异常，请重试")
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_service_custom_dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
