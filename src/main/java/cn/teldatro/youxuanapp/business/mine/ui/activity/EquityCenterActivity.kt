/*
 * Shows a paged list of the user's equity cards with pull-to-refresh, load-more and a first-load
 * state view, and lets each card be given away or used to browse its goods groups. The view model
 * call in onViewReady feeds equityCenterLiveData, whose observer places each page and closes
 * whichever indicator started the request, while pageNum and pageBeforeRefresh track the next page
 * to ask for. Giving a card opens a quantity dialog and calls donateEquity; the donation result
 * then arrives on donateLiveData and starts a mini-program share whose link carries the donation
 * id and shop id.
 */
package cn.teldatro.youxuanapp.business.mine.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.aftersale.ItemDividerDecoration
import cn.teldatro.youxuanapp.business.mine.aftersale.RoomListAdapter
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityCenterBean
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityDonateBean
import cn.teldatro.youxuanapp.business.mine.couponcenter.EquityCenterViewModel
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.ScopeGoodsGroupBean
import cn.teldatro.youxuanapp.common.callback.BitmapCallback
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.QuantityDialog
import cn.teldatro.youxuanapp.common.ColorUtils
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ShareImageManager
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.databinding.EquityCenterBinding
import cn.teldatro.youxuanapp.databinding.ListRefreshBinding
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.CouponRoomActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 权益中心
 */

@Route(path = "/mine/equityCenterActivity")
class EquityCenterActivity:BaseDataBindActivity<EquityCenterViewModel,ListRefreshBinding>(R.layout.activity_equity_center,2) {

