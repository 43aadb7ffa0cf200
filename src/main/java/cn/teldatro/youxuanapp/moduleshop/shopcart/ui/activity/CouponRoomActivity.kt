/*
 * The start functions put either a coupon id or the whole group list into the intent. onViewReady
 * wires the list and its click handler, then shows the passed list if there is one. Otherwise it
 * fetches by coupon id in an IO block and fills the adapter from a UI block.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.ScopeGoodsGroupBean
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.R
import cn.teldatro.youxuanapp.moduleshop.ViewIds
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import timber.log.Timber

/**
 * 适用会场: the goods groups a coupon applies to, by coupon id (POST /api/coupon/range/list) or as
 * a given list; tapping one opens its venue.
 */
class CouponRoomActivity : BaseActivity<BaseViewModel>(R.layout.shop_activity_coupon_room) {

    /**
     * One adapter lives as long as the activity, and both the click handler and the network result
     * use it.
     */
    private val adapter = RoomAdapter()

    override fun onViewReady() {
        super.onViewReady()
        setTitleBar(TitleBarBean(title = getString(R.string.shop_coupon_room)))
        val list = findViewById<RecyclerView>(ViewIds.rv_room)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The clicked group's id and the session shop id go to the venue route as extras.
        adapter.setOnItemClickListener { _, _, position ->
            RouterClient.start(
                "/OnSale/OnSaleActivity",
                bundleOf("shop_id" to UserSession.getShopId(), "goods_group_id" to adapter.data[position].id)
            )
        }
        val rooms = intent.getParcelableArrayListExtra<ScopeGoodsGroupBean>(EXTRA_ROOMS)
        // The list extra wins. With neither extra, the request goes out with an empty coupon id.
        if (rooms != null) adapter.setList(rooms) else loadRooms(intent.getStringExtra(EXTRA_COUPON_ID) ?: "")
    }

    private fun loadRooms(yxCouponId: String) {
        viewModel.launchOnIO {
            try {
                val result = ApiManager.getInstance().retrofit.create(ShopcartApi::class.java)
                    .getRangeCouponList(mapOf("yxCouponId" to yxCouponId))
                // Adapter updates go through launchOnUI rather than the IO block, because
                // RecyclerView adapters have to be changed on the main thread.
                viewModel.launchOnUI {
                    if (result.isSuccess) adapter.setList(result.data.rangeList)
                    else ToastHelper.showShort(result.message ?: "网络请求失败")
                }
            } catch (e: Exception) {
                Timber.e(e)
                ToastHelper.showNetworkError()
            }
        }
    }

    private class RoomAdapter : BaseQuickAdapter<ScopeGoodsGroupBean, BaseViewHolder>(R.layout.item_room_list) {
        override fun convert(holder: BaseViewHolder, item: ScopeGoodsGroupBean) {
            holder.setText(ViewIds.tvRoom, item.text)
        }
    }

    companion object {
        private const val EXTRA_COUPON_ID = "yxCouponId"
        /**
         * Keys of the coupon id and group list extras; start and onViewReady must use the same
         * ones.
         */
        private const val EXTRA_ROOMS = "rangeList"

        fun start(context: Context, id: String?) {
            context.startActivity(Intent(context, CouponRoomActivity::class.java).putExtra(EXTRA_COUPON_ID, id))
        }

        /**
         * An Int id is sent as its string: 12 becomes "12", and null stays null, which onViewReady
         * turns into an empty id.
         */
        fun start(context: Context, id: Int?) = start(context, id?.toString())

        fun start(context: Context, rangeList: List<ScopeGoodsGroupBean>) {
            // Copies into an ArrayList because the intent extra takes one.
            context.startActivity(Intent(context, CouponRoomActivity::class.java).putParcelableArrayListExtra(EXTRA_ROOMS, ArrayList(rangeList)))
        }
    }
}
