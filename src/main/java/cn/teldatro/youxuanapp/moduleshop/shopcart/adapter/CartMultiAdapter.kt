/*
 * Feeds a shopping cart list that mixes brand header rows and goods rows into one multi-type
 * adapter. Each list element reports its own view type through CartItem, and that value picks the
 * registered provider with the matching itemViewType; the same value is also that provider's
 * layout id. The providers bind the row's data-binding object to the element, which also serves as
 * the row's click listener. The goods provider additionally sets up swiping and a quantity
 * selector whose changes reach the element's GoodsClickListener.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

import androidx.databinding.DataBindingUtil

import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.view.ShopCartNumSelectView
import cn.teldatro.youxuanapp.common.view.SwipeLayout
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.databinding.CartItemBaseBinding
import cn.teldatro.youxuanapp.moduleshop.databinding.ShopcartItemBaseBinding

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.max

class CartMultiAdapter(list: MutableList<CartMultiAdapter.CartItem>) :
    BaseProviderMultiAdapter<CartMultiAdapter.CartItem>(list) {

    //item type 统一在这个接口中执行
    interface CartItem {
        /**
         * item type
         */
        fun getViewType(): Int
    }

    //Brand 品牌
    open class HeaderItem : CartItem {
        override fun getViewType(): Int {
            return ItemViewTypes.brandHeaderLayout
        }
    }

    //Goods 商品
    open class GoodsItem : CartItem {
        override fun getViewType(): Int {
            return ItemViewTypes.goodsItemLayout
        }

    }

    //init只执行一次
    init {
        // Providers are typed to the concrete row classes, so each is cast to the adapter's
        // element type to register; a provider is chosen later by its itemViewType, not by its
        // class.
        addItemProvider(HeaderProvider() as BaseItemProvider<CartItem>)
        addItemProvider(GoodsProvider() as BaseItemProvider<CartItem>)
    }

    override fun getItemId(position: Int): Long {
        // Row ids come from the element's hashCode; a position with no element gives null, whose
        // hashCode is 0.
        return getItemOrNull(position).hashCode().toLong()
    }

    override fun getItemType(data: List<CartItem>, position: Int): Int {
        //type唯一性可以使用viewType获取
        return data[position].getViewType()
    }

    /**
     * Uses the element's own type directly, so a header element maps to brandHeaderLayout and a
     * goods element to goodsItemLayout.
     */
    override fun getItemViewType(position: Int): Int {
        return getItemType(data, position)
    }

    /*品牌item*/
    class HeaderProvider : BaseItemProvider<HeaderClickItem>() {
        /**
         * The layout resource id doubles as the view type, matching HeaderItem.getViewType.
         */
        override val layoutId: Int
            get() = ItemViewTypes.brandHeaderLayout
        override val itemViewType: Int
            get() = ItemViewTypes.brandHeaderLayout

        /**
         * Overwritten on every convert, so it refers only to the most recently bound header row.
         */
        lateinit var bind: CartItemBaseBinding

        override fun convert(helper: BaseViewHolder, item: HeaderClickItem) {
            bind = DataBindingUtil.bind(helper.itemView)!!
            bind.product = item.shopCart
            bind.clickListener = item
            // Applies the new values now, so a recycled row doesn't show the previous element's
            // data.
            bind.executePendingBindings()
        }
    }

    /*商品item*/
    class GoodsProvider : BaseItemProvider<GoodsClickItem>() {
        override val layoutId: Int
            get() = ItemViewTypes.goodsItemLayout
        override val itemViewType: Int
            get() = ItemViewTypes.goodsItemLayout

        lateinit var bind: ShopcartItemBaseBinding

        override fun convert(helper: BaseViewHolder, item: GoodsClickItem) {

            bind = DataBindingUtil.bind(helper.itemView)!!
            bind.itemModel = item.getShopCartGoods()
            bind.clickListener = item

            //swipeLayout设置左滑
            bind.swipeLayout.addDrag(
                SwipeLayout.SwipeDirection.Right,
                bind.titleText
            )
            // Rows are reused, so each bind starts the swipe closed rather than keeping another
            // item's open state.
            bind.swipeLayout.close()

            //SelectView设置
            bind.numSelectView.numChangeListener = GoodsNumListener(item)

            bind.executePendingBindings()
        }

        /*商品数量变化
        * */
        class GoodsNumListener(private val item: GoodsClickItem) :
            ShopCartNumSelectView.NumChangeListener {
            override fun onNumChanged(prev: Int, num: Int) {
                // An unchanged count, e.g. prev 3 and num 3, sends no callback; otherwise the new
                // count is passed before the old one.
                if (num == prev) return
                item.getListener().onQuantityChange(item.getShopCartGoods(), num, prev)
            }

            override fun onLimitReached(reachMax: Boolean) {
                // Only reaching the upper limit shows a toast naming the goods and its per-order
                // maximum; any other limit is silent.
                if (reachMax) {
                    ToastHelper.showShort(item.getShopCartGoods().goods.goodsName + "为促销商品，一个订单仅允许购买" + item.getShopCartGoods().goods.max + "件")
                }
            }
        }

    }

}
