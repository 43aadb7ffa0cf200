/*
 * Base binding for a web view layout. It exposes only the container view around the page.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding2 extends ViewDataBinding {

    @NonNull
    public final View vContainer;

    /**
     * The WebView parameter is not kept, so callers reach only the container through vContainer.
     */
    protected WebViewBinding2(Object obj, View view, int localFieldCount, View container, WebView webView) {
        super(obj, view, localFieldCount);
                this.vContainer = container;
    }
}
