/*
 * Wheel-style picker over a list of strings. The title, items and preselected index live in the
 * fragment arguments, while the listener is only a field. initView fills a RecyclerView driven by
 * a TransformationLayoutManager, which calls ItemTransformer for each item so the row nearest the
 * centre is styled differently. Confirm passes the manager's current position to the listener and
 * dismisses the dialog.
 */
package cn.teldatro.youxuanapp.common.dialog

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.ColorRes
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.utils.ColorUtils
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils
import cn.teldatro.youxuanapp.common.utils.TransformationLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.math.abs

class SelectItemDialog(): BaseDialogFragment<BaseViewModel>() {

    /**
     * The title, items and selected index go into the arguments, so a dialog re-created after
     * rotation or process restore shows them again; its host then hands it the listener again.
     */
    constructor(
            title: String,
            items: List<String>,
            selectedIndex: Int?,
            listener: OnItemSelectListener
    ): this() {
        // A null selectedIndex is stored as a null value, which selectedIndex reads back as null
        // and the scroll then treats as 0.
        arguments = bundleOf("title" to title, "items" to ArrayList(items), "selectedIndex" to selectedIndex)
        // The listener is not in the arguments, so a re-created dialog has none until the host
        // sets it; until then confirm only dismisses.
        this.listener = listener
    }

    val title: String get() = arguments?.getString("title") ?: ""
    private val items: List<String> get() = arguments?.getStringArrayList("items").orEmpty()
    /**
     * A missing key or a non-Int value both give null.
     */
    private val selectedIndex: Int? get() = arguments?.get("selectedIndex") as? Int

    var listener: OnItemSelectListener? = null

    interface OnItemSelectListener {
        fun onItemSelected(position: Int)
    }

    override val layoutRes: Int
        get() = LayoutRes.chooseItemDialog

    override fun initView(view: View) {
        // hasTitle keeps its default of true here, so the title bar exists and the close button is
        // shown.
        createDefaultTitleBar(title)
        val viewHolder = ViewHolder.factory.create(view)
        val itemList = viewHolder.findView<RecyclerView>(IdRes.items) as RecyclerView

        val itemLayoutManager = TransformationLayoutManager(RecyclerView.VERTICAL)
        itemLayoutManager.attachToRecyclerView(itemList)

        val colorPrimaryText = AppContextHolder.getColor(ColorRes.colorPrimaryText)
        val colorSecondaryText = AppContextHolder.getColor(ColorRes.colorSecondaryText)


        // The blend's endpoints run from the secondary colour to the primary colour.
        itemLayoutManager.setItemTransformer(ItemTransformer(colorSecondaryText, colorPrimaryText))

        itemList.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(LayoutRes.itemText, items.toMutableList()) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(IdRes.tvName, item)
            }
        }

        viewHolder.setClickListener(IdRes.confirm) {
            // The position indexes the same list given to the adapter, so it is an index into
            // items.
            listener?.onItemSelected(itemLayoutManager.getCurrentPosition())
            dismiss()
        }
        // Falls back to the first row when no index was given.
        itemList.smoothScrollToPosition(selectedIndex?:0)
    }

    /**
     * Half the screen height, e.g. 1920 px gives 960.
     */
    override val height: Int
        get() = (DisplayMetricsUtils.getScreenHeight(requireContext()) * 0.5F).toInt()

    override val backgroundRes: Int
        get() = AppResources.bottomDialogBackground

    private class ItemTransformer(
            private val fromColor: Int,
            private val toColor: Int
    ) : TransformationLayoutManager.Transformer {
        override fun transform(manager: TransformationLayoutManager?, item: View, f: Float) {
            val tvName = item.findViewById<TextView>(IdRes.tvName)
            // With f = 0, factor is 1: size 16, alpha 1.0, bold. With f = 0.5, factor is 0.5: size
            // 16.5, alpha 0.65, not bold. With f = ±1: size 17, alpha 0.3.
            val factor = 1 - abs(f)
            tvName?.setTextColor(ColorUtils.blendColors(fromColor, toColor, factor))
            tvName?.textSize = 17 - factor
            tvName?.alpha = .3F + factor * .7F
            tvName?.paint?.isFakeBoldText = (f in -.25..0.25)
        }
    }
}
