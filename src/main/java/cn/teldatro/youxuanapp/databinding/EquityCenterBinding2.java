/*
 * Abstract binding for an equity-center row that exposes an ImageView and four TextViews as public
 * final fields and holds an EquityCenterBean field. Subclasses implement setEquityCenter, the
 * entry point for binding a bean to these views. The constructor passes the component, root and
 * local field count to ViewDataBinding before storing the views.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityCenterBean;

public abstract class EquityCenterBinding2 extends ViewDataBinding {
  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final TextView value;

  public final TextView hint;

  protected EquityCenterBean equityCenter;

  protected EquityCenterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView icon, TextView title, TextView subtitle, TextView value,
      TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
    this.hint = hint;
  }

  public abstract void setEquityCenter(EquityCenterBean equityCenter);
}
