/*
 * Runs a QR scanning screen around the ZXingView found by ViewIds.zxingView, which gets this
 * activity as its delegate in inflateContent. The camera starts in onStart, stops in onStop and is
 * released in onDestroy. When a code is decoded, the device vibrates, the text is stored under the
 * "scan" extra of the launching intent, that intent is returned with RESULT_OK, and the activity
 * finishes. Ambient brightness callbacks add a dark-environment hint to the scan box tip text, or
 * remove it.
 */
package cn.teldatro.youxuanapp.business.transport

import android.content.Context
import android.graphics.Color
import android.os.Vibrator
import android.view.ViewGroup
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.databinding.QrScanBinding
import com.alibaba.android.arouter.facade.annotation.Route
import timber.log.Timber

@Route(path = "/Scan/ScanActivity")
class ScanActivity:BaseDataBindActivity<BaseViewModel, QrScanBinding>(
    R.layout.activity_scan,32), QRCodeView.Delegate {

    private fun vibrateDevice() {
        val vib = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates once for 200 milliseconds to confirm a decoded code.
        vib.vibrate(200)
    }

    override fun onScanQRCodeSuccess(result: String?) {
        Timber.d("result %s",result)
        vibrateDevice()
        findViewById<ZXingView>(ViewIds.zxingView)?.startSpot()
        intent.putExtra("scan", result);
        // The caller reads the "scan" extra from this result.
        setResult(RESULT_OK, intent);
        finish();
    }

    override fun onCameraAmbientBrightnessChanged(isDarkEnv: Boolean) {
        val tipText = findViewById<ZXingView>(ViewIds.zxingView)?.getScanBoxView()?.getTipText()
        if (isDarkEnv) {
            // The contains check stops repeated dark callbacks from appending the hint more than
            // once.
            if (tipText != null && !tipText.contains("\n环境过暗，请打开闪光灯")) {
                findViewById<ZXingView>(ViewIds.zxingView)?.getScanBoxView()?.setTipText(tipText.plus("\n环境过暗，请打开闪光灯"))
            }
        } else {
            if (tipText != null && tipText.contains("\n环境过暗，请打开闪光灯")) {
                val darkHint = "\n环境过暗，请打开闪光灯"
                // Keeps only the text before the first occurrence of the hint, so "Tip" plus the
                // hint becomes "Tip" again.
                val originalTip = tipText.substring(0, tipText.indexOf(darkHint))
                findViewById<ZXingView>(ViewIds.zxingView)?.getScanBoxView()?.setTipText(originalTip)
            }
        }
    }

    override fun onDestroy() {
        findViewById<ZXingView>(ViewIds.zxingView)?.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground and pairs with stopCamera in onStop, so the
        // camera is only held while the screen is visible.
        findViewById<ZXingView>(ViewIds.zxingView)?.startCamera()
        findViewById<ZXingView>(ViewIds.zxingView)?.startSpotAndShowRect()
    }

    override fun onStop() {
        // The camera is stopped before the base class handles the stop.
        findViewById<ZXingView>(ViewIds.zxingView)?.stopCamera()
        super.onStop()
    }

    override fun onScanQRCodeOpenCameraError() {
        ToastHelper.showLong("打开相机出错")
    }

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)

        val titleBean = TitleBarBean("")
        // The title bar background is given a parsed color int, not a resource id.
        titleBean.backResource = Color.parseColor("#f0f0f0")
        setTitleBar(titleBean)
        (findViewById<ZXingView>(ViewIds.zxingView)?.setDelegate(this))
    }
}
