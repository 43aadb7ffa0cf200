/*
 * Shows after-sales requests in a RecyclerView, one ItemAfterSaleBinding per row. The adapter
 * hands each holder the current timeout listener and the item. The holder's ItemViewModel turns
 * the item into a State held in MutableLiveData, and every view-facing field is a repeat-free
 * projection of it that the binding observes through the holder's ResumedLifecycleOwner. An id
 * pushed through updateCountDown reaches AfterSaleStarter, which opens the after-sale route, while
 * the countdown view's finish callback forwards to OnTimeoutListener. Each row's countdown view is
 * registered on the adapter owner's lifecycle and destroyed when the row is recycled.
 */
package cn.teldatro.youxuanapp.business.mine.aftersale

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.AfterSalesItem
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.common.utils.SingleLiveEvent
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.imageloader.ImageLoader
import cn.teldatro.youxuanapp.common.utils.valueNotNull
import cn.teldatro.youxuanapp.common.widget.LimitTimeView
import cn.teldatro.youxuanapp.databinding.ItemAfterSaleBinding

/**
 * owner drives the lifecycle of each row's countdown view; the row's bindings observe a separate
 * owner held by the holder.
 */
class AfterSalesAdapter(
    private val owner: LifecycleOwner
) : BaseListAdapter<AfterSalesItem, AfterSalesAdapter.AfterSalesViewHolder>() {

    init {
        // Because getItemId returns the position, a stable id belongs to a slot and not to an
        // after-sales request.
        setHasStableIds(true)
    }

    /**
     * Null means a row timeout does nothing, since holders call it with a safe call.
     */
    private var listener: OnTimeoutListener? = null

    override fun onBindViewHolder(holder: AfterSalesViewHolder, position: Int) {
        // Assigned before bind so the callback created there reaches this listener; the callback
        // reads holder.listener when it fires, not when it is made.
        holder.listener = listener
        holder.bind(items[position])
        // A relative thumbnail path is made absolute before loading; with a null URL no load is
        // started here.
        items[position].thumbnailUrl?.let {
            ImageLoader.defaultLoader.load(holder.binding.brandImage, AppUtils.toAbsoluteUrl(it))
        }
    }

    override fun onViewRecycled(holder: AfterSalesViewHolder) {
        // Calls destroy on the row's countdown view before the view is reused for another item.
        holder.binding.limitTime.destroy()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AfterSalesViewHolder {
        val binding = ItemAfterSaleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each inflated row's countdown view observes owner's lifecycle, so it receives the
        // screen's lifecycle events.
        owner.lifecycle.addObserver(binding.limitTime)
        return AfterSalesViewHolder(binding)
    }

    class AfterSalesViewHolder(
        val binding: ItemAfterSaleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Lifecycle owner for this row's bindings and for the countDown observer; LiveData
         * delivers only while it is at least started.
         */
        private val countDownTicker = ResumedLifecycleOwner()
        var listener: OnTimeoutListener? = null

        private val viewModel = ItemViewModel()

        /**
         * A single stateless instance shared by all rows; it opens the after-sale page with the
         * emitted id as a string, so 42 becomes "42".
         */
        object AfterSaleStarter : Observer<Int> {
            override fun onChanged(integer: Int) {
                RouterClient.start(
                    "/AfterSale/AfterSaleActivity",
                    bundleOf("afterSalesId" to integer.toString())
                )
            }
        }

        init {
            // Set before the view model so the LiveData-backed fields update as soon as they are
            // bound.
            binding.lifecycleOwner = countDownTicker
            binding.afterSaleItem = viewModel

            // Observed once for the holder's lifetime; rebinding to another item changes the id
            // emitted, not the observer.
            viewModel.countDown
                .observe(countDownTicker, AfterSaleStarter)
        }

        fun bind(item: AfterSalesItem?) {
            // Replaces the previous item's callback on every bind.
            viewModel.limitTimeEvents.set(object : LimitTimeView.LimitTimeCallback {
                override fun onFinish3() {
                    listener?.onTimeout()
                }
            })
            viewModel.bind(item)
            // Applies the new values at once, so a reused row does not show the previous item
            // until the next frame.
            binding.executePendingBindings()
        }

        class ItemViewModel {
            data class State(
                val salesId: Int? = null,
                val number: String = "",
                val status: Int = 0,
                val brandImage: String = "",
                val brandBg: Drawable? = null,
                val brandName: String = "",
                val goodImage: String = "",
                val goodTitle: String = "",
                val shopName: String = "",
                val limitTime: Long = 0,
                val currentTime: Long = UserSession.getInstance().lastActiveTime,
                val type: Int = 0,
                val beforeSend: Int = 0,
                val withDraw: Int = 0,
                val displayCountDown: Int = 0,
                val logistics: Int = 0,
                val refund: Double? = 0.0
            ) {
                companion object {
                    /**
                     * Built once, so its currentTime is the lastActiveTime read when State is
                     * first used, not when an empty item is bound.
                     */
                    val EMPTY = State()
                }
            }

            /**
             * Single source for every projection below; bind writes it and updateCountDown reads
             * it.
             */
            private val state = MutableLiveData<State>(State.EMPTY)

            /**
             * Each field maps state and drops repeats, so binding a new item leaves views alone
             * whose values stayed equal.
             */
            val number = Transformations.distinctUntilChanged(state.map { it.number })

            /**
             * 售后状态
             */
            val statusText = Transformations.distinctUntilChanged(state.map {
                // Unknown codes, including the 0 used for a missing status, show an empty label.
                when (it.status) {
                    1 -> ResourceUtils.getString(R.string.status_platform_accept)
                    2 -> ResourceUtils.getString(R.string.status_brand_accepting)
                    3 -> ResourceUtils.getString(R.string.status_to_be_sent)
                    4 -> ResourceUtils.getString(R.string.status_return_has_sent)
                    5 -> ResourceUtils.getString(R.string.status_pending_refund)
                    6 -> ResourceUtils.getString(R.string.status_refund_success)
                    7 -> ResourceUtils.getString(R.string.status_closed)
                    8 -> ResourceUtils.getString(R.string.status_submitted)
                    else -> ""
                }
            })

            /**
             * 品牌图片
             */
            val brandImage = Transformations.distinctUntilChanged(state.map { it.brandImage })

            /**
             * 品牌名字
             */
            val brandName = Transformations.distinctUntilChanged(state.map { it.brandName })

            /**
             * 商品图片
             */
            val goodImage = Transformations.distinctUntilChanged(state.map { it.goodImage })

            /**
             * 商品标题
             */
            val goodTitle = Transformations.distinctUntilChanged(state.map { it.goodTitle })

            /**
             * 品牌背景
             */
            val brandBg = Transformations.distinctUntilChanged(state.map { it.brandBg })

            /**
             * 商家名字
             */
            val shopName =
                Transformations.distinctUntilChanged(state.map {
                    // The shop name is inserted into a format string, so an empty name still
                    // yields the string's fixed text.
                    ResourceUtils.getStringFormat(
                        R.string.txt_shop_name,
                        it.shopName
                    )
                })

            val limitTime = Transformations.distinctUntilChanged(state.map {
                // Example: displayCountDown 1 with limitTime 3600 gives 3600; any other flag gives
                // 0, whatever limitTime holds.
                if (it.displayCountDown == 1) it.limitTime
                else 0L
            })
            private val currentTime = Transformations.distinctUntilChanged(state.map { it.currentTime })

            /**
             * True only when logistics is 1; read from outside through isRefund().
             */
            private val isRefund =
                Transformations.distinctUntilChanged(state.map { it.logistics == 1 })

            /**
             * 售后类型
             */
            val refundTypeText = Transformations.distinctUntilChanged(state.map {
                // Only 1 and 2 have labels; any other type, including a missing one, gives an
                // empty string.
                when (it.type) {
                    1 -> ResourceUtils.getString(R.string.type_good_refund)
                    2 -> ResourceUtils.getString(R.string.type_only_refund)
                    else -> ""
                }
            })

            val isClosed = Transformations.distinctUntilChanged(state.map {
                it.status == 7
            })

            val displayCountDown = Transformations.distinctUntilChanged(state.map {
                it.displayCountDown == 1
            })

            val showActions = Transformations.distinctUntilChanged(state.map {
                // Example: status 2 with beforeSend 0 and withDraw 0 hides the actions; status 3
                // shows them whatever the flags are.
                it.beforeSend == 1 || it.withDraw == 1 || it.status == 1 || it.status == 3
            })

            val isRefundSuccess = Transformations.distinctUntilChanged(state.map {
                it.status == 6
            })

            /**
             * refund defaults to 0.0 both in State and in bind, so a missing amount is formatted
             * as zero with two decimals.
             */
            val refundMoneyText = Transformations.distinctUntilChanged(state.map {
                ResourceUtils.getStringFormat(
                    R.string.txt_refund_money,
                    PriceFormatUtils.formatTwoDecimals(it.refund).toString()
                )
            })

            /**
             * Writable only here; other code sees it as plain LiveData through countDown and
             * cannot post ids.
             */
            private val countDownLive = SingleLiveEvent<Int>()
            val countDown: LiveData<Int>
                get() = countDownLive as LiveData<Int>

            /**
             * Holds the countdown view's finish callback; holder.bind replaces it for each item.
             */
            val limitTimeEvents = ObservableField<LimitTimeView.LimitTimeCallback>()

            fun updateCountDown() {
                // bind keeps a missing afterSalesId as null, so this returns without emitting.
                countDownLive.value = state.valueNotNull().salesId ?: return
            }

            /**
             * Read-only accessor for the private isRefund projection.
             */
            fun isRefund(): LiveData<Boolean> {
                return isRefund
            }

            /**
             * A null item resets to State.EMPTY with its fixed currentTime, while a non-null item
             * rereads lastActiveTime on every bind.
             */
            fun bind(item: AfterSalesItem?) {
                // Missing fields other than the id fall back to 0 or an empty string. The brand name has each
                // bracketed tag removed on its own: "A[x]B[y]" becomes "AB".
                state.value = if (item == null) State.EMPTY
                else State(
                    salesId = item.afterSalesId,
                    number = item.orderSn ?: "",
                    status = item.displayStatus ?: 0,
                    brandImage = item.thumbnailUrl ?: "",
                    brandBg = item.brandLogoBackground,
                    brandName = item.brandName?.replace("\\[.+?]".toRegex(), "") ?: "",
                    goodImage = item.imageUrl ?: "",
                    goodTitle = item.goodsName ?: "",
                    shopName = item.shopName ?: "",
                    limitTime = item.validSendTime ?: 0,
                    currentTime = UserSession.getInstance().lastActiveTime,
                    type = item.type ?: 0,
                    beforeSend = item.beforeSend ?: 0,
                    refund = item.refundAmount ?: 0.0,
                    withDraw = item.withdrawButton ?: 0,
                    displayCountDown = item.displayCountdown ?: 0,
                    logistics = item.logisticsButton ?: 0
                )
            }
        }
    }

    /**
     * With the position as id, removing an item hands each following item the id of the one before
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Does not notify the adapter; rows already on screen keep the listener they got when they
     * were bound.
     */
    fun setListener(listener: OnTimeoutListener?) {
        this.listener = listener
    }

    /**
     * Called when a row's countdown view reports onFinish3.
     */
    interface OnTimeoutListener {
        fun onTimeout()
    }

}
