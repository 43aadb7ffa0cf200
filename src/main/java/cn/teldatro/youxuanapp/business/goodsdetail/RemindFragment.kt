/*
 * A bottom dialog built on BaseDialog. newInstance stores a title and a list of remind beans in
 * the fragment arguments. When the dialog view is built, convertView reads them back, sets the
 * title and close action, and inflates one row per bean into the content container.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDetailRemindBean
import cn.teldatro.youxuanapp.common.dialog.BaseDialog
import cn.teldatro.youxuanapp.common.dialog.ViewHolder

/**
 * 商品详情的说明弹窗（保障服务、发货说明）：标题和一条条说明，底部弹出。
 */
class RemindFragment : BaseDialog() {

    /**
     * Argument keys shared by newInstance and convertView; both must use the same strings.
     */
    companion object {

        private const val ARGS_TITLE = "args_remind_title"
        private const val ARGS_LIST = "args_remind_list"

        fun newInstance(title: String, list: List<GoodsDetailRemindBean>): RemindFragment {
            return RemindFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_TITLE, title)
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only ArrayList, and the beans must be Parcelable. Arguments outlive fragment
                    // recreation, unlike fields.
                    putParcelableArrayList(ARGS_LIST, ArrayList(list))
                }
                setAtBottom(true)
            }
        }
    }

    /**
     * Shows through the activity's support fragment manager.
     */
    fun show(activity: FragmentActivity) = showDialog(activity.supportFragmentManager)

    override fun getLayoutId(): Int = R.layout.dialog_goods_remind

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.findView<TextView>(R.id.tvTitle)?.text = arguments?.getString(ARGS_TITLE)
        holder.findView<TextView>(R.id.tvClose)?.setOnClickListener { dismissAllowingStateLoss() }
        // Without the content container, the title and close button are still set but no rows are
        // added.
        val content = holder.findView<LinearLayout>(R.id.llContent) ?: return
        // Missing arguments or a missing list give an empty list, so the dialog shows no rows.
        val list = arguments?.getParcelableArrayList<GoodsDetailRemindBean>(ARGS_LIST).orEmpty()
        for (bean in list) {
            // Inflated with attachToRoot false so each row can be styled first and then added by
            // addView.
            val row = LayoutInflater.from(content.context).inflate(R.layout.item_goods_details_remind, content, false)
            row.findViewById<TextView>(R.id.tvRemindTitle).apply {
                text = bean.title
                // titleColor is taken as a color int, not a resource id.
                setTextColor(bean.titleColor)
            }
            row.findViewById<TextView>(R.id.tvRemindContent).text = bean.content
            content.addView(row)
        }
    }
}
