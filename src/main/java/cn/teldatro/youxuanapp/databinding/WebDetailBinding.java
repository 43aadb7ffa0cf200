/*
 * Keeps references to a title bar holding back and share images and a title text, a MyWebView and
 * a button, all located by layout id under a LinearLayout root. It binds no data. invalidateAll
 * sets flag 1 and requests a rebind, and executeBindings only clears the flags. So
 * hasPendingBindings turns false after the first pass and stays false unless invalidateAll runs
 * again.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.webview.MyWebView;

public class WebDetailBinding extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public WebDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The 7-slot array has the root at slot 0 and the six ids from the static block at slots 1
        // to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    private WebDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The button comes from slot 6 and the web view from slot 5, matching btnName and wvDetail
        // in viewsWithIds.
        super(bindingComponent, view, 0, (Button) boundViews[6], (ImageView) boundViews[2], (ImageView) boundViews[4], (LinearLayout) boundViews[1], (TextView) boundViews[3], (MyWebView) boundViews[5]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) boundViews[0];
        this.mboundView0 = linearLayout;
        // Only the root's tag is cleared, since each child view is found by id.
        linearLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Every id is reported as accepted, even though no variable is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole bind pass, since no view receives a value here.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_title, 1);
        viewsWithIds.put(R.id.iv_back, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.iv_share, 4);
        viewsWithIds.put(R.id.wvDetail, 5);
        viewsWithIds.put(R.id.btnName, 6);
    }
}
