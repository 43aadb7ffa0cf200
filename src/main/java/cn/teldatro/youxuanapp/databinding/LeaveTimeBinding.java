/*
 * Abstract base for a layout with a banner image and a LeaveTimeView; the constructor forwards
 * only component, root and field count and stores neither view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.view.LeaveTimeView;

public abstract class LeaveTimeBinding extends ViewDataBinding {
  protected LeaveTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner, LeaveTimeView lvTime) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
