/*
 * Shows one web page whose address arrives in the "agreement_url" intent extra, under a white
 * title bar and status bar. inflateContent sets up the WebView and installs both clients, and
 * onViewReady loads the address. The page client switches the page-state view between the content
 * and an error view with a retry, and the chrome client drives the width of a progress bar. Back
 * presses walk the WebView history before closing the screen.
 */
package cn.teldatro.youxuanapp.business.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.databinding.WebViewBinding2

import timber.log.Timber

class WebViewActivity : BaseDataBindActivity<WebViewViewModel, WebViewBinding2>(
    R.layout.activity_web_view,
    32
) {

    /**
     * Read once on first use; a missing extra becomes an empty string, which is still passed to
     * loadUrl.
     */
    private val agreementUrl: String by lazy {
        intent.getStringExtra("agreement_url") ?: ""
    }

    /**
     * start and to both store the address under the same extra key that agreementUrl reads, so the
     * key must match in both places; launcher returns the companion itself.
     */
    companion object Launcher {
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("agreement_url", url)
            }
            context.startActivity(intent)
        }

        val launcher get() = this

        fun to(context: Context, url: String) = start(context, url)
    }

    private val wv_content by lazy { findViewById<WebView>(R.id.wv_content) }
    private val progress by lazy { findViewById<View>(R.id.progress) }

    override fun onDestroy() {
        wv_content.destroy()
        super.onDestroy()
    }

    /**
     * Back first pops the WebView history and closes the screen only when there is none; either
     * way the key is consumed, so the base handler never sees back.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_content.canGoBack()) {
            wv_content.goBack()
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        wv_content.onPause()
    }

    override fun onResume() {
        super.onResume()
        wv_content.onResume()
    }

    override fun onViewReady() {
        super.onViewReady()
        Timber.d("agreementUrl %s", agreementUrl)
        wv_content.loadUrl(agreementUrl)
    }

    /**
     * Caching is off, so every load goes to the network; wide viewport with overview mode fits the
     * page width to the screen, and pinch zoom works while the on-screen zoom buttons stay hidden.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(TitleBarBean("").apply {
            backResource = Color.parseColor("#ffffff")
        })
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"))
        val settings: WebSettings = wv_content.settings
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true

        wv_content.webViewClient = PageWebViewClient()
        wv_content.webChromeClient = ProgressChromeClient()
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
    }

    inner class PageWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each page start clears any earlier error view and shows the bar again, which
            // onProgressChanged later hides.
            pageState().showContent()
            progress.visibility = View.VISIBLE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            Timber.d("onReceivedError")
            // Only a failure of the main document shows the error view; failed images or scripts
            // leave the page shown. The retry reloads the first address, not the page that failed.
            if (request?.isForMainFrame == true) {
                pageState().showError {
                    wv_content.loadUrl(agreementUrl)
                }
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            Timber.d("SslError %s", error?.toString())
            // cancel stops the load on any certificate error, so such pages never display.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true after loading the link here keeps navigation inside this WebView
            // rather than handing it to another app.
            view.loadUrl(url)
            return true
        }
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress >= 100) {
                progress.visibility = View.GONE
            } else {
                progress.visibility = View.VISIBLE
                val layoutParams: ConstraintLayout.LayoutParams = progress.layoutParams as ConstraintLayout.LayoutParams
                // The bar's width is a fraction of its constraint width: progress 35 gives 0.35.
                // The cast needs the bar to sit in a ConstraintLayout.
                layoutParams.matchConstraintPercentWidth = 1.0f * newProgress / 100
                progress.layoutParams = layoutParams
            }
        }
    }
}
