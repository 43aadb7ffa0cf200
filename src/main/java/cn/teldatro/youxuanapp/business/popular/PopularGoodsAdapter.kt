/*
 * Binds a list of nullable GoodsSimple items to image-and-price rows. Each view holder owns a
 * lifecycle owner and an ItemStateHolder, and wires both into the data binding once, when the
 * holder is created. On every bind, the item goes into the state holder's LiveData, and the price
 * and struck-through market price are written straight onto views. A row tap reports only that
 * some item was clicked, with no position or item attached.
 */
package cn.teldatro.youxuanapp.business.popular

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.beans.GoodsSimple
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.databinding.ImagePriceBinding as ItemImagePriceBinding

class PopularGoodsAdapter : BaseListAdapter<GoodsSimple?, PopularGoodsAdapter.GoodsViewHolder>() {
    var clickListener: OnItemClickListener2? = null

    interface OnItemClickListener2 {
        fun onItemClick()
    }


    class GoodsViewHolder(val binding: ItemImagePriceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val priceHandler = ResumedLifecycleOwner()
        private val stateHolder = ItemStateHolder()

        /**
         * A null item leaves the state holder and price view as they were, while the market price
         * text is formatted with an empty argument.
         */
        fun bind(simple: GoodsSimple?) {
            stateHolder.update(simple)
            simple?.dailyPrice?.let { binding.priceView.setPrice(it.toString()) }
            binding.tvMarketPrice.text = binding.root.resources.getString(
                R.string.rmb_num, simple?.marketPrice ?: ""
            )
            // OR-ing keeps the paint's existing flags and adds strike-through; rebinding the same
            // view sets the same bit again with no further effect.
            binding.tvMarketPrice.paint.setFlags(binding.tvMarketPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG)
            // Applies pending binding changes now, so the row shows this item's values before
            // RecyclerView lays it out.
            binding.executePendingBindings()
        }

        /**
         * Data binding only follows the LiveData fields of the view model when it has a lifecycle
         * owner, so both must be set before the first bind.
         */
        init {
            binding.setLifecycleOwner(priceHandler)
            binding.setViewModel(stateHolder)
        }

        class ItemStateHolder {
            private val state: MutableLiveData<State> = MutableLiveData()
            /**
             * distinctUntilChanged stops a rebind with, for example, the same image string from
             * pushing that value to the binding again.
             */
            val goodImage: LiveData<String> =
                state.map { it.goodImage }.distinctUntilChanged()
            val goodPrice: LiveData<Double> =
                state.map { it.goodPrice }.distinctUntilChanged()
            val marketPrice: LiveData<Double> =
                state.map { it.marketPrice }.distinctUntilChanged()

            fun update(simple: GoodsSimple?) {
                if (simple == null) {
                    return
                }
                state.setValue(
                    State(
                        goodImage = simple.goodsDefaultImage ?: "",
                        goodPrice = simple.dailyPrice,
                        marketPrice = simple.marketPrice
                    )
                )
            }

            data class State(
                val goodImage: String = "",
                val goodPrice: Double = 0.0,
                val marketPrice: Double = 0.0
            )
        }


    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        // The listener is set again on each bind and calls the shared clickListener, if any is
        // set.
        holder.binding.root.setOnClickListener {
            clickListener?.onItemClick()
        }
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: GoodsViewHolder) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder =
        GoodsViewHolder(
            ItemImagePriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
