/*
 * Shows each adapter item, a list of HomeTitleSecondBean, as a horizontal MagicIndicator tab strip
 * with a title and subtitle per bean. onBindViewHolder hands the shared click listener to the
 * holder, and the holder builds a CommonNavigator whose adapter inflates one title view per bean.
 * Tapping a tab selects it in that strip, then reports the bean to the listener. The adapter keeps
 * the most recently created or bound holder so that selectTab can move the selection from outside.
 * Recycling any holder clears that reference, and selectTab then does nothing until the next bind.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.model.HomeTitleSecondBean
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.databinding.ItemHomeSecondTabBinding
import com.blankj.utilcode.util.SizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class HomeSecondTabAdapter : BaseListAdapter<List<HomeTitleSecondBean>, HomeSecondTabAdapter.SecondTabViewHolder>() {

    private var tabClickListener: TabClickListener? = null
    /**
     * Only the holder created or bound last; with several items this is whichever was handled most
     * recently.
     */
    private var currentHolder: SecondTabViewHolder? = null

    init {
        // Works with getItemId, which hands out the position as the id.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecondTabViewHolder {
        return SecondTabViewHolder(
            ItemHomeSecondTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ).apply {
            currentHolder = this
        }
    }

    override fun onBindViewHolder(holder: SecondTabViewHolder, position: Int) {
        currentHolder = holder
        holder.bindData(tabClickListener, items[position])
    }

    /**
     * Item 2 gets id 2, so an item's identity follows its position, not its content.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The reference is cleared on every recycle, whichever holder is being recycled.
     */
    override fun onViewRecycled(holder: SecondTabViewHolder) {
        super.onViewRecycled(holder)
        currentHolder = null
    }

    class SecondTabViewHolder(val binding: ItemHomeSecondTabBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These two fields record what the current navigator was built from, so that bindData can
         * skip rebuilding it.
         */
        private var boundList: List<HomeTitleSecondBean>? = null
        private var boundListener: TabClickListener? = null

        /**
         * A null or empty list returns early and leaves any earlier navigator and recorded state
         * as they were.
         */
        fun bindData(clickListener: TabClickListener?, list: List<HomeTitleSecondBean>?) {
            if (list.isNullOrEmpty()) {
                return
            }
            // A holder keeps its navigator while the list and listener stay the same, and builds a
            // new one when they change.
            if (binding.secondTab.navigator != null && boundList == list && boundListener === clickListener) {
                return
            }
            val commonNavigator = CommonNavigator(AppContextHolder.getInstance())
            commonNavigator.setEnablePivotScroll(true)
            commonNavigator.setSmoothScroll(true)
            // The navigator adapter gets the holder so that a tab click can update this holder's
            // own strip.
            commonNavigator.adapter = TabNavigatorAdapter(this, list, clickListener)
            binding.secondTab.navigator = commonNavigator
            boundList = list
            boundListener = clickListener
        }

        private class TabNavigatorAdapter(
            private val holder: SecondTabViewHolder,
            private val list: List<HomeTitleSecondBean>,
            private val listener: TabClickListener?
        ) :
            net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            /**
             * One title view per bean; the strip's length follows the bound list.
             */
            override fun getCount(): Int {
                return list.size
            }

            /**
             * Each title gets 15dp of horizontal padding and a layout inflated without a parent,
             * so layout params on that layout's root are not applied.
             */
            override fun getTitleView(context: Context, position: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView? {
                return CommonPagerTitleView(context).apply {
                    setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)
                    val customLayout = LayoutInflater.from(context).inflate(R.layout.item_home_second_title, null)
                    val tvTitle = customLayout.findViewById<TextView>(R.id.tvTitle)
                    val tvSubtitle = customLayout.findViewById<TextView>(R.id.tvSubTitle)

                    tvTitle.text = list[position].titleName
                    // Every title starts selected; TabSelectionListener clears it through onDeselected and
                    // sets it again through onSelected.
                    tvTitle.isSelected = true
                    tvSubtitle.text = list[position].subTitle
                    tvSubtitle.isSelected = true
                    setContentView(customLayout)
                    onPagerTitleChangeListener = TabSelectionListener(
                        titleText = tvTitle,
                        subTitleText = tvSubtitle
                    )
                    // The click listener captures this position, so it always reports the bean at
                    // that index of this list.
                    setOnClickListener(TabItemClickListener(position))
                }
            }

            /**
             * No indicator is drawn under the tabs; the result is always null.
             */
            override fun getIndicator(context: Context): Nothing? {
                return null
            }

            private inner class TabItemClickListener(private val index: Int) : View.OnClickListener {
                override fun onClick(v: View) {
                    // The strip's selection is updated before the listener hears of the click.
                    holder.binding.secondTab.onPageSelected(index)
                    listener?.onTabClick(list[index])
                }

            }

            private class TabSelectionListener(
                private val titleText: TextView,
                private val subTitleText: TextView,
            ) : CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onDeselected(index: Int, totalCount: Int) {
                    titleText.isSelected = false
                    subTitleText.isSelected = false
                }

                override fun onSelected(index: Int, totalCount: Int) {
                    titleText.isSelected = true
                    subTitleText.isSelected = true
                }

                /**
                 * Swipe progress is ignored; the views change only on full selection and
                 * deselection.
                 */
                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
            }
        }
    }

    /**
     * Has no effect when no holder is remembered; the index should fall within that holder's bean
     * list.
     */
    fun selectTab(index: Int) {
        currentHolder?.binding?.secondTab?.onPageSelected(index)

    }

    /**
     * A holder captures the listener when it is bound, so a new listener reaches a holder only on
     * its next bind, which then rebuilds the navigator.
     */
    fun setTabClickListener(listener: TabClickListener?) {
        tabClickListener = listener
    }

    interface TabClickListener {
        fun onTabClick(bean: HomeTitleSecondBean)
    }
}
