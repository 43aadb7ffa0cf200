/*
 * Shows a list of goods groups as rows. Each row has text tags, a grid of up to three goods
 * images, a counter fed the sale end time, and brand details. The outer adapter creates one holder
 * per row and registers its counter with the owner's lifecycle. On bind, it sets a row click that
 * reports the group to listener, then hands the group to bindGroup. bindGroup builds the tag list,
 * sets the counter, pushes a new BrandState into the holder's BrandViewModel and fills the image
 * adapter. The layout reads the brand fields through that view model's LiveData, and taps on tags
 * and images are forwarded to the row's own click.
 */
package cn.teldatro.youxuanapp.business.popular

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.widget.GridSpacingItemDecoration
import cn.teldatro.youxuanapp.databinding.PopularItemBinding as ItemPopularMainBinding
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.callback.HolderBinder

/**
 * Takes a LifecycleOwner because each created row's counter is added as an observer of its
 * lifecycle.
 */
open class PopularMainAdapter(private val owner: LifecycleOwner) : BaseListAdapter<OrgGoodsGroup, PopularMainAdapter.ItemViewHolder>() {
    /**
     * Read when a row is clicked, not at bind time, so setting it after binding still takes
     * effect; while null, row clicks do nothing.
     */
    var listener: GoodsGroupClickListener? = null

    init {
        // The stable ids come from getItemId, which uses the position.
        setHasStableIds(true)
    }

    class ItemViewHolder(val binding: ItemPopularMainBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These three are created once per holder and reused for every group the holder is later
         * bound to.
         */
        private val eventHandler = ResumedLifecycleOwner()
        private val brandViewModel = BrandViewModel()
        private val imageAdapter: PopularGoodsAdapter = PopularGoodsAdapter()

        init {
            // Each nested list gets its own pool, so nested item views are shared neither with
            // other rows nor between the tags and the images.
            binding.tags.setRecycledViewPool(RecyclerView.RecycledViewPool())
            binding.goodsImage.setRecycledViewPool(RecyclerView.RecycledViewPool())
            binding.tags.setHasFixedSize(true)
            // Added once here, since adding it in bindGroup would stack another decoration on
            // every bind.
            binding.goodsImage.addItemDecoration(GridSpacingItemDecoration(R.dimen.dp_6))
            imageAdapter.clickListener = (object : PopularGoodsAdapter.OnItemClickListener2 {
                override fun onItemClick() {
                    // Forwards an image tap to the row, whose click listener is set in
                    // onBindViewHolder.
                    binding.root.performClick()
                }
            })
            binding.goodsImage.adapter = imageAdapter
            binding.eventHandler = eventHandler
            binding.item = brandViewModel
        }

        /**
         * A null group changes nothing, so the row keeps showing whatever it was last bound with.
         */
        fun bindGroup(group: OrgGoodsGroup?) {
            group?.let {
                // The count label stays first, tags follow in order, and each discount label is
                // inserted at index 1. For example, goodsCount 5, tag "a,,b" and discountType 1,3
                // give 5单品, 满折, 满减, a, b, with the empty piece skipped.
                val strings = mutableListOf("${it.goodsCount}单品")
                it.tag.split(",").forEach { t ->
                    if (t.isNotEmpty()) {
                        strings.add(t)
                    }
                }
                // 1、2 为满减，3、4 为满折
                it.discountType?.toString()?.split(",")?.forEach { t ->
                    if (t.isNotEmpty()) {
                        // Values outside 1 to 4 add no label, and repeats such as "1,2" add 满减
                        // twice.
                        when (t) {
                            "1", "2" -> {
                                strings.add(1, "满减")
                            }
                            "3", "4" -> {
                                strings.add(1, "满折")
                            }
                        }
                    }
                }

                // A new TagAdapter is built on each bind because its list comes from this group;
                // its item taps also forward to the row click.
                val adapter: TagAdapter = TagAdapter(strings, R.layout.item_home_goods_tag)
                adapter.setClickListener(object : HolderBinder<String> {
                    override fun bind(holder: BaseViewHolder2, item: String, position: Int) {
                        binding.root.performClick()
                    }
                })
                binding.tags.adapter = adapter

                // The counter gets the group's sale end time here, and onViewRecycled destroys it
                // when the holder goes to the pool.
                binding.counter.setTime(it.saleEndTime)
                brandViewModel.updateState(it)
                // Only the first three goods are shown, however many the group has.
                imageAdapter.setItems(it.goodsSimples.take(3))
                // Applies the pending bindings now rather than on the next frame, so a reused row
                // does not briefly show the previous group.
                binding.executePendingBindings()
            }
        }

        class BrandViewModel {

            /**
             * One snapshot of the brand fields. brandBg is a plain constructor parameter stored in
             * the property below, and equals and hashCode cover all six fields.
             */
            class BrandState(
                val brandImage: String = "", brandBg: Drawable? = null, val brandName: String = "",
                val currentTime: Long = UserSession.instance.lastActiveTime,
                val startTime: Long = 0,
                val endTime: Long = 0
            ) {
                companion object {
                    /**
                     * currentTime here is read once, when the companion is first initialised, not
                     * each time empty is used.
                     */
                    val EMPTY = BrandState("", null, "", UserSession.instance.lastActiveTime, 0, 0)
                    val empty: BrandState
                        get() = EMPTY
                }

                val brandBg: Drawable? = brandBg

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is BrandState) return false

                    if (brandImage != other.brandImage) return false
                    if (brandBg != other.brandBg) return false
                    if (brandName != other.brandName) return false
                    if (currentTime != other.currentTime) return false
                    if (startTime != other.startTime) return false
                    if (endTime != other.endTime) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = brandImage.hashCode()
                    result = 31 * result + (brandBg?.hashCode() ?: 0)
                    result = 31 * result + brandName.hashCode()
                    result = 31 * result + currentTime.hashCode()
                    result = 31 * result + startTime.hashCode()
                    result = 31 * result + endTime.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "State(brandImage=$brandImage, brandBg=$brandBg, brandName=$brandName, currentTime=$currentTime, startTime=$startTime, endTime=$endTime)"
                }

            }

