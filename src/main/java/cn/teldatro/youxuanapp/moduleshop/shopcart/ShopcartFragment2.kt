package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.view.View
import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.CartCalculator
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.HeaderClickItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartGoodsListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import java.util.Comparator
import kotlinx.coroutines.Job

class ShopcartFragment2 {
    // -------------------- 内部工具类 --------------------

    class InvokeOptionalAction(private val action: (() -> Unit)?) : () -> Unit {
        fun invokeOptional() {
            action?.invoke()
        }
        override fun invoke() {
            invokeOptional()
        }
    }

    inner class DeleteSelectedAction(private val header: ShopcartItem.BrandHeader) : () -> Unit {
        fun deleteSelected() {
            (viewModel as ShopcartViewModel2).checkValidIds(header.getGoodsItems().map { it.getGoods().cartId }) { isValid ->
                if (isValid) {
                    // Local removal happens only after the ids are reported valid.
                    CartCalculator.removeHeadItems(dataList, header, adapter)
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

    inner class RemoveGoodsAction(private val goods: ShopcartItem.GoodsItem, private val brand: ShopcartItem.BrandHeader) : () -> Unit {
        fun requestRemove() {
            (viewModel as ShopcartViewModel2).checkGoodsStock(goods) { isValid ->
                if (isValid) {
                    CartCalculator.removeGoodsItem(goods, brand, dataList, adapter)
                    // After the last item goes, the cart data becomes null and the backing list is
                    // emptied.
                    if (dataList.isNullOrEmpty()) {
                        (viewModel as ShopcartViewModel2).getCartDataLive().value = null
                        (viewModel as ShopcartViewModel2).getCartList().clear()
                    } else {
                        (viewModel as ShopcartViewModel2).getCartList().firstOrNull { it.getGoodsGroupId() == brand.getGoodsGroupId() }?.also {
                            val list = it.getGoodsList()
                            if (list != null) {
                                val goodsItem = list.firstOrNull { item: ShopcartGoodsListBean -> item.getCartId() == goods.getGoods().cartId }
                                if (goodsItem != null) {
                                    list.remove(goodsItem)
                                }
                            }
                        }
                    }
                    (viewModel as ShopcartViewModel2).getCartListLive().value = (viewModel as ShopcartViewModel2).getCartList()
                    (viewModel as ShopcartViewModel2).launchOnUI {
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
        override fun invoke(it: ShopcartItem.BrandHeader) {}
    }

    // Orders headers by their checked total, highest first
    class PriceComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            // b is passed first so larger checked totals sort earlier. Every element must be a
            // ShopcartItem.BrandHeader, or the cast throws.
            return compareValues(CartCalculator.summarizeChecked(b as ShopcartItem.BrandHeader).first, CartCalculator.summarizeChecked(a as ShopcartItem.BrandHeader).first)
        }
    }

    object GoodsGroupClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val data = adapter.data[position] as OrgGoodsGroup
            // With no login bean or shopId, an empty shop_id is sent.
            val shopId = UserSession.getInstance().loginBean?.shopId ?: ""
            RouterClient.start("/OnSale/OnSaleActivity", bundleOf("shop_id" to shopId, "goods_group_id" to data.getGoodsGroupId()))
        }
    }

    private suspend fun reCalculateHeadTask(item: ShopcartItem.BrandHeader, isSelect: Boolean, updateCount: Boolean, old: Job) {
        // A coupon is picked only when the header has checked goods, no activity type and
        // updateCount is set. With checked goods and an activity type or no updateCount, the
        // coupon stays as it was.
        if (item.hasChecked() && item.getActivityType() == null && updateCount) {
            val summary = CartCalculator.summarizeChecked(item)
            val pair = (viewModel as ShopcartViewModel2).getAvailableCoupon(summary.first, summary.second, item.getGoodsGroupId())
            // Clears the previous coupons before a new best coupon is chosen, so a stale selection
            // never survives.
            item.setCoupons(null)
            val bestCoupon = CartCalculator.pickBestCoupon(summary.first, item.getCheckedQuantity(), item.getShippingCost(), pair?.getUyclist(), CartCalculator.collectCoupons(dataList.filterIsInstance<HeaderClickItem>()))
            item.setSelectedCoupon(bestCoupon)
        } else if (!item.hasChecked()) {
            item.resetSelection()
        }
        (viewModel as ShopcartViewModel2).launchOnUI {
            updateCheckedState(isSelect)
            updateSummary()
            // The previous job is cancelled only after the checked state and summary have been
            // refreshed on the UI.
            old.cancel()
        }
    }
}
