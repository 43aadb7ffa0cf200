/*
 * Shows a campaign page for the id passed in the intent. The view model loads the campaign, and
 * each success stores the share fields, sets the title and rebuilds one row per floor. For every
 * floor, all images are first fetched as bitmaps to find the shortest one's height and width. Once
 * every request in that floor has finished, addFloorImages adds equal-width image views sized by
 * that ratio. Tapping an image branches on its skipType, and the share button sends a mini program
 * page built from the fields of the latest successful load.
 */
package cn.teldatro.youxuanapp.business.home.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.goodsdetail.NGoodsDetailActivity
import cn.teldatro.youxuanapp.business.home.custom.CustomViewModel
import cn.teldatro.youxuanapp.business.home.model.Detail
import cn.teldatro.youxuanapp.business.home.model.Floor
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.callback.BitmapCallback
import cn.teldatro.youxuanapp.common.ext.getColorCompat
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.ShareImageManager
import cn.teldatro.youxuanapp.common.utils.UrlUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.common.view.state.StateView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.eltalor.commonrv.util.DisplayUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The activity is opened through this router path rather than only by an explicit intent.
 */
@Route(path = "/OnSale/CustomCampaignsActivity")
class CustomActivity : BaseActivity<CustomViewModel>(R.layout.activity_custom) {

