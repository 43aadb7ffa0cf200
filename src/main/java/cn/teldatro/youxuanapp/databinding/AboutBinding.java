/*
 * Abstract binding base for a layout holding an icon image and a list; the constructor passes only
 * component, root and field count to ViewDataBinding and stores neither view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AboutBinding extends ViewDataBinding {
  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, RecyclerView rvAbout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
