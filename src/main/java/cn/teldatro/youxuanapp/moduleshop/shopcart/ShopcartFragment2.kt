/*
 * Shows the shopping cart as brand header rows with their goods rows beneath, followed by pages of
 * recommended goods groups, and keeps local totals and server amounts in step as the user changes
 * ticks, quantities, specs, coupons and removals. View-model LiveData feeds the screen:
 * groupListLive rebuilds dataList in place through CartCalculator, couponsLive and amountLive
 * decorate the headers, and goodsInfoLive appends recommendations. Most user changes end in
 * reCalculateHead, which on an IO coroutine may fetch the brand's available coupons, picks the
 * best one on the main thread, then pushes the checked cart ids and refreshes the totals. Jobs are
 * kept per brand, and a brand's previous recalculation is cancelled only once the newer one
 * reaches its final UI step.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.teldatro.youxuanapp.business.goodsdetail.specId
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean
import cn.teldatro.youxuanapp.common.view.spec.SpecDialog
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.databind.BaseDataBindFragment
import cn.teldatro.youxuanapp.common.goodslist.OrgGoodsGroupAdapter
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.BindingVariables
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.R
import cn.teldatro.youxuanapp.moduleshop.databinding.CartListBaseBinding
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.CartCalculator
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.CartMultiAdapter
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.DiscountType
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.GoodsClickItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.HeaderClickItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.getActivityType
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.getGoods
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.getGoodsGroupId
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.getGoodsItems
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.getShippingCost
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.hasChecked
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.id
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.setCoupons
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.setSelectedCoupon
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponReceiveList
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartGoodsListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.Comparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The cart: one header row per brand with its goods rows under it, the invalid goods in a group of
 * their own at the end, and the totals bar. Tab 1 of the main screen; ShopcartActivity hosts it
 * with a back button.
 */
