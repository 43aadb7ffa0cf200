/*
 * Abstract binding that exposes one ConditionBlackView as a public field and passes the
 * data-binding component, the root view and the local observable field count to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.widget.ConditionBlackView;

public abstract class ConditionBlackBinding extends ViewDataBinding {
  public final ConditionBlackView conditionBlackView;

  protected ConditionBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConditionBlackView conditionBlackView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conditionBlackView = conditionBlackView;
  }
}
