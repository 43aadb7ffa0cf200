/*
 * Shows a shop's details in a dialog, with the shop read back from the fragment arguments on every
 * access. onCreateView lets the base class inflate the layout from getLayoutId, then binds the
 * shop to it and registers this dialog as the binding's click listener. The save button loads the
 * shop's customer-service image on an IO coroutine and saves it, switching to the main thread only
 * to report a failure. The close button dismisses the dialog.
 */
package cn.teldatro.youxuanapp.business.order.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.bean.ShopInfo
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.dialog.BaseDialog
import cn.teldatro.youxuanapp.common.dialog.ViewHolder
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.BitmapUtils
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.databinding.ShopInfoBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 店铺信息
 */
class ShopInfoDialog() : BaseDialog(), View.OnClickListener {

    /**
     * The shop goes into the arguments, so a dialog re-created after rotation or process restore
     * shows it again.
     */
    constructor(shopInfo: ShopInfo) : this() {
        arguments = bundleOf("shopInfo" to shopInfo)
    }

    /**
     * Reads the arguments again on every access; requireArguments throws if none were set, and the
     * cast throws if the entry is missing.
     */
    val shopInfo: ShopInfo get() = requireArguments().getSerializable("shopInfo") as ShopInfo

    override fun getLayoutId(): Int {
        return R.layout.dialog_shop_info
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Binds the view the base class inflated; the !! throws if the base returned no view.
        val binding = DataBindingUtil.bind<ShopInfoBinding>(view!!)

        binding?.setShopInfo(shopInfo)
        binding?.setClickListener(this)
        // Lets LiveData used in the layout's binding expressions update the views while this
        // dialog is alive.
        binding?.lifecycleOwner = this

        return view
    }

    /**
     * Nothing to do here, because all view setup goes through the binding in onCreateView.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.save -> {
                // loadBitmapSync blocks, so it runs on IO, inside lifecycleScope so the work is
                // cancelled when the dialog is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    val bitmap = ImageLoader.loadBitmapSync(AppUtils.toAbsoluteUrl(shopInfo.shop.customServiceImage))
                    // A bitmap that failed to load is skipped without any toast; a successful save
                    // also shows nothing here.
                    bitmap?.let {
                        if (!BitmapUtils.saveBitmapAndView(AppContextHolder.instance, bitmap)) {
                            // Toasts must be shown on the main thread, so only the failure message
                            // hops back to Main.
                            launch(Dispatchers.Main) {
                                ToastHelper.showShort("保存失败")
                            }
                        }
                    }
                }
            }
            R.id.close -> {
                dismiss()
            }
        }
    }
}