    /**
     * Next page to request. It starts at 1 and grows by one only after a non-empty page arrives,
     * so once page 1 loads it is 2 and load-more asks for page 2.
     */
    private var pageNum=1
    // Page to go back to if a pull-to-refresh fails
    private var pageBeforeRefresh = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on versions above M is the status bar turned white, with the light-status-bar flag
        // so its icons are drawn dark and stay visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ColorUtils.getColor(R.color.white)
        }
    }

    /**
     * Every load (first, refresh, load-more and retry) goes through here with whatever pageNum
     * holds at that moment.
     */
    override fun onViewReady() {
        viewModel.getEquityCenterLists(pageNum)
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(TitleBarBean(getString(R.string.equity_center),""))
        dataBinding.srlEquity.setRefreshHeader(WhaleHeader(this,true).apply { setBackgroundColor(Color.TRANSPARENT) })
        dataBinding.srlEquity.setOnRefreshListener {
            // Saving the page first lets a failed refresh restore it; at pageNum 4, a failed
            // refresh puts it back to 4 rather than leaving it at 1.
            pageBeforeRefresh = pageNum
            pageNum = 1
            onViewReady()
        }

        dataBinding.bottomLayout.setOnClickListener { RouterClient.start("/mine/equityHistoryActivity") }
        val adapter = EquityCenterAdapter(R.layout.item_equity_center)
        // Load-more needs no page argument, since pageNum already points past the last successful
        // page.
        adapter.loadMoreModule.setOnLoadMoreListener { onViewReady() }

        findViewById<RecyclerView>(R.id.rv).run {
            layoutManager = LinearLayoutManager(this@EquityCenterActivity)
            val decoration = ItemDividerDecoration(0)
            decoration.setDividerSize(12)
            addItemDecoration(decoration)
            this.adapter = adapter
        }

        // The refresh state is checked before the load-more state, and only when neither is active
        // is the first-load state view hidden, so each request closes the indicator that started
        // it.
        // One observer for every donation, so each share goes out once, with the link of its own donation.
        viewModel.donateLiveData.observe(this@EquityCenterActivity, Observer<EquityDonateBean> {
            // An absent donation id is passed on as an empty string.
            shareEquityLink(it.equityDonationId ?: "")
        })
        viewModel.equityCenterLiveData.observe(this, Observer { result->
            if (result is NetResult.Success){
                if (dataBinding.srlEquity.isRefreshing){
                    dataBinding.srlEquity.finishRefresh()
                }else if(adapter.loadMoreModule.isLoading){
                    adapter.loadMoreModule.loadMoreComplete()
                }else{
                    wrapState(dataBinding.srlEquity).hide()
                }
                val data = result.data
                // An empty page on page 1 means there are no cards, so the empty state is shown;
                // on a later page it marks the end of the list.
                if (data.isNullOrEmpty()) {
                    if (pageNum == 1) {
                        wrapState(dataBinding.srlEquity).showError(R.drawable.img_default_card, "暂时还没有权益卡哦~")
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                } else {
                    if (pageNum == 1) {
                        // Page 1 replaces the whole list, so a refresh drops old cards; later
                        // pages are appended.
                        adapter.setList(data)
                    } else {
                        adapter.addData(data)
                    }
                    // pageNum moves only here, so an empty or failed page is asked for again next
                    // time.
                    pageNum++
                }
            }else{
                // Errors are toasted only for refresh and load-more, where the list stays on
                // screen. A failed first load instead swaps in a retry view that restarts from
                // page 1.
                if (dataBinding.srlEquity.isRefreshing){
                    (result as NetResult.Error).showToast()
                    pageNum = pageBeforeRefresh
                    dataBinding.srlEquity.finishRefresh()
                }else if(adapter.loadMoreModule.isLoading){
                    (result as NetResult.Error).showToast()
                    // loadMoreFail leaves pageNum unchanged, so a retry of load-more asks for the
                    // same page.
                    adapter.loadMoreModule.loadMoreFail()
                }else{
                    wrapState(dataBinding.srlEquity).showRetry {
                        pageNum = 1
                        onViewReady()
                    }
                }
            }
        })
    }

    /**
     * Binds each card and wires its buttons. It is an inner class so its listeners can reach the
     * activity's view model, dialog and share code.
     */
    private inner class EquityCenterAdapter(layout: Int) : BaseQuickAdapter<EquityCenterBean, BaseDataBindingHolder<EquityCenterBinding>>(layout), LoadMoreModule{
        override fun convert(holder: BaseDataBindingHolder<EquityCenterBinding>, item: EquityCenterBean) {
            holder.dataBinding?.setEquityCenter(item)
            val dataBinding = holder.dataBinding!!
            // Cards without goods groups skip the nested grid.
            item.scopeGoodsGroupList?.run { bindGoodsGroups(this,dataBinding) }

            // Flipping isShowRoom, clearing isFirstShowRoom and then rebinding the item's position
            // lets the layout binding redraw the card with its goods section toggled.
            dataBinding.root.findViewById<ImageView>(R.id.iv_show_goods)?.setOnClickListener {
                item.isShowRoom = !item.isShowRoom
                item.isFirstShowRoom=false
                this@EquityCenterAdapter.notifyItemChanged(getItemPosition(item))
            }

            dataBinding.root.findViewById<TextView>(R.id.tvGive)?.setOnClickListener {
                val id = item.equityId ?: ""
                // A missing quantity gives the dialog a maximum of 1.
                val maxNum = item.quantity ?: 1
                showDonateDialog(id, maxNum)
            }

            // A fresh listener on each bind holds the card being bound, so a recycled view never
            // opens the previous card's goods.
            dataBinding.root.findViewById<TextView>(R.id.toBuy)?.setOnClickListener(GoodsGroupClickListener(item))

            dataBinding.root.findViewById<TextView>(R.id.tv_show_room)?.setOnClickListener {
                item.scopeGoodsGroupList?.let { CouponRoomActivity.start(this@EquityCenterActivity, it) }
            }

        }

        private inner class GoodsGroupClickListener(private val item: EquityCenterBean) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the first goods group is opened. With none, an empty id is sent, and the
                // shop id falls back to empty when no one is logged in.
                val goodsGroupId = item.scopeGoodsGroupList?.firstOrNull()?.id ?: ""
                RouterClient.start(
                    "/OnSale/OnSaleActivity",
                    androidx.core.os.bundleOf(
                        "shop_id" to (UserSession.getInstance().loginBean?.shopId ?: ""),
                        "goods_group_id" to goodsGroupId
                    )
                )
            }
        }

    }
    private fun bindGoodsGroups(list:List<ScopeGoodsGroupBean>,bindView:ViewDataBinding){
        val limitList = ArrayList<ScopeGoodsGroupBean>()
        // At most 15 groups are shown; 20 groups yield 15, which is five full rows in the
        // three-column grid.
        val limit = kotlin.math.min(list.size, 15)
        for (i in 0 until limit) {
            limitList.add(list[i])
        }
        val goodsAdapter = RoomListAdapter(limitList)

        bindView.root.findViewById<RecyclerView>(R.id.rv1).run {
            layoutManager = GridLayoutManager(context, 3)
            // The nested list is reused when the card view is recycled, so the decoration is added
            // only once instead of stacking a new divider on every bind.
            if (itemDecorationCount == 0) addItemDecoration(ItemDividerDecoration())
            adapter = goodsAdapter
        }
    }


    private fun shareEquityLink(equityDonationId:String) {
        // Builds the mini-program path from the donation id and the logged-in shop id.
        val format = String.format("/subpages/my/equityReceive?equityDonationId=%s&oId=%s", equityDonationId, UserSession.getInstance().loginBean?.shopId!!)
        timber.log.Timber.d("分享链接 %s", format)
        val token = UserSession.getInstance().token
        // The title starts with at most the first 8 characters of the token, marked with "..."
        // when cut. A 12-character token gives 8 characters plus "...", while a 6-character one is
        // used whole.
        val tokenStart = if (token?.length!! > 8) "${token.trimMargin().substring(0, 8)}..." else token.trimMargin()
        val shareTitle = "${tokenStart}送你一张运费保障卡，放心购物，售后无忧~"

        val client = object : BitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap) {
                WechatShareHelper.getInstance().shareMiniProgram(shareTitle, "", format, bitmap)
            }
        }
        // The share goes out only when the image callback fires, so nothing is shared if the image
        // never loads.
        ShareImageManager.getInstance().loadBitmap(AppUtils.toAbsoluteUrl("file/default/static/4.20.0/share_image.png"), client)
    }

    /**
     * The dialog starts at 1 and caps at the card's quantity.
     */
    private fun showDonateDialog(id: String, maxNum: Int) {
        val confirm = QuantityDialog(
            this,
            "赠送",
            "请选择你要赠送的运保卡数量",
            "每次分享一个好友只能领取一张",
            max = maxNum,
            num = 1
        )
        confirm.setListener(object : QuantityDialog.OnQuantityConfirmListener {
            override fun onConfirm(quantity: Int) {
                // Nothing is shared here. The share starts when the view model posts to
                // donateLiveData, which the observer set up in inflateContent turns into
                // shareEquityLink.
                viewModel.donateEquity(id, quantity)
            }
        })
        confirm.show()
    }
}
