/*
 * Base binding for an after-sales image item, holding the NiceImageView from its constructor and
 * an AfterSalesImage that subclasses fill through setImage.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSalesImage;
import cn.teldatro.youxuanapp.common.widget.NiceImageView;

public abstract class AfterSalesImageBinding2 extends ViewDataBinding {
  public final NiceImageView imageView;

  /**
   * getImage returns whatever a subclass has put here, and null before that.
   */
  protected AfterSalesImage image;

  protected AfterSalesImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      NiceImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setImage(AfterSalesImage image);

  public AfterSalesImage getImage() {
    return image;
  }
}
