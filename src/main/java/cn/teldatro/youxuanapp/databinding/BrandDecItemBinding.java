/*
 * Declares the binding for the brand list item, exposing its image, container and name views. It
 * also provides inflate helpers that build the layout item_brand_dec. The shorter inflate
 * delegates to the longer one with the default binding component, and the longer one calls
 * ViewDataBinding.inflateInternal with the given root and attach flag.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.common.widget.RadiusImageView;

public abstract class BrandDecItemBinding extends ViewDataBinding {
  public final RadiusImageView brandImage;

  public final ConstraintLayout container;

  public final TextView brandName;

  protected BrandDecItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadiusImageView brandImage, ConstraintLayout container, TextView brandName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandImage = brandImage;
    this.container = container;
    this.brandName = brandName;
  }

  public static BrandDecItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrandDecItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot follows the LayoutInflater rule: when true, the new view is added to root; when
    // false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_brand_dec, root, attachToRoot, component);
  }
}
