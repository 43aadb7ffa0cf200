/*
 * Renders a mixed home feed in which each LayoutTwo item becomes a tappable image-area layout and
 * every other item is treated as an OrgGoodsGroup card with logo, tags, countdown and up to three
 * goods thumbnails. getItemViewType chooses the holder kind by the item's class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder sends each item to its
 * holder. Each GroupViewHolder owns a GroupViewModel that keeps one State LiveData and maps it
 * into per-field LiveData read by data binding. Taps on goods or tags go through the view model to
 * a single navigation event. The countdown view is attached to the host lifecycle when its holder
 * is created and destroyed when the holder is recycled.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.arch.core.util.Function
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.model.LayoutTwo
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.beans.GoodsSimple
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.callback.IndexCallback
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.common.utils.SingleLiveEvent
import cn.teldatro.youxuanapp.common.utils.SkipNavigator
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.imageloader.ImageLoader
import cn.teldatro.youxuanapp.common.utils.valueNotNull
import cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout
import cn.teldatro.youxuanapp.databinding.HomeListItemBinding
import cn.teldatro.youxuanapp.databinding.HomeLubanBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.callback.HolderBinder
import com.eltalor.commonrv.decoration.DividerItemDecoration
import com.eltalor.commonrv.util.DisplayUtils
import com.eltalor.commonrv.util.ImageLoader as ImageUtils

/**
 * The lifecycleOwner is used only to register each group row's countdown view as a lifecycle
 * observer when that row is inflated.
 */