    /**
     * These three fields are filled only on a successful load, so a share tapped before that uses
     * their initial empty values.
     */
    private var shareImageUrl: String = ""
    private var shareTitle = ""
    private var activityId = ""
    private val shareImageView by lazy { findViewById<ImageView>(R.id.shareImageView) }
    private val llCustom by lazy { findViewById<LinearLayout>(R.id.llCustom) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check is strictly greater than M, so API 23 itself keeps the default status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val window = window
            val decorView = window.decorView
            // Assigning the flag replaces any other system UI flags; dark icons are needed because
            // the bar is set to white below.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            //设置状态栏颜色
            window.statusBarColor = getColorCompat(R.color.white)
        }
    }

    override fun onViewReady() {

        // A missing "id" extra is sent as an empty string rather than skipping the request.
        viewModel.loadCustomLists(intent.getStringExtra("id") ?: "")

        // Every emission is handled, so a retry that succeeds rebuilds the whole page.
        viewModel.customLists.observe(this) {
            when (it) {
                is NetResult.Success -> {
                    wrapState().hide()
                    it.data?.also { data ->
                        shareTitle = data.activityAreaVo.shareTitle
                        activityId = data.activityAreaVo.id.toString()
                        // The share image path is made absolute here because ShareImageManager
                        // loads it directly.
                        shareImageUrl = UrlUtils.toAbsoluteUrl(data.activityAreaVo.shareImage)
                        setTitleBar(TitleBarBean(data.activityAreaVo.title))
                        setFloors(data.activityAreaVo.floors)
                    }
                }
                else -> {
                    // Any non-success result shows the retry state, whose back button finishes the
                    // activity and whose retry repeats the request with the same intent id.
                    wrapState().setTitleBar { finish() }
                        .showRetry { viewModel.loadCustomLists(intent.getStringExtra("id") ?: "") }
                }
            }
        }
    }


    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)

        // The listener reads the share fields at click time, so it always uses values from the
        // most recent successful load.
        shareImageView.setOnClickListener {
            ShareImageManager.getInstance().loadBitmap(shareImageUrl, object : BitmapCallback {
                override fun onBitmapLoaded(bitmap: Bitmap) {
                    WechatShareHelper.getInstance().shareMiniProgram(
                        shareTitle,
                        "",
                        String.format("/pages/activityArea/activityArea?id=%s&isShopShare=2", activityId),
                        bitmap
                    )
                }
            })
        }
    }

    private fun setFloors(floors: List<Floor>) {
        llCustom.orientation = LinearLayout.VERTICAL
        // Clearing first keeps a second successful load from stacking duplicate floors.
        llCustom.removeAllViews()
        for (floor in floors) {
            val floorContentLinearLayout = LayoutInflater.from(this)
                .inflate(R.layout.item_custom_linearlayout, null) as LinearLayout
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only gap == 1 gives a 12dp bottom margin; every other value gives none.
            if (floor.gap == 1) {//是否有间距
                params.bottomMargin = DisplayUtils.dpToPx(12f).toInt()
            } else {
                params.bottomMargin = 0
            }
            floorContentLinearLayout.layoutParams = params

            // houdu and kuandu hold the height and width of the shortest bitmap seen so far, with
            // -1 meaning none yet; loaded counts finished requests, successful or failed, for this
            // floor only.
            var houdu: Int = -1
            var kuandu: Int = -1
            var loaded = 0

            // The row is added before any image arrives, so floors keep list order however the
            // loads finish.
            llCustom.addView(floorContentLinearLayout)

            MainScope().launch {
                // A floor with no details starts no requests, so loaded never reaches the size and
                // its row stays empty.
                for ((index, detail) in floor.details.withIndex()) {
                    val requestBuilder = Glide.with(this@CustomActivity).asBitmap()
                    requestBuilder.load(UrlUtils.toAbsoluteUrl(detail.imageUrl))
                    requestBuilder.addListener(object : RequestListener<Bitmap> {
                        // If every request fails, houdu stays -1 and the floor is never laid out.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            // A failed image still counts, so the floor is laid out once every load has finished.
                            if (++loaded == floor.details.size && houdu != -1) {
                                addFloorImages(floor, floorContentLinearLayout, houdu, kuandu)
                            }
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {

                            //初始化高度与宽度
                            if (houdu == -1) {
                                houdu = resource.height
                                kuandu = resource.width
                            }

                            //当找到当前最小的高度，则记录当前的宽高比
                            if (houdu > resource.height) {
                                houdu = resource.height
                                kuandu = resource.width
                            }

                            // Once every image of the floor has finished loading, in whatever order, lay out all images with the smallest height's ratio
                            if (++loaded == floor.details.size) {
                                addFloorImages(floor, floorContentLinearLayout, houdu, kuandu)
                            }

                            Timber.tag("Dev").d("执行回调")

                            return false
                        }
                    })
                    // The empty target only starts the request; the bitmap is used just for
                    // measuring in the listener, and display happens later through ImageLoader.
                    requestBuilder.into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                        }
                    })
                }
            }
            Timber.tag("Dev").d("设置图片")
        }
    }

    private fun addFloorImages(floor: Floor, floorContentLinearLayout: LinearLayout, houdu: Int, kuandu: Int) {
        // Width is split evenly: a 1080px screen with 3 images gives 360 each. Height is houdu *
        // width / kuandu in integer math, so 200 * 360 / 500 gives 144.
        val width = DisplayUtils.getScreenWidth() / floor.details.size
        Timber.tag("Dev").d("宽高比是：$kuandu     宽高比是：$houdu")
        for ((position, detail2) in floor.details.withIndex()) {
            val imageView = ImageView(this@CustomActivity)
            val params = LinearLayout.LayoutParams(
                width,
                houdu * width / kuandu
            )

            Timber.tag("Dev").d("宽度是：$width     高度是：${houdu * width / kuandu}")

            // FIT_XY stretches each image into the shared box, so images taller than the shortest
            // one are drawn at its ratio.
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.tag = position
            imageView.setOnClickListener {
                handleDetailClick(this@CustomActivity, detail2)
            }
            imageView.layoutParams = params
            // The image is loaded again from the raw imageUrl into the sized view.
            ImageLoader.loadImageWithFallback(this@CustomActivity, detail2.imageUrl, imageView)
            floorContentLinearLayout.addView(imageView)
        }
    }

    /**
     * Unlisted skipType values do nothing. Types 3, 4 and 5 need a non-null skipUrl, and type 8
     * skips when it is null.
     */
    private fun handleDetailClick(context: Context, detail: Detail) {
        when (detail.skipType) {
            2 -> {
                GetCouponCenterActivity.start(context)
            }

            4 -> {
                if (detail.skipUrl != null) {
                    // With no logged-in shop id, the click returns silently.
                    val shopId = UserSession.getInstance().getLoginBean()?.shopId ?: return
                    Navigator.openOnSale(context, detail.skipUrl, shopId)
                }
            }

            3 -> {
                if (detail.skipUrl != null) {
                    NGoodsDetailActivity.start(context, detail.skipUrl, detail.skipDesc)
                }
            }

            7 -> {
                RouterClient.start("/OnSale/MorePromotionActivity")
            }
            5 -> {
                if (detail.skipUrl != null) {
                    // The ".." prefix in skipUrl is rewritten to "/pages" to form the mini program
                    // path that is launched.
                    var shopId = detail.skipUrl.replace("..", "/pages")
                    WechatShareHelper.getInstance().launchMiniProgram(shopId)
                }
            }

            8 -> {
                detail.skipUrl?.also {
                    // skipUrl is passed unchanged as the act_discount_id extra.
                    RouterClient.start("/OnSale/fullDiscountActivity", bundleOf("act_discount_id" to it))
                }
            }
        }
    }
}
