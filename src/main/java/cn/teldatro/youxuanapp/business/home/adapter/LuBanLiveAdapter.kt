/*
 * Binds home-page LayoutTwo entries to either a banner layout or a live layout. bindItem matches
 * the image views in the touch container to imageLists and loads one URL into each. It also sets
 * the live-list entry to open a mini program with the shop id, and turns a touched index into
 * navigation through that area's param. getItemData merges each entry with the shared actLive and
 * liveFlag into a LuBanLiveBean: scaled area rectangles, an optional background colour and
 * live-status texts. The setters replace that shared state for beans built afterwards.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import android.graphics.Color
import android.graphics.Rect
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.home.model.ActLive
import cn.teldatro.youxuanapp.business.home.model.LayoutTwo
import cn.teldatro.youxuanapp.business.home.model.LuBanLiveBean
import cn.teldatro.youxuanapp.common.callback.IndexCallback
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.SkipNavigator
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout
import timber.log.Timber

class LuBanLiveAdapter(actlive: ActLive?, liveflag: Boolean?, infos: List<LayoutTwo>) : com.eltalor.commonrv.adapter.BindTypeAdapter<LayoutTwo>(infos, intArrayOf(R.layout.home_item_luban_rv_banner, R.layout.home_item_luban_rv_live), intArrayOf(18, 19)) {

    /**
     * Mutable so setActLive and setLiveFlag can swap them; every getItemData call reads the
     * current values.
     */
    private var actLive = actlive
    private var liveFlag = liveflag

    override fun bindItem(dataBinding: ViewDataBinding, data: LayoutTwo, position: Int) {
        val detailTouchLinearLayout = dataBinding.root.findViewById<DetailTouchLinearLayout>(ViewIds.touchImageContainer)
        val imageLists = data.data?.imageLists
        // Bring the number of child image views in line with the image list
        while (detailTouchLinearLayout != null && detailTouchLinearLayout.childCount != imageLists?.size ?: 0) {
            if (detailTouchLinearLayout?.childCount ?: 0 > imageLists?.size ?: 0 && detailTouchLinearLayout != null) {
                detailTouchLinearLayout.removeViewAt(detailTouchLinearLayout.childCount - 1)
            }

            if (detailTouchLinearLayout?.childCount ?: 0 < imageLists?.size ?: 0) {
                val imageView = ImageView(dataBinding.root.context)
                imageView.adjustViewBounds = true
                dataBinding.root.findViewById<DetailTouchLinearLayout>(ViewIds.touchImageContainer)?.addView(imageView)
            }
        }

        if (detailTouchLinearLayout != null) {
            val childCount = detailTouchLinearLayout.childCount

            // When a list exists, the loop has already matched the counts, so each URL is loaded
            // into the view at the same index.
            if (imageLists != null && childCount == imageLists.size) {
                var i = 0
                for (imageData in imageLists) {
                    val childAt = detailTouchLinearLayout.getChildAt(i++)
                    com.eltalor.commonrv.util.ImageLoader.load(childAt as ImageView, imageData.url)
                }

            } else {
                detailTouchLinearLayout.removeAllViews()

                imageLists?.let {
                    for (imageBean in imageLists) {
                        val imageView = ImageView(dataBinding.root.context)
                        imageView.adjustViewBounds = true
                        com.eltalor.commonrv.util.ImageLoader.load(imageView, imageBean.url)
                        dataBinding.root.findViewById<DetailTouchLinearLayout>(ViewIds.touchImageContainer)?.addView(imageView)
                    }
                }
            }
        }

        dataBinding.root.findViewById<FrameLayout>(ViewIds.liveListEntry)?.setOnClickListener {
            // The shop id is taken from the session's loginBean with !!, so this click throws if
            // no login bean is set.
            WechatShareHelper.getInstance().launchMiniProgram(String.format("/pages/livePage/liveList?oId=%s", UserSession.getInstance().loginBean!!.shopId))
        }

        dataBinding.root.findViewById<DetailTouchLinearLayout>(ViewIds.touchImageContainer)?.mListener = object : IndexCallback {
            override fun onIndexChanged(index: Int) {
                // The touched index selects the image area at that position; navigation happens
                // only when the area list and its param are present.
                data.data?.imageAreas?.get(index)?.param?.let {
                    SkipNavigator.instance.navigate(dataBinding.root.context, it.skipType, it.skipUrl.orEmpty(), it.skipDesc.orEmpty(), it.url.orEmpty())
                }
            }
        }
    }

    fun f(): Int {
        return 1
    }

    override fun getItemType(position: Int, data: LayoutTwo): Int {
        // indexLive gives 1 and imageRange gives 0; any other type is logged under the tag Even
        // and falls through to 0, so it is handled like imageRange.
        when (data.type) {
            "indexLive" -> {
                return 1
            }
            "imageRange" -> {
                return 0
            }
            else -> Timber.tag("Even").d("这里返回了一个另类类型" + data.type)
        }
        return 0
    }

    override fun getItemData(item: LayoutTwo): Any {

        return LuBanLiveBean(
            liveTitle = actLive?.goodsGroupName,
            liveDes = actLive?.actLiveTitleUsr,
            selectionPagePoster = actLive?.selectionPagePoster,
            activeTotal = item.data?.activeTotal,
            liveIsLimit = liveFlag ?: false,
            backgroundImage = item.style?.backgroundImage
        ).also {
            // One rectangle per image area, in imageAreas order, scaled by scaleFactor and
            // truncated by toInt; x=10, y=20, width=100, height=50 at scale 2 gives Rect(20, 40,
            // 220, 140).
            it.rectLists = arrayListOf<Rect>().also { rect ->
                item.data?.imageAreas?.forEach { either->
                    rect.add(Rect((either.x * item.data.scaleFactor).toInt(), (either.y * item.data.scaleFactor).toInt(), ((either.x + either.width) * item.data.scaleFactor).toInt(), ((either.y + either.height) * item.data.scaleFactor).toInt()))
                }
            }

            item.style?.backgroundColor?.let { color ->
                if (color.length == 7) {
                    val parseColor = Color.parseColor(color)
                    it.backgroundColor = parseColor
                }
            }

            // Only isLive values 0 and 1 set the live fields; any other value, or a null actLive,
            // leaves them as the bean was built.
            when (actLive?.isLive) {
                0 -> {
                    // activeTotal of 3 gives the promotional label, while 1, 0 or null gives the
                    // expected start time followed by the start suffix.
                    it.liveRemind = if ((item.data?.activeTotal ?: 0) > 1) {
                        "爆品抢购"
                    } else {

                        DateUtils.formatMonthDayTime(actLive?.expectStartTime) + " 开播"
                    }
                    it.liveShowStart = false
                    it.liveShowNoStart = true
                    it.initialSubNum = DateUtils.formatMonthDayTime(actLive?.expectStartTime) + " 开播"
                }
                1 -> {
                    it.liveRemind = "直播中"
                    it.liveShowStart = true
                    it.liveShowNoStart = false
                    // If actLive is null, toString yields the text null before the viewer suffix.
                    it.initialSubNum = actLive?.initialSubNum.toString() + "人观看"
                }
            }
        }
    }

    fun setActLive(actLive: ActLive?) {
        this.actLive = actLive
    }

    fun setLiveFlag(liveFlag: Boolean?) {
        this.liveFlag = liveFlag
    }
}
