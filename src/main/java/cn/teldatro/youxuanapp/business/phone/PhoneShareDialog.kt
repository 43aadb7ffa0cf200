/*
 * Shows a bottom share sheet for one image URL and acts on the tapped option. The URL comes from
 * the fragment arguments that setUrl fills, and is read again on each access. A click starts a
 * main-thread coroutine that first loads the bitmap on the IO dispatcher. It then shares that
 * bitmap to a WeChat conversation or saves it to the gallery, and finally dismisses the dialog.
 */
package cn.teldatro.youxuanapp.business.phone

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.dialog.BaseDialog
import cn.teldatro.youxuanapp.common.dialog.ViewHolder
import cn.teldatro.youxuanapp.common.utils.BitmapUtils
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 弹出分享框的Dialog
 */
class PhoneShareDialog : BaseDialog(), View.OnClickListener {

    /**
     * Null when setUrl was never called, since newInstance leaves the arguments empty.
     */
    private val url: String? get() = arguments?.getString("url")

    override fun getLayoutId() = R.layout.dialoy_phone_share

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        val ivChart = holder.findView<ImageView>(R.id.ivChart)!!
        // This view carries the ivDownload id and triggers the gallery save, not a friend share.
        val tvFriend = holder.findView<ImageView>(R.id.ivDownload)!!
        val btnCancel = holder.findView<Button>(R.id.btn_cancel)!!
        ivChart.setOnClickListener(this)
        tvFriend.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Every click, the cancel button included, goes through the bitmap load before its branch
        // runs. GlobalScope keeps this coroutine from being cancelled along with the dialog.
        GlobalScope.launch(Dispatchers.Main) {


            //获取分享的Bitmap
            val btimap = withContext(Dispatchers.IO) {
                ImageLoader.loadBitmapSync(url)
            }

            when (v?.id) {
                R.id.ivChart -> {
                    // When the bitmap is null, nothing is shared and the dialog still closes
                    // below.
                    btimap?.let {
                        WechatShareHelper.getInstance().shareImage(it, WechatShareHelper.ShareScene.WX_CONVERSATION)
                    }
                }

                R.id.ivDownload -> {
                    btimap?.let {
                        val result = BitmapUtils.saveBitmapToGallery(AppContextHolder.getInstance(), it)
                        ToastHelper.showLong(if (result) "图片保存成功" else "图片保存失败")
                    }
                }

                R.id.btn_cancel -> {
                    dismissAllowingStateLoss()
                }
            }
            // Runs after whichever branch matched, so the dialog closes after a share, a save or a
            // null bitmap.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Returns a dialog with no URL, so callers chain setUrl before showing it.
         */
        fun newInstance(): PhoneShareDialog {
            return PhoneShareDialog()
        }
    }

    /**
     * Returns this so it can be chained after newInstance(), as the photo browser does. The url
     * goes into the arguments, so a dialog re-created after rotation still loads its image.
     */
    fun setUrl(url: String): PhoneShareDialog {
        arguments = Bundle().apply { putString("url", url) }
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
