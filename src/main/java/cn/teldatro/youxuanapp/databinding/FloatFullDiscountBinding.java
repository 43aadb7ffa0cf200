/*
 * Holds the four views of the view_float_full_discount layout for data binding and inflates that
 * layout. Both inflate overloads end in ViewDataBinding.inflateInternal, which builds the concrete
 * subclass that fills these fields.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public abstract class FloatFullDiscountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView badge;

  /**
   * The subclass passes views already located in the inflated tree; _localFieldCount is how many
   * observable slots the base class tracks.
   */
  protected FloatFullDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView discountText, FrameLayout container, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.discountText = discountText;
    this.container = container;
    this.badge = badge;
  }

  @NonNull
  public static FloatFullDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever default binding component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatFullDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_float_full_discount, root, attachToRoot, component);
  }
}
