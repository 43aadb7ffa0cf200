/*
 * Abstract binding base for a layout showing one NiceImageView. setImageUrl is left to a subclass,
 * and getImageUrl returns mUrl, which this class never sets.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageUrlBinding extends ViewDataBinding {
    public final cn.teldatro.youxuanapp.common.widget.NiceImageView image;
    public final cn.teldatro.youxuanapp.common.widget.NiceImageView imageView;
    protected String mUrl;
    protected ImageUrlBinding(Object bindingComponent, View root, int localFieldCount
        ,cn.teldatro.youxuanapp.common.widget.NiceImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        // imageView and image hold the same view object.
        this.imageView = image;
    }
    public abstract void setImageUrl(String Url);

    public String getImageUrl() {
        return mUrl;
    }
}
