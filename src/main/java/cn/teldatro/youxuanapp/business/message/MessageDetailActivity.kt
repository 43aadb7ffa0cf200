package cn.teldatro.youxuanapp.business.message

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.message.bean.LinkBean
import cn.teldatro.youxuanapp.business.message.js.MyJsInterface
import cn.teldatro.youxuanapp.business.message.viewmodel.MessageViewModel
import cn.teldatro.youxuanapp.business.phone.ContentFormatter
import cn.teldatro.youxuanapp.business.webview.MyWebView
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.push.MessageExtraBean
import cn.teldatro.youxuanapp.common.push.PushRouter
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.HtmlUtils
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.view.state.StateViewDefaults
import cn.teldatro.youxuanapp.databinding.WebViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.android.synthetic.main.activity_message_detail.*

@Route(path = "/Message/MessageDetailActivity")
class MessageDetailActivity : BaseDataBindActivity<MessageViewModel, WebViewBinding>(
    R.layout.activity_message_detail, 32
) {
    private var webViewClient: WebViewClient? = null

    private fun setupTitleBar() {
        val titleBarBean = TitleBarBean("")
        titleBarBean.setBackResource(Color.parseColor("#ffffff"))
        setTitleBar(titleBarBean)
    }

    private var messageId: String? = null
    private var link: LinkBean? = null
    private var extra = MessageExtraBean()

    override fun onViewReady() {
        super.onViewReady()
        messageId?.let {
            getViewModel().loadMessageDetail(it)
        }
        messageId?.let {
            getViewModel().markMessageRead(it)
        }

        StateViewDefaults.setTitleBar(
            getStateView(), "消息详情",
            onBack = { finish() }
        )

        getViewModel().getMessageDetailResult().observe(this) {
            when (it) {
                is NetResult.Success -> {
                    getStateView().hide()
                    val model = it.data
                    val detail = model?.content
                    val content = "<h3 style=\"color:#3C3C3C; margin-bottom: 8px;font-size:18px;font-weight: 700;\">\n" +
                            "${TextUtils.htmlEncode(model?.title ?: "")}\n" + "</h3>\n" +
                            "<span style=\"font-size:12px;color: #BBBBBB;\">" +
                            "${model?.sendTime?.toLong()?.let { time -> DateUtils.TimeFormatter.formatYearMonthDayTime(time) } ?: ""}</span>" + (detail ?: "")
                    wvDetail.loadDataWithBaseURL(
                        "",
                        HtmlUtils.wrapHtmlContent(content),
                        "text/html; charset=utf-8",
                        "utf-8",
                        null
                    )

                    if (!detail.isNullOrEmpty()) {
                        jsInterface!!.setImageUrls(ContentFormatter.format(detail))
                    }

                    if (model?.link?.pageState != 1) {
                        btnName.visibility = View.GONE

                    } else {
                        link = model.link
                        btnName.visibility = View.VISIBLE
                        btnName.text = link?.buttonName
                    }

                }
                else -> {
                    getStateView().showRetry(
                        onRetry = {
                            messageId?.let {
                                getViewModel().loadMessageDetail(it)
                            }
                            messageId?.let {
                                getViewModel().markMessageRead(it)
                            }
                        }

                    )
                }
            }

        }
    }

    private var jsInterface: MyJsInterface? = null

    @SuppressLint("JavascriptInterface")
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setupTitleBar()
        messageId = intent.getStringExtra("messageId")
        ll_title.background.mutate().alpha = 0
        wvDetail.settings.javaScriptEnabled = true

        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"))

        iv_back.setOnClickListener { finish() }

        jsInterface = MyJsInterface(this)
        wvDetail.addJavascriptInterface(jsInterface!!, "imageClick")
        webViewClient = MyWebViewClient()
        wvDetail.webViewClient = webViewClient!!
        btnName.setOnClickListener {
            extra.jumpType = link?.jumpType
            extra.goodsGroupId = link?.goodsGroupId
            extra.actDiscountId = link?.actDiscountId
            extra.goodsSpecId = link?.goodsSpecId
            extra.orderId = link?.orderId
            PushRouter.getInstance().routeMessage(extra)
        }

        // 可以获取 WebView 新的位置，根据 WebView 新的位置顶部距离或者滚动的距离，结合UI 显示、隐藏等
        wvDetail.setOnScrollChangeListener(object : MyWebView.ScrollListener {
            override fun onScrollTop(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

            }

            override fun onScrollMiddle(l: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                var fl = oldTop * 1.0f / 500
                timber.log.Timber.d("onScrollChanged top%d,fl:%f", oldTop, fl)
                if (fl >= 1) {
                    StatusBarUtils.setStatusBarColor(this@MessageDetailActivity,ContextCompat.getColor(this@MessageDetailActivity,(R.color.colorF0F0F0)))
                    ll_title.background.mutate().alpha=255
                    tv_title.alpha=1.0f
                    iv_back.background.mutate().alpha=0
                    iv_back.setColorFilter(Color.BLACK)
                } else {
                    StatusBarUtils.setStatusBarColor(this@MessageDetailActivity,ContextCompat.getColor(this@MessageDetailActivity,(R.color.white)))
                    ll_title.background.mutate().alpha =(fl*255).toInt()
                    tv_title.alpha=0.0f
                    iv_back.background.mutate().alpha=((1-fl)*255).toInt()
                    iv_back.setColorFilter(Color.WHITE)
                }

            }

            override fun onScrollBottom(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

            }
        })
    }


    /**
     * 页面加载完成后注入图片点击监听
     */
    class MyWebViewClient : WebViewClient() {
        @SuppressLint("SetJavaScriptEnabled")
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            //html加载完成之后调用js方法
            injectImageClickScript(view)
        }

        /**
         * 注入js函数监听
         * 遍历所有的图片，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
         */
        private fun injectImageClickScript(webView: WebView?) {
            webView?.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{ objs[i].index = i;" +
                    "objs[i].onclick=function()      " +
                    "{          window.imageClick.clickImage(this.src,this.index);      " +
                    "}  }" +
                    "})()")
        }
    }


    override fun hasTitleBar(): Boolean {
        return false
    }
}
