/*
 * Base binding for a layout containing a FrameLayout; it forwards its first three arguments to
 * ViewDataBinding and keeps no view fields.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

  protected FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout buelLoginFragment) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
