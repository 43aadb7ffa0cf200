/*
 * Shows a list of time titles and a paged list of goods groups, with pull-to-refresh and load-more
 * on the goods list. The intent extra "type" (default 1) picks the theme and is sent with every
 * load. inflateContent applies the theme and wires the adapters and listeners. onViewReady then
 * asks the view model for the titles and observes both results. The first titles result picks a
 * selection and requests page 1 of goods. selectedTitle and page are shared by the title binder,
 * the refresh listeners and the goods observer, which reads page to decide whether to replace or
 * append the results.
 */
package cn.teldatro.youxuanapp.business.home.ui.activity

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.adapter.GoodsGroupAdapter
import cn.teldatro.youxuanapp.business.home.adapter.TodayTitleAdapter
import cn.teldatro.youxuanapp.business.home.model.TimeTitle
import cn.teldatro.youxuanapp.business.home.model.TodayTimeBean
import cn.teldatro.youxuanapp.business.home.custom.HomeViewModel
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.AppContextHolder.ColorUtils
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.databinding.TwoListRefreshBinding
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.adapter.BindingViewHolder
import com.eltalor.commonrv.callback.HolderBinder
import com.eltalor.commonrv.callback.ItemBinder
import com.eltalor.commonrv.util.DisplayUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class TodayActivity : BaseDataBindActivity<HomeViewModel, TwoListRefreshBinding>(
    R.layout.activity_today, 32
) {
    private lateinit var mTitleAdapter: TodayTitleAdapter
    private lateinit var mContentAdapter: GoodsGroupAdapter
    /**
     * Stays null until the first titles result arrives. While it is null, the title binder ignores
     * every item.
     */
    private var selectedTitle: TimeTitle? = null
    /**
     * Starts at 1. Title changes and refresh set it back to 1, and load-more adds one; the goods
     * observer treats 1 as "replace the list".
     */
    private var page = 1

    /**
     * The status bar colour is set only when the SDK is strictly above M. The title bar,
     * background image and title list background all use the same green resource.
     */
    private fun applyGreenTheme() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            window.statusBarColor = ColorUtils.getColor(R.color.color00BE5E)
        }
        setTitleBar(
            TitleBarBean(
                R.drawable.icon_white_nav_back,
                "今日上新",
                ResourceUtils.getColor(R.color.white),
                DisplayUtils.spToPx(17f).toInt(),
                null,
                Color.parseColor("#ffffff"),
                12,
                R.drawable.icon_white_nav_back,
                false,
                ResourceUtils.getColor(R.color.color00BE5E)
            )
        )

        dataBinding.ivBackground.setImageResource(R.drawable.bg_gradient_00be5e_f0f0f0)
        dataBinding.rvItem.setBackgroundColor(ResourceUtils.getColor(R.color.color00BE5E))
    }

    /**
     * Same steps as applyGreenTheme, but with the red colour resources, the red gradient and a
     * different title text.
     */
    private fun applyRedTheme() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            window.statusBarColor = ColorUtils.getColor(R.color.colorFF1E1E)
        }
        setTitleBar(
            TitleBarBean(
                R.drawable.icon_white_nav_back,
                "每日优选",
                ResourceUtils.getColor(R.color.white),
                DisplayUtils.spToPx(17f).toInt(),
                null,
                Color.parseColor("#ffffff"),
                12,
                R.drawable.icon_white_nav_back,
                false,
                ResourceUtils.getColor(R.color.colorFF1E1E)
            )
        )

        dataBinding.ivBackground.setImageResource(R.drawable.bg_gradient_ff1e1e_f0f0f0)
        dataBinding.rvItem.setBackgroundColor(ResourceUtils.getColor(R.color.colorFF1E1E))
    }

    /**
     * The item binder moves the selection to the bound item and reloads page 1 of goods for that
     * item's time.
     */
    private fun initTitleList() {
        mTitleAdapter = TodayTitleAdapter(mutableListOf())
        mTitleAdapter.setItemBinder(object : ItemBinder<TimeTitle> {
            override fun bind(holder: BindingViewHolder, item: TimeTitle, position: Int) {
                // Returns before the first titles result, and also when the item has the same time
                // as the selection, so the current entry is never reloaded.
                if (selectedTitle == null || selectedTitle?.time == item.time) return
                selectedTitle?.isSelect = false
                item.isSelect = true
                mTitleAdapter.notifyItemChangedAt(mTitleAdapter.dataList.indexOf(selectedTitle!!))
                mTitleAdapter.notifyItemChangedAt(position)
                selectedTitle = item
                // Resetting page makes the goods observer clear the old entry's goods instead of
                // appending to them.
                page = 1
                requestData()
            }
        })
        dataBinding.rvItem.adapter = mTitleAdapter
    }

    private fun requestData() {
        // With no selection the time falls back to 0L; a missing "type" extra sends 1.
        viewModel.loadGoods(page, selectedTitle?.time ?: 0L, intent.getIntExtra("type", 1))
    }

    private fun initView() {
        // 内容列表
        mContentAdapter = GoodsGroupAdapter(this)
        mContentAdapter.setClickListener(ContentItemListener())
        dataBinding.rvContent.adapter = mContentAdapter

        dataBinding.refreshLayout.setRefreshHeader(WhaleHeader(this, false))

        // The cast works only if rvContent uses a LinearLayoutManager or a subclass of it. For
        // example, a first visible position of 2 shows the button and a position of 1 hides it.
        dataBinding.rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition > 1) {
                    // Visibility is set only when it differs, so repeated scroll events do not set
                    // the same value again.
                    if (dataBinding.ivGoTop.visibility != View.VISIBLE) dataBinding.ivGoTop.visibility =
                        View.VISIBLE
                } else {
                    if (dataBinding.ivGoTop.visibility == View.VISIBLE) dataBinding.ivGoTop.visibility =
                        View.GONE
                }
            }
        })

        dataBinding.ivGoTop.setOnClickListener {
            dataBinding.rvContent.smoothScrollToPosition(0)
        }

        // resetNoMoreData re-enables load-more after an earlier no-more-data finish. Reloading the
        // titles lets the titles observer re-mark the current selection by its time.
        dataBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                requestData()
                dataBinding.refreshLayout.resetNoMoreData()
                viewModel.loadTodayTime(intent.getIntExtra("type", 1))
            }
        })

        dataBinding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // page is raised before the request, so the goods observer sees the new page
                // number when the response arrives.
                page += 1
                requestData()
            }
        })
        initTitleList()
    }

    override fun onViewReady() {
        super.onViewReady()
        // The load is requested before the observers are added. Both observers use the lateinit
        // adapters, so initView must have run first.
        viewModel.loadTodayTime(intent.getIntExtra("type", 1))
        viewModel.todayTime.observe(this, object : Observer<TodayTimeBean> {
            override fun onChanged(t: TodayTimeBean) {
                // The first emission selects the first entry, and first() throws if the list is
                // empty. Later emissions re-mark the entry whose time matches the kept
                // selection and keep that entry as the selection.
                if (selectedTitle == null) {
                    t.timeTitleList.first().isSelect = true
                    selectedTitle = t.timeTitleList.first()
                    requestData()
                } else {
                    // The match is made on time, not on the object, so the kept selection is the
                    // matching entry from the new list.
                    t.timeTitleList.forEach {
                        if (it.time == selectedTitle?.time) {
                            it.isSelect = true
                            selectedTitle = it
                        }
                    }
                }
                // The list is handed to the adapter only after the isSelect flags are set, so the
                // highlight shows on first display.
                mTitleAdapter.updateData(t.timeTitleList)
            }
        })

        viewModel.goods.observe(this, object : Observer<GoodsInfoBean> {
            override fun onChanged(t: GoodsInfoBean) {

                // On page 1, for example after a refresh or a title change, the old groups are
                // cleared and the refresh spinner is stopped.
                if (page == 1) {
                    mContentAdapter.dataList.clear()
                    dataBinding.refreshLayout.finishRefresh()
                } else {
                    // On a later page, a null or empty result marks the end of the data, so
                    // further load-more requests stop until a refresh resets it.
                    if (t.orgGoodsGroupList.isNullOrEmpty()) {
                        dataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        dataBinding.refreshLayout.finishLoadMore()
                    }
                }

                // A null list adds nothing; on page 1 that leaves the content list empty.
                t.orgGoodsGroupList?.let { mContentAdapter.addData(it) }
            }
        })
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // Type 1 gets green and type 2 gets red. Any other value applies no theme but still builds
        // the views.
        when (intent.getIntExtra("type", 1)) {
            1 -> {
                applyGreenTheme()
            }
            2 -> {
                applyRedTheme()
            }
        }
        initView()
    }

    /**
     * This is a nested class, not an inner one, so it has no access to the activity. It reaches
     * its context through the holder's itemView.
     */
    class ContentItemListener : HolderBinder<OrgGoodsGroup> {
        override fun bind(holder: BaseViewHolder2, item: OrgGoodsGroup, position: Int) {
            // Does nothing if there is no login bean or its shopId is null.
            val shopId = UserSession.instance.loginBean?.shopId ?: return
            // The group id is passed as a string, together with the shop id of the logged-in
            // session.
            Navigator.openOnSale(
                holder.itemView.context,
                item.goodsGroupId.toString(),
                shopId
            )
        }

    }

}
