/*
 * Reports which part of the page a scroll has reached. On every scroll change the WebView compares
 * its scaled content height with its visible bottom edge and its vertical offset, then calls
 * exactly one of three callbacks on the single registered listener.
 */
package cn.teldatro.youxuanapp.business.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class MyWebView(context: Context, attrs: AttributeSet?) :
    WebView(context, attrs) {
    private var scrollListener: ScrollListener? = null
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Bottom is tested first, and counts when the content height in view pixels is within one
        // pixel of height plus scrollY; for example, content 1000 at scale 2.0 in an 800-pixel
        // view reaches bottom at scrollY 1200.
        if ((Math.abs(contentHeight * scale - (height + scrollY)) < 1)) {
            scrollListener?.onScrollBottom(l, t, oldl, oldt)
        } else {
            if (scrollY == 0) {
                scrollListener?.onScrollTop(l, t, oldl, oldt)
            } else {
                scrollListener?.onScrollMiddle(l, t, oldl, oldt)
            }
        }
    }

    fun setOnScrollChangeListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    interface ScrollListener {
        fun onScrollTop(l: Int, t: Int, oldl: Int, oldt: Int)

        fun onScrollBottom(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onScrollMiddle(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
