/*
 * Keeps the single scanner view as a final field, set once by the subclass constructor after the
 * base binding is built from the root and the local field count.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * The scan screen: one ZXing scanner view.
 */
public abstract class QrScanBinding extends ViewDataBinding {

    public final ZXingView zxingView;

    protected QrScanBinding(Object _bindingComponent, View _root, int _localFieldCount, ZXingView zxingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zxingView = zxingView;
    }
}