            /**
             * Declared above the init block because property initialisers and init blocks run in
             * source order, and the mapped LiveData there need this value to exist.
             */
            private val stateLiveData = MutableLiveData(BrandState.empty)


            private val brandImageLiveData: LiveData<String>

            private val brandNameLiveData: LiveData<String>

            private val endTimeLiveData: LiveData<Long>

            private val startTimeLiveData: LiveData<Long>

            private val currentTimeLiveData: LiveData<Long>

            private val brandBgLiveData: LiveData<Drawable?>

            /**
             * Every call sets a new state. For a null group each field falls back to an empty
             * string, null or 0, and currentTime is read afresh on each call.
             */
            fun updateState(group: OrgGoodsGroup?) {
                stateLiveData.setValue(
                    BrandState(
                        group?.brandLogoThumbUrl ?: "", group?.brandLogoDrawable,
                        group?.groupName ?: "",
                        UserSession.instance.lastActiveTime,
                        group?.saleStartTime ?: 0,
                        group?.saleEndTime ?: 0
                    )
                )
            }

            init {
                // Each field gets its own mapped LiveData with distinctUntilChanged. Although the
                // whole state is replaced on every bind, a binding on one field fires only when
                // that field differs from its last value.
                brandImageLiveData = stateLiveData.map { it.brandImage }.distinctUntilChanged()

                brandNameLiveData = stateLiveData.map { it.brandName }.distinctUntilChanged()

                endTimeLiveData = stateLiveData.map { it.endTime }.distinctUntilChanged()

                startTimeLiveData = stateLiveData.map { it.startTime }.distinctUntilChanged()

                currentTimeLiveData = stateLiveData.map { it.currentTime }.distinctUntilChanged()

                brandBgLiveData = stateLiveData.map { it.brandBg }.distinctUntilChanged()

            }

            val brandImage: LiveData<String>
                get() = brandImageLiveData

            /** The names item_popular_main binds: the background, the logo and the name. */
            val imageDrawable: LiveData<Drawable?> get() = brandBg

            /**
             * Despite its name, this is the brand image string, the same LiveData as brandImage;
             * likewise, tagText is brandName.
             */
            val counterText: LiveData<String> get() = brandImage

            val tagText: LiveData<String> get() = brandName

            val brandBg: LiveData<Drawable?>
                get() = brandBgLiveData

            val brandName: LiveData<String>
                get() = brandNameLiveData

        }

        /**
         * A null list or null entries are dropped before the list is handed to the base adapter.
         */
        class TagAdapter(datas: List<String?>?, itemLayoutId: Int) : BaseRecyclerAdapter<String>(datas.orEmpty().filterNotNull().toMutableList(), itemLayoutId) {
            override fun bindItem(holder: BaseViewHolder2, t: String, pos: Int) {
                // Only position 0, the count label, gets the grey colour and outlined background; the
                // other tags get the layout's style back, as a reused holder may carry the grey one.
                if (pos == 0) {
                    holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.color_999))
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_999)
                } else {
                    holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.colorFF445E))
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_ff445e)
                }
                val tvTag = holder.getView<TextView>(R.id.tvTag)
                // Bold is set on every bind through the view's paint, and the null-safe calls skip
                // it if getView returns null.
                tvTag?.paint?.setFakeBoldText(true)
                holder.setText(R.id.tvTag, t)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: ItemPopularMainBinding = ItemPopularMainBinding.
        inflate(LayoutInflater.from(parent.context), parent, false)
        // The registration is made once per inflated row, not per bind, so the counter follows the
        // owner's lifecycle events.
        owner.lifecycle.addObserver(binding.counter)
        return ItemViewHolder(binding)
    }

    override fun onViewRecycled(holder: ItemViewHolder) {
        // Stops the counter when its row leaves the screen for the pool; bindGroup sets a new time
        // when the holder is reused.
        holder.binding.counter.destroy()
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The group is captured in the click lambda, so a tap reports the group bound here, and a
        // later bind replaces the listener.
        val group = items[position]
        holder.binding.root.setOnClickListener {
            listener?.onGoodsGroupClick(group)
        }

        holder.bindGroup(group)
    }


    override fun getItemId(position: Int): Long {
        // The id is the position, so an item carries the id of the slot it occupies, not of its
        // group.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // All rows share one view type, with the layout id used as the type value.
        return cn.teldatro.youxuanapp.R.layout.item_popular_main
    }

}
