/*
 * Renders a row holding a horizontally paging list of ActLive entries, with a dot indicator that
 * follows the scroll. cover rebuilds the dot view, picks a single-item or multi-item cell layout
 * by list size, and fills each cell from its live status and subscription flag. It then wires the
 * list's layout manager, divider, snap helper and scroll listener. Because the same RecyclerView
 * can be bound again, cover guards or replaces each of these additions and keeps the current
 * scroll listener in a view tag. A tap on tvSquare opens the live list mini-program page for the
 * session's shop.
 */
package cn.teldatro.youxuanapp.business.home.model.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.model.ActLive
import cn.teldatro.youxuanapp.common.ui.bannerindicator.HomeIndicator
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.common.widget.PagingSnapHelper
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.adapter.LayoutTypeAdapter
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.eltalor.commonrv.callback.HolderBinder
import com.eltalor.commonrv.decoration.DividerItemDecoration
import com.eltalor.commonrv.util.DisplayUtils
import timber.log.Timber

class ItemHomeLiveBean(liveLists: List<ActLive>) : BaseListPagerBean() {
    /**
     * cover and getViewType both read this list, so replace it before the row is rebound. The
     * adapter itself works on a copy.
     */
    var liveLists: List<ActLive> = liveLists
    private val contentViewId: Int = R.layout.item_home_live

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun cover(
        context: Context,
        holder: BaseViewHolder2,
        position: Int
    ) {
        val llDot = holder.getView<LinearLayout>(R.id.llDot)!!
        // Clears the indicator from the previous bind, because a new one is added below each time.
        llDot.removeAllViews()

        // A new indicator is made on every bind, from a 2sp value converted to pixels and two
        // resource colors.
        val indicator =
            HomeIndicator(
                context, DisplayUtils.spToPx(2f).toInt(),
                ResourceUtils.getColor(R.color.colorFF445E),
                ResourceUtils.getColor(R.color.colorDDD)
            )
        // The dot count is one less than the list size, so three lives give 2. An empty list gives
        // -1, but the dots are then hidden by the check below.
        indicator.indicatorConfig.indicatorSize = liveLists.size - 1
        llDot.addView(indicator)
        // With two or fewer lives the dots are hidden, so only lists of three or more show them.
        if (liveLists.size <= 2) {
            llDot.visibility = View.GONE
        } else {
            llDot.visibility = View.VISIBLE
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.rvLive)!!
        val liveAdapter = object : LayoutTypeAdapter<ActLive>(
            liveLists.toMutableList(),
            intArrayOf(R.layout.item_sigle_live, R.layout.item_live)
        ) {
            override fun getViewType(position: Int): Int {
                // The type depends on list size alone, never on position, so every cell in one
                // list shares a type: 0 for a single live, 1 otherwise. convertItem receives this
                // type and fills the matching set of views.
                return if (liveLists.size <= 1) 0 else 1
            }

            override fun convertItem(
                holder: BaseViewHolder2,
                item: ActLive,
                position: Int,
                viewType: Int
            ) {
                // Both cell types show the same poster, with bg_8_f8 as the fallback drawable.
                holder.setImageUrlWithOption(
                    R.id.ivLivePhoto,
                    AppUtils.toAbsoluteUrl(item.selectionPagePoster), R.drawable.bg_8_f8
                )
                // Each status branch sets every view it touches, because a recycled cell may still
                // carry visibility from an earlier item.
                if (viewType == 0) {
                    //单个直播
                    holder.setText(R.id.tvSubscribeNum, "${item.initialSubNum}\n订阅")
                    // In the single cell, initialSubNum appears both in the subscribe text and in
                    // tvStartNum. tvStartNum is visible only while the stream is live.
                    holder.setText(R.id.tvStartNum, item.initialSubNum.toString())
                    when (item.isLive) {
                        0 -> {
                            //未直播
                            holder.setVisibility(R.id.llSubscribe, View.VISIBLE)
                            holder.setVisibility(R.id.lottieAnimation, View.GONE)
                            holder.setVisibility(R.id.tvStartNum, View.GONE)
                            holder.setVisibility(R.id.tvStart, View.GONE)
                            holder.setText(
                                R.id.tvLiveStatus,
                                "预告${DateUtils.formatMonthDayTime(item.expectStartTime)}开播"
                            )

                        }
                        1 -> {
                            //直播中
                            holder.setVisibility(R.id.lottieAnimation, View.VISIBLE)
                            holder.setText(R.id.tvLiveStatus, "直播中")
                            holder.setVisibility(R.id.tvStartNum, View.VISIBLE)
                            holder.setVisibility(R.id.llSubscribe, View.GONE)
                            holder.setVisibility(R.id.tvStart, View.VISIBLE)

                        }
                        else -> {
                            //已结束
                            holder.setVisibility(R.id.lottieAnimation, View.GONE)
                            holder.setText(R.id.tvLiveStatus, "已结束")
                            holder.setVisibility(R.id.tvStartNum, View.GONE)
                            holder.setVisibility(R.id.llSubscribe, View.GONE)
                            holder.setVisibility(R.id.tvStart, View.GONE)
                        }
                    }
                    // Any isSubscribe value other than 1, including 0, shows the unsubscribed
                    // state and text.
                    if (item.isSubscribe == 1) {
                        //已订阅
                        holder.setSelected(R.id.tvSubscribe, true)
                        holder.setText(R.id.tvSubscribe, "已订阅")
                    } else {
                        holder.setSelected(R.id.tvSubscribe, false)
                        holder.setText(R.id.tvSubscribe, "订阅直播")
                    }
                } else {
                    //多个直播
                    holder.setText(R.id.tvTitle, item.actLiveTitleOrg)
                    // The multi-item cell adds a title and uses tvNum, llBooking and tvLiveRemind
                    // in place of the single cell's views.
                    when (item.isLive) {
                        0 -> {
                            //未直播
                            holder.setVisibility(R.id.lottieAnimation, View.GONE)
                            holder.setVisibility(R.id.tvNum, View.GONE)
                            holder.setVisibility(R.id.llBooking, View.VISIBLE)
                            holder.setText(
                                R.id.tvLiveRemind,
                                "${DateUtils.formatMonthDayTime(item.expectStartTime)} 开播"
                            )

                        }
                        1 -> {
                            //直播中
                            holder.setVisibility(R.id.tvNum, View.VISIBLE)
                            holder.setVisibility(R.id.llBooking, View.GONE)
                            holder.setText(R.id.tvNum, item.initialSubNum.toString())
                            holder.setText(R.id.tvLiveRemind, "直播中")
                            holder.setVisibility(R.id.lottieAnimation, View.VISIBLE)

                        }
                        else -> {
                            //已结束
                            holder.setVisibility(R.id.llBooking, View.GONE)
                            holder.setVisibility(R.id.lottieAnimation, View.GONE)
                            // tvNum gets the count but is hidden a few lines later, so ended cells
                            // show no number.
                            holder.setText(R.id.tvNum, item.initialSubNum.toString())
                            holder.setText(R.id.tvLiveRemind, "已结束")
                            holder.setVisibility(R.id.tvNum, View.GONE)
                        }
                    }

                    // Here both the icon and the text take the selected state, and the labels are
                    // shorter than in the single cell.
                    if (item.isSubscribe == 1) {
                        //已订阅
                        holder.setSelected(R.id.ivSubscribe, true)
                        holder.setSelected(R.id.tvSubscribe, true)
                        holder.setText(R.id.tvSubscribe, "已约")
                    } else {
                        holder.setSelected(R.id.ivSubscribe, false)
                        holder.setSelected(R.id.tvSubscribe, false)
                        holder.setText(R.id.tvSubscribe, "预约")
                    }

                }
            }
        }

        liveAdapter.setClickListener(object : HolderBinder<ActLive> {
            override fun bind(holder: BaseViewHolder2, item: ActLive, position: Int) {
            }

        })

        // A new layout manager is set on every bind. The scroll listener below casts it back to
        // LinearLayoutManager.
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        recyclerView.layoutManager = mLayoutManager
        // The divider is added only once per RecyclerView, so repeated binds do not stack
        // dividers.
        if (recyclerView.itemDecorationCount == 0) {
            val dividerDecoration = DividerItemDecoration(RecyclerView.HORIZONTAL)
            dividerDecoration.setDividerSize(5)
            recyclerView.addItemDecoration(dividerDecoration)

        }

        // A fling listener that is already present is taken to mean a snap helper was attached on
        // an earlier bind, so a second one is not attached.
        if (recyclerView.onFlingListener == null) {
            PagingSnapHelper()
                .attachToRecyclerView(recyclerView)
        }

        (recyclerView.getTag(R.id.rvLive) as? RecyclerView.OnScrollListener)?.let {
            // Removes the listener stored in the tag on the previous bind. That listener still
            // points at the old indicator, and keeping it would add another updater on every bind.
            recyclerView.removeOnScrollListener(it)
        }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The indicator position becomes the index of the first visible item. For example,
                // when the second cell is the leftmost visible one, the position is 1. invalidate
                // then redraws the dots.
                val manager = recyclerView.layoutManager as LinearLayoutManager?
                indicator.indicatorConfig.currentPosition = manager!!.findFirstVisibleItemPosition()
                indicator.invalidate()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only logs the new scroll state. Indicator updates happen in onScrolled.
                Timber.tag("Even").d(newState.toString())
            }


        }
        recyclerView.addOnScrollListener(scrollListener)
        // Keyed by R.id.rvLive, so the next cover can find and remove this listener.
        recyclerView.setTag(R.id.rvLive, scrollListener)
        // The adapter is set after the layout manager, decoration, snap helper and listener are in
        // place.
        recyclerView.adapter = liveAdapter
        // This needs a logged-in session. A null loginBean makes the click do nothing.
        holder.setOnClickListener(R.id.tvSquare, object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                val loginBean = UserSession.getInstance().loginBean ?: return
                WechatShareHelper.getInstance().launchMiniProgram(
                    String.format(
                        "/pages/livePage/liveList?oId=%s",
                        loginBean.shopId
                    )
                )
            }

        })

    }


}
