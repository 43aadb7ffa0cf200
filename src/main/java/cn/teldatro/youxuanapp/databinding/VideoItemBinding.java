/*
 * Declares a video item binding where container and rootLayout refer to the same ConstraintLayout,
 * and the AGVideo argument is not kept.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.video.AGVideo;

public abstract class VideoItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final ConstraintLayout rootLayout;

  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AGVideo videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    // Shares the container reference, so any change through rootLayout affects the same layout.
    this.rootLayout = container;
  }
}
