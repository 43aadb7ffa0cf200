/*
 * Abstract binding for a sort bar layout that exposes its root ConstraintLayout as a public field.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SortBarBaseBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;

  protected SortBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView tvAll, TextView tvDiscount, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