class HomeAdapter(private val lifecycleOwner: LifecycleOwner) :
        BaseListAdapter<Any, HomeAdapter.BaseViewHolder2>() {

    companion object {
        /**
         * BRAND_TYPE covers every item that is not a LayoutTwo, so any other class reaches the
         * group holder.
         */
        const val BRAND_TYPE = 1000
        const val LUBAN_TYPE = 1001
    }

    init {
        // Stable ids come from getItemId, which returns the position, so an item's id follows its
        // index rather than its content.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val item = items[position]
        // Holder and item types are both checked, so a pair that does not match binds nothing
        // instead of throwing a cast error.
        if (holder is GroupViewHolder && item is OrgGoodsGroup) {
            // The logo is loaded only when a thumbnail URL is present, and the URL passes through
            // AppUtils.toAbsoluteUrl before loading.
            item.brandLogoThumbUrl?.let {
                ImageLoader.load(holder.binding.imageView, AppUtils.toAbsoluteUrl(it))
            }
            holder.bind(item)
        }
        if (holder is LubanViewHolder && item is LayoutTwo) {
            holder.bindLayout(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val holder = when (viewType) {
            LUBAN_TYPE -> {
                val lubanBinding = HomeLubanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LubanViewHolder(lubanBinding)
            }
            else -> {
                val binding = HomeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Only group rows carry a countdown, so only they register an observer; the
                // registration is made once per created holder, not on each bind.
                lifecycleOwner.lifecycle.addObserver(binding.timeView)
                GroupViewHolder(binding)
            }
        }
        return holder
    }

    override fun onViewRecycled(holder: BaseViewHolder2) {
        if (holder is GroupViewHolder) {
            // The countdown is destroyed when its row is recycled; Luban rows need no cleanup
            // here.
            holder.binding.timeView.destroy()
        }
        if(holder is LubanViewHolder) {
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With a null or empty list the base class decides the type, which avoids indexing into
        // items.
        when (items.isNullOrEmpty()) {
            true -> return super.getItemViewType(position)
            else -> {
                return when (items[position]) {
                    is LayoutTwo -> LUBAN_TYPE
                    else -> BRAND_TYPE
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    open class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)

    class LubanViewHolder (private val lubanBinding: HomeLubanBinding) : BaseViewHolder2(lubanBinding.root) {
        /**
         * Area coordinates are given in a 750-unit design width, so scale maps them to pixels; on
         * a 1080 px wide screen scale is 1.44.
         */
        private val scale: Float
            get() = DisplayUtils.screenWidth.toFloat() / 750f

        /**
         * One target per holder is reused, so a new Glide load into it replaces the request from
         * the previous bind.
         */
        private val backgroundTarget = BackgroundTarget(lubanBinding.llTouch)

        fun bindLayout(layoutTwo: LayoutTwo?) {
            layoutTwo ?: return
            // The layout height comes from itemHeight truncated to an int, with a fixed 12 dp
            // bottom margin below it.
            val flParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutTwo.itemHeight.toInt())
            flParams.bottomMargin = DisplayUtils.dpToPx(12f).toInt()
            lubanBinding.lubanLayout.layoutParams = flParams
            // Image views from an earlier bind are removed first, because the holder is reused and
            // images would pile up otherwise.
            lubanBinding.llTouch.removeAllViews()
            // Only seven-character strings such as "#112233" reach Color.parseColor; other lengths
            // leave the background color unchanged.
            layoutTwo.style?.backgroundColor?.takeIf {
                it.length == 7
            }?.let {
                lubanBinding.lubanLayout.setBackgroundColor(Color.parseColor(it))
            }
            val layout = lubanBinding.llTouch
            // A missing background image is loaded as an empty string, and the result arrives
            // asynchronously in BackgroundTarget.
            Glide.with(lubanBinding.root).asBitmap().load(layoutTwo.style?.backgroundImage ?: "").into(backgroundTarget)

            // Each area is scaled into a pixel Rect; for x=100, y=0, width=200, height=50 at scale
            // 1.44 this gives Rect(144, 0, 432, 72).
            val rects = mutableListOf<Rect>()
            layoutTwo.data?.imageAreas?.forEach {
                rects.add(
                        Rect((it.x * scale).toInt(),
                                (it.y * scale).toInt(),
                                ((it.x + it.width) * scale).toInt(),
                                ((it.y + it.height) * scale).toInt())
                )
            }
            // Rects keep the order of imageAreas, because the click listener looks up the tapped
            // area by the same index.
            layout.setRect(rects)
            layout.mListener = LubanItemClickListener(layout, this, layoutTwo)
            // Each image URL becomes an ImageView that keeps its aspect ratio, appended in list
            // order.
            layoutTwo.data?.imageLists?.forEach { imageUrl ->
                val imageView = ImageView(layout.context)
                imageView.adjustViewBounds = true
                ImageUtils.load(imageView, imageUrl.url)
                layout.addView(imageView)
            }
        }

        /**
         * Navigates using the imageAreas entry at the reported index; the index must be within
         * that list, and missing skip fields are passed as empty strings.
         */
        class LubanItemClickListener(private val layout: DetailTouchLinearLayout, viewHolder: LubanViewHolder, private val two: LayoutTwo) : IndexCallback {
            override fun onIndexChanged(index: Int) {
                two.data?.imageAreas?.get(index)?.param?.let {
                    SkipNavigator.navigate(layout.context, it.skipType, it.skipUrl
                            ?: "", it.skipDesc ?: "", it.url ?: "")
                }
            }
        }

        /**
         * Shows the loaded bitmap as the layout background; onLoadCleared puts back the
         * placeholder when Glide clears the request, so the view stops using the released bitmap.
         */
        class BackgroundTarget(private val layout: DetailTouchLinearLayout) : CustomTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                layout.background = BitmapDrawable(layout.resources, resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                layout.background = placeholder
            }
        }
    }


    class GroupViewHolder(val binding: HomeListItemBinding) : BaseViewHolder2(binding.root) {
        /**
         * This owner drives both the data binding and the navigation observer for this row.
         */
        private val lifecycleObserver = ResumedLifecycleOwner()
        private val viewModel = GroupViewModel()
        /**
         * The goods list starts empty and is replaced on every bind.
         */
        private val goodsAdapter = GoodsImageAdapter(mutableListOf<GoodsSimple>())

        init {
            // A tap on any goods thumbnail opens the whole group, the same as a tag tap.
            goodsAdapter.setClickListener(object : HolderBinder<GoodsSimple> {
                override fun bind(holder: com.eltalor.commonrv.adapter.BaseViewHolder2, item: GoodsSimple, position: Int) {
                    viewModel.onGroupClick()
                }
            })

            binding.listView.apply {
                // Each row gets its own pool for its nested lists.
                setRecycledViewPool(RecyclerView.RecycledViewPool())
                // The count check stops the divider from being added twice.
                if (itemDecorationCount == 0) {
                    addItemDecoration(DividerItemDecoration(0).apply {
                        setDividerSize(5)
                    })
                }
                adapter = goodsAdapter
            }
            binding.tag.setRecycledViewPool(RecyclerView.RecycledViewPool())

            binding.lifecycleOwner = lifecycleObserver
            binding.item = viewModel
            // The observer is a single shared object that only receives the group id, so one
            // instance serves all rows.
            viewModel.navigateEvents.observe(lifecycleObserver, GoodsGroupClickObserver)
        }

        /**
         * Order matters: the view model is updated first, then tags, countdown and goods, and
         * executePendingBindings applies the binding right away so a recycled row does not show
         * the previous group's values for a frame.
         */
        fun bind(item: OrgGoodsGroup?) {
            if (item == null) return
            viewModel.updateFromGroup(item)
            bindTags(binding.tag, item, viewModel)
            binding.timeView.setTime(item.saleEndTime)
            // At most the first three goods are shown.
            goodsAdapter.replaceData(item.goodsSimples.take(3).toMutableList())
            binding.executePendingBindings()
        }

        /**
         * Builds the tag list as the goods count first, then the comma-separated tags, with each
         * discount label inserted at index 1. For goodsCount 5, tag "新品,热卖" and discountType "1,3"
         * the result is ["5单品","满折","满减","新品","热卖"].
         */
        private fun bindTags(recyclerView: RecyclerView, item: OrgGoodsGroup?, viewModel: GroupViewModel) {
            //商品数量
            val tags = mutableListOf("${item?.goodsCount ?: 0}单品")
            //标签
            item?.tag?.split(",")?.run {
                // Splitting an empty tag string gives one empty element, which is added here and
                // removed by the blank filter below.
                if (isNotEmpty()) {
                    tags.addAll(this)
                }
            }
            //优惠类型：1、2 显示满减，3、4 显示满折
            item?.discountType?.toString()?.split(",")?.forEach { it ->
                if (it.isNotEmpty()) {
                    when (it) {
                        "1", "2" -> tags.add(1, "满减")
                        "3", "4" -> tags.add(1, "满折")
                    }
                }
            }
            // Blank entries are removed before display; the count tag is never blank, so it stays
            // at position 0.
            val strings = tags.filter { it.trim().isNotEmpty() }
            val tagAdapter = TagAdapter(tags, strings.toMutableList(), R.layout.item_home_goods_tag)
            tagAdapter.setClickListener(TagClickListener(viewModel))
            recyclerView.adapter = tagAdapter

        }

        /**
         * Opens the on-sale screen with the emitted group id passed as "goods_group_id".
         */
        object GoodsGroupClickObserver : Observer<String?> {
            override fun onChanged(t: String?) {
                RouterClient.start("/OnSale/OnSaleActivity", Bundle().apply { putString("goods_group_id", t) })
            }

        }


        /**
         * A tag tap does the same as a goods tap: it raises the view model's group click.
         */
        class TagClickListener(private val viewModel: GroupViewModel?) : HolderBinder<String> {
            override fun bind(holder: com.eltalor.commonrv.adapter.BaseViewHolder2, item: String, position: Int) {
                viewModel?.onGroupClick()
            }
        }

        class TagAdapter(private val tags: MutableList<String>, strings: MutableList<String>, layoutId: Int) : BaseRecyclerAdapter<String>(strings, layoutId) {
            override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): com.eltalor.commonrv.adapter.BaseViewHolder2 {
                return super.onCreateViewHolder(viewGroup, viewType)
            }

            override fun bindItem(holder: com.eltalor.commonrv.adapter.BaseViewHolder2, item: String, position: Int) {
                // Position 0 holds the goods-count tag and gets the grey style; every later tag
                // gets the red style.
                if (position == 0) {
                    holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.color_999))
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_999)
                } else {
                    holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.colorFF445E))
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_ff445e)
                }
                holder.setText(R.id.tvTag, item)
            }
        }


        /**
         * All row data lives in one State; each exposed field maps that state and passes through
         * distinctUntilChanged, so a binding expression updates only when its own field changes.
         */
        class GroupViewModel {
            class BrandNameMapper : Function<State, String> {
                override fun apply(input: State): String? {
                    return input.brandName
                }
            }

            class TagsMapper : Function<State, List<String>> {
                override fun apply(input: State): List<String>? {
                    return input.tags
                }
            }

            class AvatarMapper : Function<State, String> {
                override fun apply(input: State): String? {
                    return input.brandAvatar
                }
            }

            class GoodsMapper : Function<State, List<GoodsSimple>> {
                override fun apply(input: State): List<GoodsSimple>? {
                    return input.goods
                }
            }

            class CurrentTimeMapper : Function<State, Long> {
                override fun apply(input: State): Long
                {
                    return input.currentTime
                }
            }

            class EndTimeMapper : Function<State, Long> {
                override fun apply(input: State): Long? {
                    return input.endTime
                }
            }

            class ActiveStateMapper : Function<State, Boolean> {
                override fun apply(input: State): Boolean {
                    // A group counts as active only when currentTime is strictly between start and
                    // end, with null times read as 0; for start 100 and end 200, time 150 is
                    // active and 200 is not.
                    return ((input.endTime ?: 0L) - input.currentTime) > 0 && input.currentTime > (input.startTime ?: 0L)
                }
            }

            class LogoBgMapper : Function<State, Drawable> {
                override fun apply(input: State): Drawable? {
                    return input.brandLogoBg
                }
            }

            /**
             * Starting from State.EMPTY gives state a value before the first bind, which
             * onGroupClick depends on.
             */
            private val state = MutableLiveData<State>(State.EMPTY)
            val brandAvatar = Transformations.distinctUntilChanged(Transformations.map(state, AvatarMapper()))
            val brandName = Transformations.distinctUntilChanged(Transformations.map(state, BrandNameMapper()))
            val tags = Transformations.distinctUntilChanged(Transformations.map(state, TagsMapper()))
            val currentTime = Transformations.distinctUntilChanged(Transformations.map(state, CurrentTimeMapper()))
            val endTime = Transformations.distinctUntilChanged(Transformations.map(state, EndTimeMapper()))
            val goods = Transformations.distinctUntilChanged(Transformations.map(state, GoodsMapper()))
            val brandLogoBg = Transformations.distinctUntilChanged(Transformations.map(state, LogoBgMapper()))
            val activeState = Transformations.distinctUntilChanged(Transformations.map(state, ActiveStateMapper()))

            private val navigateEvent = SingleLiveEvent<String>()
            val navigateEvents: LiveData<String?> = navigateEvent

            /**
             * Builds the same tag list as bindTags but keeps blank entries, and a null item yields
             * count 0 with empty id and name.
             */
            fun updateFromGroup(item: OrgGoodsGroup?) {
                val tags = mutableListOf("${item?.goodsCount ?: 0}单品")
                //标签
                item?.tag?.split(",")?.run {
                    if (isNotEmpty()) {
                        tags.addAll(this)
                    }
                }
                //优惠类型：1、2 显示满减，3、4 显示满折
                item?.discountType?.toString()?.split(",")?.forEach { it ->
                    if (it.isNotEmpty()) {
                        when (it) {
                            "1", "2" -> tags.add(1, "满减")
                            "3", "4" -> tags.add(1, "满折")
                        }
                    }
                }
                // currentTime comes from the session's last active time, not the system clock, so
                // activeState is judged against that stored moment.
                state.value = State(
                        goodsGroupId = item?.goodsGroupId ?: "",
                        brandLogoBg = item?.brandLogoDrawable,
                        brandAvatar = item?.brandLogoThumbUrl,
                        brandName = item?.groupName ?: "",
                        tags = tags,
                        currentTime = UserSession.getInstance().lastActiveTime,
                        startTime = item?.saleStartTime ?: 0L,
                        endTime = item?.saleEndTime ?: 0L,
                        goods = item?.goodsSimples ?: listOf())
            }

            fun onGroupClick() {
                // After any update goodsGroupId is non-null, since a missing id falls back to "",
                // so every click emits an event, possibly with an empty id.
                state.valueNotNull().goodsGroupId?.let {
                    navigateEvent.value = it
                }
            }

            /**
             * Holds one snapshot of a row's data; equals compares all nine fields, so two
             * snapshots built from the same values are equal.
             */
            class State(
                    val goodsGroupId: String? = "",
                    val brandAvatar: String? = "",
                    val brandLogoBg: Drawable? = null,
                    val brandName: String? = "",
                    val tags: List<String>? = null,
                    val currentTime: Long = UserSession.getInstance().lastActiveTime,
                    val startTime: Long? = 0L,
                    val endTime: Long? = 0L,
                    val goods: List<GoodsSimple>? = null
            ) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is State) return false

                    if (goodsGroupId != other.goodsGroupId) return false
                    if (brandAvatar != other.brandAvatar) return false
                    if (brandLogoBg != other.brandLogoBg) return false
                    if (brandName != other.brandName) return false
                    if (tags != other.tags) return false
                    if (currentTime != other.currentTime) return false
                    if (startTime != other.startTime) return false
                    if (endTime != other.endTime) return false
                    if (goods != other.goods) return false

                    return true
                }

                override fun hashCode(): Int {
                    // Kotlin's hashCode on a nullable receiver returns 0 for null, so a null
                    // goodsGroupId does not throw.
                    var result = goodsGroupId.hashCode()
                    result = 31 * result + (brandAvatar?.hashCode() ?: 0)
                    result = 31 * result + (brandLogoBg?.hashCode() ?: 0)
                    result = 31 * result + (brandName?.hashCode() ?: 0)
                    result = 31 * result + (tags?.hashCode() ?: 0)
                    result = 31 * result + currentTime.hashCode()
                    result = 31 * result + (startTime?.hashCode() ?: 0)
                    result = 31 * result + (endTime?.hashCode() ?: 0)
                    result = 31 * result + (goods?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    return "State(goodsGroupId=$goodsGroupId, brandAvatar=$brandAvatar, brandLogoBg=$brandLogoBg, brandName=$brandName, tags=$tags, currentTime=$currentTime, startTime=$startTime, endTime=$endTime, goods=$goods)"
                }

                companion object {
                    /**
                     * EMPTY is built once, so its currentTime is the session time at the moment
                     * the companion was first used.
                     */
                    val EMPTY = State()
                }
            }
        }
    }


}