class ShopcartFragment2(private val showBack: Boolean = false) :
    BaseDataBindFragment<ShopcartViewModel2, CartListBaseBinding>(ItemViewTypes.FRAGMENT_SHOPCART2, BindingVariables.cartModel),
    HeaderClickItem.HeaderClickListener, View.OnClickListener {

    /**
     * The single list that both the cart adapter and CartCalculator work on; it is rewritten in
     * place rather than replaced, so every change must be followed by an adapter notify call to
     * show up.
     */
    val dataList = mutableListOf<CartMultiAdapter.CartItem>()

    /**
     * Built on the same list instance as dataList, so the rows it draws are exactly what the
     * calculator and the actions edit.
     */
    val adapter = CartMultiAdapter(dataList)

    /**
     * The venues recommended under the cart, one page at a time.
     */
    private val recommendAdapter = OrgGoodsGroupAdapter()

    /**
     * The last recalculation started.
     */
    private var recalculateJob: Job = Job()

    /**
     * The last recalculation per brand; the next one for the same brand cancels it once its own result is shown.
     */
    private val brandJobs = HashMap<Any?, Job>()

    /**
     * The framework re-creates fragments through the no-argument constructor, where showBack falls
     * back to false, so this copy plus the saved-state key is what keeps the back button across
     * re-creation.
     */
    private var backShown = showBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "showBack" key must match the one written in onSaveInstanceState; without saved
        // state the constructor value stands.
        if (savedInstanceState != null) backShown = savedInstanceState.getBoolean("showBack", backShown)
        // A spec dialog re-created with the cart comes back without its listener.
        (requireActivity().supportFragmentManager.findFragmentByTag(SpecDialog::class.java.toString()) as? SpecDialog)?.let { dialog ->
            dialog.arguments?.getParcelable<ShopcartGoodsListBean>("cartLine")?.let { dialog.listener = SpecChosenListener(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written on every save so a re-created fragment shows the back button the same way as
        // before.
        outState.putBoolean("showBack", backShown)
    }

    override fun initData() {
        super.initData()
        binding.setListener(this)
        // Only the activity-hosted cart passes true, so as the main tab the back arrow stays
        // hidden.
        binding.backImage.visibility = if (backShown) View.VISIBLE else View.GONE
        binding.rclEvent.layoutManager = LinearLayoutManager(requireContext())
        // The cart's providers find their rows by the adapter's own view types, so the types are shared, not remapped.
        binding.rclEvent.adapter = ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), adapter, recommendAdapter)
        // Recommendation taps go to the venue of the tapped goods group.
        recommendAdapter.setOnItemClickListener(GoodsGroupClickListener)
        // Every removal of rows (a goods item or a whole brand) reprices what is left.
        adapter.registerAdapterDataObserver(RemovedRowsObserver())
        // Pull-to-refresh reloads the cart itself, while load-more only pages the recommendations
        // below it.
        binding.mainActSwipeRefreshLayout.setOnRefreshListener { viewModel.getCartGoodsList() }
        binding.mainActSwipeRefreshLayout.setOnLoadMoreListener { viewModel.loadMoreGoods() }
        viewModel.goodsInfoLive.observe(viewLifecycleOwner) { result ->
            if (result is NetResult.Success) {
                // A response may fill either list; goodsGroupList wins when present, and addData
                // appends, so each page lands under the ones already shown.
                val groups = result.data.goodsGroupList ?: result.data.orgGoodsGroupList
                recommendAdapter.addData(groups.orEmpty())
            }
        }
        // The load-more spinner is closed only when the view model reports the fetch as complete.
        viewModel.fetchComplete.observe(viewLifecycleOwner) { if (it) binding.mainActSwipeRefreshLayout.finishLoadMore() }
        // Resets recommendations to the first page before requesting it, so initData always starts
        // them from page 1.
        viewModel.setPage(1)
        viewModel.loadMoreGoods()
        viewModel.groupListLive.observe(viewLifecycleOwner) { groups ->
            binding.mainActSwipeRefreshLayout.finishRefresh()
            // Rebuilds the header and goods rows in place from the new groups, with this fragment
            // as the click listener of every header.
            CartCalculator.refreshItems(dataList, groups, this)
            adapter.notifyDataSetChanged()
            binding.layoutCartEmpty.visibility = if (groups.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Passing false only refreshes the local checked ids and checkedLive; the server is
            // not told, because the list just came from it.
            updateCheckedState(false)
            // Local totals are recomputed after the checked ids, so the bottom bar matches the
            // rebuilt list.
            updateSummary()
            // Brands without an activity get their best coupon.
            dataList.filterIsInstance<HeaderClickItem>()
                .filter { !it.shopCart.isInvalid && it.shopCart.getActivityType() == null && it.shopCart.hasChecked() }
                .forEach { reCalculateHead(it.shopCart, false, true) }
        }
        viewModel.couponsLive.observe(viewLifecycleOwner) { applyReceivableCoupons(it) }
        viewModel.amountLive.observe(viewLifecycleOwner) { applyAmount(it) }
    }

    override fun onResume() {
        super.onResume()
        // The cart is fetched again on every resume, so changes made on other screens appear on
        // return.
        viewModel.getCartGoodsList()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.backImage -> activity?.finish()
            // A null cart event counts as not all selected, so the first tap selects everything;
            // when all are selected the tap clears them.
            binding.ivBtnSelectAll, binding.tvCartAllSelected -> selectAll(viewModel.cartEventLive.value?.isAllSelected != true)
            binding.tvBtnSubmit -> settle()
        }
    }

    override fun onHeadClick(shopCart: ShopcartItem.BrandHeader, v: View?) {
        when (v?.id) {
            // The brand's tick: all its goods follow it.
            R.id.checkButton -> {
                // Only the value 1 means ticked; any other value flips to 1, and 1 flips to 0.
                val checked = if (shopCart.brandChecked == 1) 0 else 1
                shopCart.brandChecked = checked
                // Every goods row of the brand copies the brand tick, whether or not it was ticked
                // before.
                shopCart.goods.forEach { it.goods.checked = checked }
                adapter.notifyDataSetChanged()
                // isSelect is true here, so the new checked ids reach the server before the
                // amounts are requested again.
                reCalculateHead(shopCart, true, true)
            }
            // The coupons this brand can still receive: receive them all.
            R.id.deleteText -> receiveCoupons(shopCart)
            // The activity or coupon tips: not reached yet, so go to the venue to add more.
            R.id.priceLayout -> RouterClient.start(
                "/OnSale/OnSaleActivity",
                bundleOf("shop_id" to UserSession.getShopId(), "goods_group_id" to shopCart.goodsGroupId)
            )
            // Delete the whole brand (the invalid group included).
            R.id.subtitleText -> DeleteSelectedAction(shopCart).invoke()
        }
    }

    override fun onHeadQuantityChange(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem, quantity: Int, prev: Int) {
        // The local quantity changes only after the server accepts the new count.
        viewModel.updateCartNum(goods.goods.cartId, quantity) { isSuccess ->
            viewModel.launchOnUI {
                if (isSuccess) {
                    goods.goods.quantity = quantity
                    reCalculateHead(shopCart, true, true)
                }
                // The row is redrawn in either case, so after a failure it shows the stored,
                // unchanged quantity again; adding headerLayoutCount turns the list position into
                // the adapter position.
                adapter.notifyItemChanged(goods.position + adapter.headerLayoutCount)
            }
        }
    }

    override fun onHeadCheckedChange(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem, selected: Boolean) {
        goods.goods.checked = if (selected) 1 else 0
        shopCart.areAllGoodsChecked()
        // Redraws the brand header so its tick follows the goods ticks just changed.
        adapter.notifyItemChanged(shopCart.position + adapter.headerLayoutCount)
        reCalculateHead(shopCart, true, true)
    }

    /**
     * Another spec of the same goods: the specs come from the goods detail, and the one chosen in
     * the spec dialog replaces the cart line's spec (the cart then reloads).
     */
    override fun onHeadGoodsEdit(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem) {
        val item = goods.goods
        // A missing goods group id is sent as an empty string; the callback runs off the main
        // thread, hence launchOnUI before the dialog is built.
        viewModel.loadSpecs(item.goodsGroupId ?: "", UserSession.getShopId(), item.goodsSpecId) { specs ->
            viewModel.launchOnUI {
                SpecDialog.newInstance(ArrayList(specs), item.goodsDefaultImage, 0, SpecDialog.ConfirmType.Choose, item.goodsSpecId,
                    item.goodsGroupId ?: "", false, SpecChosenListener(item)).apply {
                    // For a dialog re-created with the cart (onCreate)
                    requireArguments().putParcelable("cartLine", item)
                }.showOn(requireActivity() as AppCompatActivity)
            }
        }
    }

    private inner class SpecChosenListener(private val item: ShopcartGoodsListBean) : SpecDialog.OnPurchaseListener {
        override fun onPurchase(spec: SpecSelector, action: SpecDialog.ConfirmType, coupon: CanCouponBean?, isHaveAct: Boolean) {
            // Only a confirmed choice of a different spec is sent; choosing the current spec
            // again, or any other confirm type, changes nothing.
            if (action == SpecDialog.ConfirmType.Choose && spec.specId != item.goodsSpecId) viewModel.updateCartItem(item.cartId, spec.specId) { }
        }
    }

    override fun onHeadGoodsDelete(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem) {
        // Removal waits for the stock check inside RemoveGoodsAction before any row leaves the
        // list.
        RemoveGoodsAction(goods, shopCart).invoke()
    }

    /**
     * Reprices one brand: picks its best coupon (when it has checked goods and no activity), then
     * refreshes the checked state and the totals.
     */
    fun reCalculateHead(item: ShopcartItem.BrandHeader, isSelect: Boolean, updateCount: Boolean) {
        // A brand with no earlier job gets a fresh Job, so the cancel at the end of the task is
        // harmless; example: two quick ticks on brand A start J1 then J2, and J2 cancels J1 when
        // it finishes, with no effect if J1 already ended.
        val old = brandJobs[item.goodsGroupId] ?: Job()
        recalculateJob = viewModel.launchOnIO { reCalculateHeadTask(item, isSelect, updateCount, old) }
        // The map is keyed by goods group id, and a HashMap accepts a null key, so brands without
        // an id share one slot.
        brandJobs[item.goodsGroupId] = recalculateJob
    }

    /**
     * Collects the checked cart ids of the valid brands; when a tick changed them (isSelect), sends
     * them to the server and asks it for the amounts again.
     */
    fun updateCheckedState(isSelect: Boolean) {
        // Only goods rows count; rows of the invalid group and unticked rows are left out.
        val ids = dataList.filterIsInstance<GoodsClickItem>()
            .map { it.getShopCartGoods() }
            .filter { !it.isInvalid && it.goods.checked == 1 }
            .map { it.goods.cartId }
        // The set is cleared and refilled rather than replaced, so anything holding
        // selectedCartIds sees the new ids.
        viewModel.selectedCartIds.clear()
        viewModel.selectedCartIds.addAll(ids)
        // checkedLive becomes false exactly when no valid goods row is ticked.
        viewModel.checkedLive.value = ids.isNotEmpty()
        adapter.notifyDataSetChanged()
        // Without a tick change the work stays local; no request is made.
        if (!isSelect) return
        viewModel.launchOnIO {
            CheckedCartLoadCoroutine(viewModel, null, LoadType.Background, Job(), viewModel).run()
            // With nothing checked no amounts are requested; an empty amount is posted instead,
            // and postValue is used because this runs on an IO coroutine.
            if (ids.isEmpty()) viewModel.amountLive.postValue(CartCalculationAmount()) else viewModel.refreshCartSummary()
        }
    }

    /**
     * The local totals of the checked goods (CartCalculator), shown in the bottom bar.
     */
    fun updateSummary() {
        viewModel.cartEventLive.value = CartCalculator.calculateSummary(dataList) {
            // Each row the calculator hands back is redrawn at its adapter position, offset by the
            // header count.
            adapter.notifyItemChanged(it.position + adapter.headerLayoutCount)
        }
    }

    private fun selectAll(checked: Boolean) {
        val value = if (checked) 1 else 0
        // The invalid group is never ticked by select all.
        val heads = dataList.filterIsInstance<HeaderClickItem>().filter { !it.shopCart.isInvalid }
        heads.forEach { head ->
            head.shopCart.brandChecked = value
            head.shopCart.goods.forEach { it.goods.checked = value }
        }
        adapter.notifyDataSetChanged()
        // One server update covers every brand changed above, instead of one per brand.
        updateCheckedState(true)
        updateSummary()
        // Each brand without an activity then gets its best coupon picked; these recalculations
        // pass isSelect false, so they do not send the ids again.
        heads.filter { it.shopCart.getActivityType() == null }.forEach { reCalculateHead(it.shopCart, false, true) }
    }

    /**
     * Settles the checked goods: they become an OrderConfirmBean for the confirm screen.
     */
    private fun settle() {
        // selectedCartIds is filled by updateCheckedState; with none, a short toast is shown and
        // nothing is opened.
        if (viewModel.selectedCartIds.isEmpty()) {
            ToastHelper.showShort("请选择商品")
            return
        }
        // The order is built from the rows in dataList, not from selectedCartIds.
        val orderConfirmBean = CartCalculator.buildOrderConfirm(dataList)
        RouterClient.start("/Shopcart/ShopCartConfirmActivity", bundleOf("orderConfirmBean" to orderConfirmBean))
    }

    private fun receiveCoupons(header: ShopcartItem.BrandHeader) {
        // Every coupon the brand can still receive is requested at once, its id sent as a string.
        val ids = header.couponList.orEmpty().map { it.yxCouponId.toString() }
        viewModel.receiveCouponAndBuy(ids) { isSuccess, result ->
            viewModel.launchOnUI {
                // isSuccess reports that the request completed and result.isSuccess that the
                // server accepted it; a request that did not complete shows no toast.
                if (isSuccess && result.isSuccess) {
                    ToastHelper.showShort("领取成功")
                    // Reloads the receivable coupons so the ones just received drop out of the
                    // header.
                    viewModel.loadCoupons()
                    // The received coupons change the server's amounts too.
                    reCalculateHead(header, true, true)
                } else if (isSuccess) {
                    // Shows the server's message, or a fixed text when it sent none.
                    ToastHelper.showShort(result.message ?: "领取失败")
                }
            }
        }
    }

    /**
     * The coupons each brand can still receive, matched by goods group.
     */
    private fun applyReceivableCoupons(list: List<CouponReceiveList>?) {
        // Each header takes the coupon list of the first entry with the same goods group; with no
        // match, or a null list, the header's coupons become null, so stale coupons do not linger.
        dataList.filterIsInstance<HeaderClickItem>().forEach { head ->
            head.shopCart.couponList = list?.firstOrNull { it.goodsGroupId == head.shopCart.goodsGroupId }?.couponList
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The server's amounts per brand: the activity or coupon tips and the brand's totals.
     */
    private fun applyAmount(amount: CartCalculationAmount?) {
        dataList.filterIsInstance<HeaderClickItem>().forEach { head ->
            val brand = head.shopCart
            // The brand's amounts are replaced on each response and become null when the response
            // has no entry for its group.
            brand.orgBrandMap = amount?.orgBrandMap?.get(brand.goodsGroupId)
            val activity = brand.getActivityType()
            // Example: a checked brand with an activity uses the activity's discount entry, falls
            // back to its more-promotion entry, and gets null when neither exists; an unchecked
            // brand always gets null.
            brand.discountType = when {
                !brand.hasChecked() || amount == null -> null
                activity != null -> amount.actDiscountMap?.get(activity.id)?.let {
                    DiscountType(actDiscountId = it.actDiscountId, tips1 = it.actTips1, tips2 = it.actTips2, isCoupon = false, isMakeUpTheBill = it.isMakeUpTheBill)
                } ?: amount.actMorePromotionMap?.get(activity.id)?.let {
                    DiscountType(actMorePromotionId = it.actMorePromotionId, tips1 = it.actTips1, tips2 = it.actTips2, isCoupon = false, isMakeUpTheBill = it.isMakeUpTheBill)
                }
                else -> amount.couponMap?.get(brand.goodsGroupId)?.let {
                    // Only the coupon branch records the chosen coupon ids on the brand, for use
                    // when the order is built.
                    brand.yxCouponId = it.yxCouponId
                    brand.userYxCouponId = it.userYxCouponId
                    DiscountType(userYxCouponId = it.userYxCouponId, tips1 = it.tips1, tips2 = it.tips2, isCoupon = true, isMakeUpTheBill = 0)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Reprices after rows leave the list.
     */
    private inner class RemovedRowsObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Removals only reprice locally; the server-side amounts are asked for by the
         * recalculation each removal action starts.
         */
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateSummary()
        }
    }

    // -------------------- 内部工具类 --------------------

    class InvokeOptionalAction(private val action: (() -> Unit)?) : () -> Unit {
        /**
         * Runs the wrapped action when there is one; a null action makes both invokeOptional and
         * invoke do nothing.
         */
        fun invokeOptional() {
            action?.invoke()
        }
        override fun invoke() {
            invokeOptional()
        }
    }

    /**
     * Deletes a brand header and every goods row under it, the invalid group included, once the
     * view model confirms the cart ids of all its rows.
     */
    inner class DeleteSelectedAction(private val header: ShopcartItem.BrandHeader) : () -> Unit {
        fun deleteSelected() {
            (viewModel as ShopcartViewModel2).checkValidIds(header.getGoodsItems().map { it.getGoods().cartId }) { isValid ->
                if (isValid) {
                    // Rows leave the list only after the check passes; the removal notify then
                    // triggers RemovedRowsObserver, which updates the totals.
                    CartCalculator.removeHeadItems(dataList, header, adapter)
                    // When the last brand goes, the cart data is cleared so the screen can show
                    // its empty state.
                    if (dataList.isEmpty()) {
                        (viewModel as ShopcartViewModel2).getCartDataLive().value = null
                    }
                }
            }
        }
        override fun invoke() {
            deleteSelected()
        }
    }

    /**
     * Removes one goods row after the stock check, then mirrors the removal in the view model's
     * cart list so later reads of that list agree with the screen.
     */
    inner class RemoveGoodsAction(private val goods: ShopcartItem.GoodsItem, private val brand: ShopcartItem.BrandHeader) : () -> Unit {
        fun requestRemove() {
            (viewModel as ShopcartViewModel2).checkGoodsStock(goods) { isValid ->
                if (isValid) {
                    CartCalculator.removeGoodsItem(goods, brand, dataList, adapter)
                    if (dataList.isNullOrEmpty()) {
                        (viewModel as ShopcartViewModel2).getCartDataLive().value = null
                        (viewModel as ShopcartViewModel2).getCartList().clear()
                    } else {
                        (viewModel as ShopcartViewModel2).getCartList().firstOrNull { it.getGoodsGroupId() == brand.getGoodsGroupId() }?.also {
                            val list = it.getGoodsList()
                            if (list != null) {
                                // Matches the removed row by cart id within the goods group the
                                // brand belongs to; if either is missing, the cart list is left as
                                // it was.
                                val goodsItem = list.firstOrNull { item: ShopcartGoodsListBean -> item.getCartId() == goods.getGoods().cartId }
                                if (goodsItem != null) {
                                    list.remove(goodsItem)
                                }
                            }
                        }
                    }
                    (viewModel as ShopcartViewModel2).getCartListLive().value = (viewModel as ShopcartViewModel2).getCartList()
                    (viewModel as ShopcartViewModel2).launchOnUI {
                        // The brand is repriced after the removal, so its coupon and the server
                        // amounts follow the smaller set of goods.
                        reCalculateHead(brand, true, true)
                    }
                }
            }
        }
        override fun invoke() {
            requestRemove()
        }
    }

    object NoOpItemConsumer : (ShopcartItem.BrandHeader) -> Unit {
        /**
         * Accepts any brand header and does nothing with it.
         */
        override fun invoke(it: ShopcartItem.BrandHeader) {}
    }

    // Orders headers by their checked total, highest first
    class PriceComparator<T> : Comparator<T> {
        /**
         * Arguments are swapped so higher totals sort first: totals a=30 and b=50 give
         * compareValues(50, 30) > 0, placing the 50 ahead; items that are not BrandHeader fail the
         * cast.
         */
        override fun compare(a: T, b: T): Int {
            return compareValues(CartCalculator.summarizeChecked(b as ShopcartItem.BrandHeader).first, CartCalculator.summarizeChecked(a as ShopcartItem.BrandHeader).first)
        }
    }

    object GoodsGroupClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Recommendation rows are OrgGoodsGroup items; the cast fails for any other data type.
            val data = adapter.data[position] as OrgGoodsGroup
            // Without a logged-in user the shop id is sent as an empty string.
            val shopId = UserSession.getInstance().loginBean?.shopId ?: ""
            RouterClient.start("/OnSale/OnSaleActivity", bundleOf("shop_id" to shopId, "goods_group_id" to data.getGoodsGroupId()))
        }
    }

    private suspend fun reCalculateHeadTask(item: ShopcartItem.BrandHeader, isSelect: Boolean, updateCount: Boolean, old: Job) {
        // Header state is read on the main thread because the rows belong to the UI; the coupon is
        // picked only for a checked brand with no activity and only when updateCount is set.
        if (withContext(Dispatchers.Main) { item.hasChecked() && item.getActivityType() == null } && updateCount) {
            val summary = withContext(Dispatchers.Main) { CartCalculator.summarizeChecked(item) }
            // The request runs on the calling IO coroutine, using the checked amount and the
            // second summary value together with the brand's goods group.
            val pair = (viewModel as ShopcartViewModel2).getAvailableCoupon(summary.first, summary.second, item.getGoodsGroupId())
            withContext(Dispatchers.Main) {
                // The brand's coupons are cleared before the pick so the result does not depend on
                // an earlier choice.
                item.setCoupons(null)
                // The server's list is null when the request gives no result; the coupons already
                // held by every header are passed as well.
                val bestCoupon = CartCalculator.pickBestCoupon(summary.first, item.getCheckedQuantity(), item.getShippingCost(), pair?.getUyclist(), CartCalculator.collectCoupons(dataList.filterIsInstance<HeaderClickItem>()))
                item.setSelectedCoupon(bestCoupon)
            }
        } else withContext(Dispatchers.Main) {
            // When nothing is checked the brand's selection is reset; a checked brand with an
            // activity, or a call without updateCount, changes nothing here.
            if (!item.hasChecked()) item.resetSelection()
        }
        (viewModel as ShopcartViewModel2).launchOnUI {
            updateCheckedState(isSelect)
            updateSummary()
            // The older job for the brand is cancelled last, after this result is on screen, so
            // the newer result always replaces it.
            old.cancel()
        }
    }
}

// Getter-call forms the inner actions use.
private fun ShopcartViewModel2.getCartDataLive() = cartDataLive

private fun ShopcartViewModel2.getCartList() = cartList

private fun ShopcartViewModel2.getCartListLive() = cartListLive

/**
 * Used by RemoveGoodsAction to find the brand's group in the view model's cart list.
 */
private fun CartListBean.getGoodsGroupId() = goodsGroupId

private fun CartListBean.getGoodsList() = goodsList

private fun ShopcartGoodsListBean.getCartId() = cartId

private fun OrgGoodsGroup.getGoodsGroupId() = goodsGroupId

/**
 * The coupon list read from this bean is the server list handed to pickBestCoupon.
 */
private fun CouponBean.getUyclist() = uyclist
