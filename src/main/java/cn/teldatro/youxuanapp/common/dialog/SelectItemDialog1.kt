/*
 * Wheel-style picker over Express entries, built like the string picker. Title, entries and
 * preselected index live in the arguments, and the listener is only a field. Rows show each
 * entry's expressName. The row nearest the centre is restyled by ExpressItemTransformer, and
 * confirm reports the current position then dismisses. It keeps the default dialog background, and
 * instead gives the title bar view its own drawable.
 */
package cn.teldatro.youxuanapp.common.dialog

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.transport.network.data.Express
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.utils.ColorUtils
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils
import cn.teldatro.youxuanapp.common.utils.TransformationLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.math.abs

class SelectItemDialog1(): BaseDialogFragment<BaseViewModel>() {

    /**
     * The title, items and selected index go into the arguments, so a dialog re-created after
     * rotation or process restore shows them again; its host then hands it the listener again.
     */
    constructor(
            title: String,
            items: List<Express>,
            selectedIndex: Int?,
            listener: OnExpressSelectListener
    ): this() {
        arguments = bundleOf("title" to title, "items" to ArrayList(items), "selectedIndex" to selectedIndex)
        // The listener is not saved in the arguments; after re-creation it is null until the host
        // sets it again, and confirm then only dismisses.
        this.listener = listener
    }

    private val title: String get() = arguments?.getString("title") ?: ""
    @Suppress("UNCHECKED_CAST")
    private val items: List<Express> get() = arguments?.get("items") as? List<Express> ?: emptyList()
    /**
     * A null index given to the constructor comes back as null here.
     */
    private val selectedIndex: Int? get() = arguments?.get("selectedIndex") as? Int

    var listener: OnExpressSelectListener? = null

    interface OnExpressSelectListener {
        fun onItemSelected(position: Int)
    }

    override val layoutRes: Int
        get() = R.layout.dialog_choose_item

    override fun initView(view: View) {
        // contentView is the title bar only, so this background covers the title area and not the
        // list.
        contentView?.setBackgroundResource(R.drawable.radius_16_top_half_bg_white)
        createDefaultTitleBar(title)
        val viewHolder = ViewHolder.factory.create(view)
        // The cast after findView throws if the view with that id is not a RecyclerView.
        val itemList = viewHolder.findView<RecyclerView>(R.id.items) as RecyclerView

        val itemLayoutManager = TransformationLayoutManager(RecyclerView.VERTICAL)
        itemLayoutManager.attachToRecyclerView(itemList)

        val colorPrimaryText = AppContextHolder.getColor(R.color.color3C3C3C)
        val colorSecondaryText = AppContextHolder.getColor(R.color.color_999)


        // The blend's endpoints run from the secondary colour to the primary colour.
        itemLayoutManager.setItemTransformer(
            ExpressItemTransformer(
                colorSecondaryText,
                colorPrimaryText
            )
        )

        itemList.adapter = object : BaseQuickAdapter<Express, BaseViewHolder>(R.layout.item_text, items.toMutableList()) {
            override fun convert(helper: BaseViewHolder, item: Express) {
                // Only the name is shown, and the listener receives a position, so the caller maps
                // it back to its own Express list.
                helper.setText(R.id.tvName, item.expressName)
            }
        }

        viewHolder.setClickListener(R.id.confirm) {
            // The reported position indexes the list given to the adapter, which is the items list
            // in order.
            listener?.onItemSelected(itemLayoutManager.getCurrentPosition())
            dismiss()
        }
        // Defaults to the first entry when no index was given.
        itemList.smoothScrollToPosition(selectedIndex?:0)
    }

    /**
     * Half the screen height, e.g. 2400 px gives 1200.
     */
    override val height: Int
        get() = (DisplayMetricsUtils.getScreenHeight(requireContext()) * 0.5F).toInt()

    private class ExpressItemTransformer(
        private val fromColor: Int,
        private val toColor: Int
    ) : TransformationLayoutManager.Transformer {
        override fun transform(manager: TransformationLayoutManager?, item: View, f: Float) {
            val tvName = item.findViewById<TextView>(R.id.tvName)
            // factor is 1 at f = 0 and falls to 0 at |f| = 1. For f = 0.2: size 16.2, alpha 0.86,
            // bold since 0.2 is within ±0.25.
            val factor = 1 - abs(f)
            tvName?.setTextColor(ColorUtils.blendColors(fromColor, toColor, factor))
            tvName?.textSize = 17 - factor
            tvName?.alpha = .3F + factor * .7F
            tvName?.paint?.isFakeBoldText = (f in -.25..0.25)
        }
    }
}
