/*
 * Shows a list item that holds one row of promotion images per ActivityAreaVo, and routes a tap on
 * an image by its Detail's skipType. For each row, cover first fetches every detail's image as a
 * bitmap through Glide only to measure it. A counter shared by that row's callbacks tracks the
 * finished loads. When the last load finishes, addImages gives each image an equal share of the
 * screen width and a height scaled from the aspect ratio of the shortest bitmap seen, then loads
 * the image again into each view.
 */
package cn.teldatro.youxuanapp.business.home.model.views

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.goodsdetail.NGoodsDetailActivity
import cn.teldatro.youxuanapp.business.home.model.ActivityAreaVo
import cn.teldatro.youxuanapp.business.home.model.Detail
import cn.teldatro.youxuanapp.business.home.ui.activity.CustomActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.eltalor.commonrv.util.DisplayUtils

import kotlinx.coroutines.launch

class ItemCustomBean(
    val customLists: List<ActivityAreaVo>,
    val viewLifecycleOwner: LifecycleOwner
) : BaseListPagerBean() {
    override fun getContentViewId(): Int {
        return R.layout.item_custom_linearlayout;
    }

    /**
     * Picks the destination from skipType; a code not listed here makes the tap do nothing. Codes
     * 3, 4, 5 and 8 do nothing without a skipUrl, and 4 also does nothing when there is no
     * logged-in shopId.
     */
    internal fun detailClick(context:Context,detail: Detail){
        when(detail.skipType){
            //跳商品详情
            3 -> {
                if (null != detail.skipUrl) {
                    NGoodsDetailActivity.Launcher.open(context, detail.skipUrl, detail.skipParam)
                }
            }
            2 -> {
                GetCouponCenterActivity.start(context)
            }
            4 -> {
                if (null != detail.skipUrl) {
                    val shopId = UserSession.getInstance().loginBean?.shopId ?: return
                    Navigator.openOnSale(context,
                        detail.skipUrl,
                        shopId
                    )
                }
            }
            5 -> {
                detail.skipUrl?.let {
                    // Turns a relative path into a mini program page path; for example,
                    // ../goods/index becomes /pages/goods/index.
                    val url = it.replace("..", "/pages")
                    //跳转小程序
                    val wechatShareHelper: WechatShareHelper = WechatShareHelper.getInstance()
                    wechatShareHelper.launchMiniProgram(url)
                }
            }
            7 -> {
                RouterClient.start("/OnSale/MorePromotionActivity")
            }
            8 -> {
                detail.skipUrl?.let {
                    RouterClient.start("/OnSale/fullDiscountActivity", bundleOf("act_discount_id" to it))
                }
            }
            9 -> {//自定义活动
                // The detail's skipUrl is passed as the activity's id extra, even when it is null.
                val intent = Intent(context, CustomActivity::class.java)
                intent.putExtra("id", detail.skipUrl)
                context.startActivity(intent)
            }
        }
    }


    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        val llCustom = holder.getView<LinearLayout>(R.id.llCustom)!!
        llCustom.orientation = LinearLayout.VERTICAL
        // Clears rows from an earlier bind, since a reused holder would otherwise show them twice.
        llCustom.removeAllViews()

        for (vo in customLists) {
            //每个ll的根布局 一个ll对应一个视图
            val llContent = LayoutInflater.from(context).inflate(R.layout.item_custom_linearlayout, null) as LinearLayout
            //设置llContent的高宽
            val viewLp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Rows with gap equal to 1 get a 12dp space below them; every other value gets none.
            viewLp.bottomMargin = if (vo.gap == 1) DisplayUtils.dpToPx(12f).toInt() else 0
            llContent.layoutParams = viewLp

            // Despite the names, these end up holding the height and width of the shortest bitmap
            // loaded for this row; -1 means no bitmap has loaded yet.
            var maxHeight = -1
            var maxWidth = -1
            // Loads finished so far, failed or not.
            var loaded = 0
            llCustom.addView(llContent)
            // Lays out the row's image views, sized by the shortest bitmap's aspect ratio.
            fun addImages() {
                //在所有循环结束后再去设置imageview
                //每行每个imageview的宽度
                val width = ((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(24f)) / vo.details.size)
                for ((i, shop) in vo.details.withIndex()) {
                    //设置每个imageview的宽高 根据每行每个imageview的宽度以及最大的宽度高度计算出imageview最终的高度
                    val lp = LinearLayout.LayoutParams(
                        width.toInt(), (maxHeight * width/maxWidth).toInt())
                    val iv = ImageView(context)
                    iv.scaleType = ImageView.ScaleType.FIT_XY
                    iv.tag = i
                    iv.setOnClickListener {
                        detailClick(context,shop)
                    }
                    iv.layoutParams = lp
                    //加载图片
                    ImageLoader.loadImageWithFallback(context, shop.imageUrl, iv)

                    llContent.addView(iv)
                }
            }
            // The measuring loads are started from the owner's lifecycle scope. An empty details
            // list starts no load, so addImages never runs for that row.
            viewLifecycleOwner.lifecycleScope.launch{
                for (detail in vo.details){
                    Glide.with(context).asBitmap().load(AppUtils.toAbsoluteUrl(detail.imageUrl)).listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            // A failed image still counts, so the row is laid out once every load has finished.
                            if (++loaded == vo.details.size && maxHeight != -1) {
                                addImages()
                            }
                            return false
                        }
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            //这里因为resource会传所有图片 所以需要最终获取图片中尺寸最小的一个 并且只能在这里拿到bitmap
                            if (maxHeight == -1) {
                                maxHeight = resource.height
                                maxWidth = resource.width
                            }
                            // Keeps the bitmap with the smallest height and takes its width with
                            // it, so the pair stays one aspect ratio.
                            if (maxHeight > resource.height) {
                                maxHeight = resource.height
                                maxWidth = resource.width
                            }

                            // The row is laid out once every detail's load has finished, in
                            // whatever order, using the shortest bitmap measured.
                            if (++loaded == vo.details.size) {
                                addImages()
                            }
                            return false
                        }
                    }).into(object : SimpleTarget<Bitmap>(){
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        }
                    })
                }

            }
        }
    }
}
