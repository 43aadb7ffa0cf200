/*
 * Abstract binding base for a web page layout with a MyWebView, back and close controls and a
 * title; the constructor keeps none of its views.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount
        ,android.widget.Button btnBack
        ,android.widget.ImageView ivBack
        ,android.widget.ImageView ivClose
        ,android.widget.LinearLayout linearLayout1
        ,android.widget.TextView tv_title
        ,cn.teldatro.youxuanapp.business.webview.MyWebView webView) {
        super(bindingComponent, root, localFieldCount);
    }
}
